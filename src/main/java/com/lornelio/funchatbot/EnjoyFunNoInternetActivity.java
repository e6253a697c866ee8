package com.lornelio.funchatbot;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown instead of the chat when the connectivity check fails.
 */
public class EnjoyFunNoInternetActivity extends AppCompatActivity {
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.no_internet_view);
	}
}
