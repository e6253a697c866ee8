package com.lornelio.funchatbot;

import android.app.Activity;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request for an activity and hands the result to a listener on its UI thread.
 */
public class EnjoyFunSetRequestModel {
	
	public interface RequestListener {
		void onResponse(String tag, String response, HashMap<String, Object> headers);
		
		void onErrorResponse(String tag, String message);
	}
	
	private final Activity activity;
	private final OkHttpClient client = new OkHttpClient();
	
	public EnjoyFunSetRequestModel(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Sends a request without a body. Any answer of the server, whatever its status, goes to
	 * onResponse; a request that fails goes to onErrorResponse.
	 */
	public void startRequestNetwork(String method, String url, final String tag, final RequestListener listener) {
		client.newCall(new Request.Builder().url(url).method(method, null).build()).enqueue(new Callback() {
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String body = response.body().string();
				final HashMap<String, Object> headers = new HashMap<>();
				for (String name : response.headers().names()) {
					headers.put(name, response.header(name));
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listener.onResponse(tag, body, headers);
					}
				});
			}
			
			@Override
			public void onFailure(Call call, final IOException e) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listener.onErrorResponse(tag, e.getMessage());
					}
				});
			}
		});
	}
}
