// Stand-in for Firebase's FirebaseApp (sign-in and database services, not served here): only
// what the chat screen calls. It connects to nothing.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
	
	public static FirebaseApp initializeApp(Context context) {
		return new FirebaseApp();
	}
}
