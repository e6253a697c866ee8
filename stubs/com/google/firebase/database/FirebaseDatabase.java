// Stand-in for Firebase Realtime Database (a remote database service, not served here): only what
// the chat screen calls. It stores nothing.
package com.google.firebase.database;

public class FirebaseDatabase {
	
	private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
	
	public static FirebaseDatabase getInstance() {
		return INSTANCE;
	}
}
