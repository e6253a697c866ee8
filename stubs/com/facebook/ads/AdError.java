// Stand-in for Facebook Audience Network's ad error (not served here).
package com.facebook.ads;

public class AdError {
}
