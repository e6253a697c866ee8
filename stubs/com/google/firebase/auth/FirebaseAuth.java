// Stand-in for Firebase Authentication (a sign-in service, not served here): only what the chat
// screen calls. It signs nobody in.
package com.google.firebase.auth;

public class FirebaseAuth {
	
	public static FirebaseAuth getInstance() {
		return new FirebaseAuth();
	}
}
