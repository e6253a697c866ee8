/*
 * Starts the chat screen from the home layout's button; EnjoyFunStartTest follows this path from
 * the launcher.
 */
package com.lornelio.funchatbot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen, the launcher. Its button opens the chat screen.
 */
public class EnjoyFunMainHomeActivity extends AppCompatActivity {
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.home_activity);
		// The listener can only be set after setContentView, because findViewById searches the
		// view tree that call built.
		findViewById(R.id.chatWithAi).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(getApplicationContext(), EnjoyFunChatActivity.class));
			}
		});
	}
}
