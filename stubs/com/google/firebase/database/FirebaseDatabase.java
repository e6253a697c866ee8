// Stand-in for Firebase Realtime Database (a remote database service, not served here): only what
// the chat screen calls. It stores nothing.
package com.google.firebase.database;

public class FirebaseDatabase {
	
	public static FirebaseDatabase getInstance() {
		return new FirebaseDatabase();
	}
}
