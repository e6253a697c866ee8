package com.lornelio.funchatbot;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's purchase state, kept in its own preferences.
 */
public class EnjoyFunPrefs {
	
	private final SharedPreferences prefs;
	
	public EnjoyFunPrefs(Context context) {
		prefs = context.getSharedPreferences("EnjoyFunPrefs", Context.MODE_PRIVATE);
	}
	
	/** The premium level bought, 0 for a user who bought none. */
	public int getPremium() {
		return prefs.getInt("premium", 0);
	}
}
