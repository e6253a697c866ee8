package com.lornelio.funchatbot;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The fallback for questions the chat service does not answer: OpenAI's completions API.
 */
public class EnjoyFunOpenAiClient {
	
	private static final MediaType JSON = MediaType.parse("application/json");
	private static final OkHttpClient client = new OkHttpClient();
	
	/**
	 * Posts the prompt with the key from EnjoyFunUtils. The callback runs on an OkHttp thread.
	 */
	public void generateResponse(String prompt, okhttp3.Callback callback) {
		
		JSONObject object = new JSONObject();
		
		try {
			object.put("model", "gpt-3.5-turbo-instruct");
			object.put("prompt", prompt);
			object.put("max_tokens", 1000);
		} catch (Exception e) {
		
		}
		
		Request.Builder builder = new Request.Builder().url("https://api.openai.com/v1/completions");
		client.newCall(builder
				.header("Authorization", "Bearer " + EnjoyFunUtils.OPENAIAPI)
				.post(RequestBody.create(JSON, object.toString()))
				.build()).enqueue(callback);
	}
	
	/**
	 * Returns the text of the first choice, or "error extracting the text" when the body has none.
	 */
	public static String parseResponse(String body) {
		try {
			return new JSONObject(body).getJSONArray("choices").getJSONObject(0).getString("text");
		} catch (Exception e) {
			return "error extracting the text";
		}
	}
}
