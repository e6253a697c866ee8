#!/bin/sh
# Run by Maven (pom.xml) before compiling. Unpacks the AARs that Maven copied to target/aar and
# target/aar-test, puts their classes on the class path, packages the app's resources with theirs
# through Debian's aapt (aapt 1) and tells Robolectric where to find them.
set -e
t="$PWD/target"
for a in "$t"/aar/*.aar "$t"/aar-test/*.aar; do
  mkdir -p "$a.d" && (cd "$a.d" && jar xf "$a")
done
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/assets"
(cd "$t/classes" && for j in "$t"/aar/*.d/classes.jar; do jar xf "$j"; done)
(cd "$t/test-classes" && for j in "$t"/aar-test/*.d/classes.jar; do jar xf "$j"; done)
# aapt 1 does not know the aapt2 form <id name="x"/>.
grep -rl '<id name=' "$t"/aar/*.d/res | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
set -- -S src/main/res
packages=""
for r in "$t"/aar/*.d/res; do
  set -- "$@" -S "$r"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$r/../AndroidManifest.xml")"
done
# The app's R class is src/main/java/com/lornelio/funchatbot/R.java: res/values/public.xml keeps
# its ids, and the copy that aapt writes is dropped. The libraries' R classes are compiled.
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml "$@" \
  --extra-packages "${packages#:}" -I /usr/share/android-framework-res/framework-res.apk \
  -F "$t/resources.ap_" -m -J "$t/generated-sources/r"
rm "$t/generated-sources/r/com/lornelio/funchatbot/R.java"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_custom_package=com.lornelio.funchatbot
END
