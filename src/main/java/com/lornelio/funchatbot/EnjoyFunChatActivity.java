/*
 * Runs a chat screen where the user types or dictates a question, sees it as a bubble, and gets an
 * answer from a chain of HTTP text-answer services that is appended as a bot bubble. onCreate
 * wires views in InitMain first; Init then restores saved history into chatMessages and binds
 * Recyclerview1Adapter to that list. addResponse is the one place rows are appended, and it moves
 * work from network threads to the UI thread. The answer chain is callOtherAPI when a custom URL
 * is set, else callApi with one retry tracked in counter, then sendMessage. Each send also
 * advances adCounter toward an interstitial and fires a probe request whose success spends stored
 * credits.
 */
package com.lornelio.funchatbot;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class EnjoyFunChatActivity extends AppCompatActivity {
	
	/**
	 * Request code passed to startActivityForResult for speech recognition; onActivityResult
	 * matches it to put the first recognized phrase into the input field.
	 */
	public static final int REQ_CODE_SPEECH_INPUT = 1;
	
	public final int REQ_CD_FP = 101;
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private LinearLayout banner;
	private ImageView imageview7;
	private TextView textview12;
	private ImageView imageview8;
	public RecyclerView recyclerview1;
	private LinearLayout bottomBar;
	public EditText edittext1;
	public ImageView send;
	LinearLayout premium;
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private SharedPreferences data;
	public EnjoyFunSetRequestModel req;
	public EnjoyFunSetRequestModel.RequestListener _req_request_listener;
	
	private Timer _timer = new Timer();
	private TimerTask timerTask;
	/**
	 * Counts send taps since the last interstitial; the send handler compares it with 6, 3 or 5
	 * depending on mode, and _show resets it to 0.
	 */
	public double adCounter = 0;
	
	private InterstitialAd interstitialAd;
	com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
	public HashMap<String, Object> map = new HashMap<>();
	/**
	 * The list the adapter renders; rows are maps with "who" and "text". Init may replace it from
	 * saved JSON, but only before the adapter is built.
	 */
	public ArrayList<HashMap<String, Object>> chatMessages = new ArrayList<>();
	
	public Intent nextIntent = new Intent();
	public String share = "";
	public HashMap<String, Object> chatMessage = new HashMap<>();
	/**
	 * Decides what a tap on send does when the input is empty: "m" opens speech input, "t" shows
	 * an error asking for text. Init sets "m", typing sets "t", a send sets "m".
	 */
	public String check = "";
	public double coin = 0;
	private Intent filePickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
	public TextToSpeech textToSpeech;
	
	private FirebaseAuth auth;
	ImageView onlineIcon;
	TextView prepareTyping;
	LinearLayout typingLayout;
	
	/**
	 * Media type for the JSON body that generateResponse posts.
	 */
	private static final MediaType JSON
			= MediaType.parse("application/json");
	SharedPreferences settings;
	SharedPreferences.Editor editor;
	/**
	 * Remaining credits, loaded from the "addCredits" string preference and reduced by 2 after
	 * each successful probe request.
	 */
	int credits = 0;
	
	
	EnjoyFunPrefs enjoyFunPrefs;
	
	/**
	 * One OkHttp client shared by both request builders, so their calls reuse the same connection
	 * pool and dispatcher threads.
	 */
	private OkHttpClient client = new OkHttpClient();
	TextView creditPoint;
	
	/**
	 * Retry state for callApi, shared by all questions in flight.
	 */
	int counter = 0;
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.chat_view_activity);
		typingLayout = findViewById(R.id.typingLaout);
		ImageView typingImg = findViewById(R.id.typingImg);
		Glide.with(getApplicationContext())
				.asGif()
				.load(R.raw.typing)
				.into(typingImg);
		
		enjoyFunPrefs = new EnjoyFunPrefs(EnjoyFunChatActivity.this);
		
		settings = getSharedPreferences("mPrefs", Activity.MODE_PRIVATE);
		editor = settings.edit();
		
		onlineIcon = findViewById(R.id.onlineIcon);
		prepareTyping = findViewById(R.id.prepareTyping);
		// The preference is stored as a string, so it goes through parseInt; a missing key gives 6
		// credits to a first-time user.
		credits = Integer.parseInt(settings.getString("addCredits", "6"));
		creditPoint = findViewById(R.id.creditPoint);
		
		creditPoint.setText("" + credits);
		
		// Premium users do not spend credits on sending, so the counter text is blanked.
		if (enjoyFunPrefs.getPremium() > 0) {
			creditPoint.setText(" ");
		}
		Log.e("credits", "" + credits);
		
		Window w = getWindow();
		w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		w.setStatusBarColor(Color.parseColor("#434551"));
		
		// InitMain must run before Init, because Init uses send, bottomBar, data and
		// recyclerview1, which InitMain looks up.
		InitMain(_savedInstanceState);
		
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		
		// Init waits for the storage permission request when permission is denied; otherwise it
		// runs right away.
		if (ContextCompat.checkSelfPermission(EnjoyFunChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
		{
			ActivityCompat.requestPermissions(EnjoyFunChatActivity.this, new String[]{
					Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
		}
		else
		{
			Init();
		}
	}
	
	
	@Override
	public void onRequestPermissionsResult(int _requestCode, String[] _permissions, int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		
		// Init runs for request 1000 whatever the grant result is, so the chat works even if the
		// user refuses.
		if (_requestCode == 1000){
			Init();
		}
	}
	
	@Override
	public void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		if (_requestCode == REQ_CD_FP && _resultCode == Activity.RESULT_OK) {
			ArrayList<String> _filePath = new ArrayList<>();
			if (_data == null) {
				return;
			}
			if (_data.getClipData() != null) {
				
				for (int _index = 0; _index < _data.getClipData().getItemCount(); _index++) {
					ClipData.Item _item = _data.getClipData().getItemAt(_index);
					_filePath.add(EnjoyFunFileUtil.convertUriToFilePath(getApplicationContext(), _item.getUri()));
				}
			}
			else {
				_filePath.add(EnjoyFunFileUtil.convertUriToFilePath(getApplicationContext(), _data.getData()));
			}
		}
		switch (_requestCode) {
			case EnjoyFunChatActivity.REQ_CODE_SPEECH_INPUT:
			{
				// EXTRA_RESULTS holds candidate phrases with the best one first; setting it in
				// edittext1 fires the text watcher, which flips check to "t" and shows the send
				// icon.
				if(_resultCode == RESULT_OK && null != _data){
					ArrayList<String> result = _data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
					edittext1.setText(result.get(0));
				}
				break;
			}
		}
	}
	
	
	@Override
	public void onBackPressed() {
		// Back opens the home screen and finishes this one instead of returning to whatever
		// started it.
		startActivity(new Intent(getApplicationContext(), EnjoyFunMainHomeActivity.class));
		finish();
	}
	
	private void InitMain(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear2 = findViewById(R.id.linear2);
		linear3 = findViewById(R.id.linear3);
		linear4 = findViewById(R.id.linear4);
		banner = findViewById(R.id.banner);
		imageview7 = findViewById(R.id.imageview7);
		textview12 = findViewById(R.id.textview12);
		imageview8 = findViewById(R.id.imageview8);
		recyclerview1 = findViewById(R.id.recyclerview1);
		bottomBar = findViewById(R.id.bb);
		edittext1 = findViewById(R.id.edittext1);
		send = findViewById(R.id.send);
		
		data = getSharedPreferences("data", Activity.MODE_PRIVATE);
		req = new EnjoyFunSetRequestModel(this);
		// The listener is null, so speech calls made before the engine finishes initializing may
		// not be spoken.
		textToSpeech = new TextToSpeech(this.getApplicationContext(), null);
		
		// Any MIME type and multiple selection; results come back under REQ_CD_FP in
		// onActivityResult.
		filePickerIntent.setType("*/*");
		filePickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		
		auth = FirebaseAuth.getInstance();
		
		imageview7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				nextIntent.setClass(getApplicationContext(), EnjoyFunMainHomeActivity.class);
				startActivity(nextIntent);
				finish();
			}
		});
		
		
		recyclerview1.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView _param1, int _param2) {
				super.onScrollStateChanged(_param1, _param2);
				
			}
			
			@Override
			public void onScrolled(RecyclerView _param1, int _param2, int _param3) {
				super.onScrolled(_param1, _param2, _param3);
				
			}
		});
		
		edittext1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(final CharSequence _param1, int _param2, int _param3, int _param4) {
				final String _charSeq = _param1.toString();
				
				if (_charSeq.equals("")) {
					// check stays "t" when the user empties the field, so the next tap asks for
					// text instead of opening speech input. A send sets it back to "m".
					send.setImageResource(R.drawable.icon_1);
				}
				else {
					// Non-empty text swaps to the send icon; icon_1 is shown again when the field
					// is cleared.
					send.setImageResource(R.drawable.icon_2);
					check = "t";
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// Three modes share the same steps: premium, credit-limited when forCredit is "yes", and
		// free. Each tap that does not show an ad increments adCounter, whether it sends text or
		// opens speech input.
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Log.e("asdsad", "" + enjoyFunPrefs.getPremium());
				if (enjoyFunPrefs.getPremium() > 0) {
					// With ads on, the seventh premium tap (adCounter already 6) shows an
					// interstitial instead of sending; the typed text stays in the field for the
					// next tap.
					if(EnjoyFunUtils.flagForAds.equals("yes") && adCounter == 6){
						_show();
					}
					else {
						adCounter += 1;
						if (!edittext1.getText().toString().equals("")) {
							
							typingLayout.setVisibility(View.VISIBLE);
							addResponse(1, edittext1.getText().toString());
							prepareTyping.setText("Typing");
							onlineIcon.setVisibility(View.GONE);
							
							// An empty urlOtherGPT skips the custom endpoint and goes straight to
							// callApi.
							if (EnjoyFunUtils.urlOtherGPT.equals("")) {
								callApi(edittext1.getText().toString());
							} else {
								callOtherAPI(edittext1.getText().toString());
							}
							
							
							// Clearing the field fires the text watcher with "", which restores
							// icon_1; check is set to "m" afterwards so the next empty tap opens
							// speech input.
							edittext1.setText("");
							check = "m";
							// This probe's success handler is what deducts credits, so every sent
							// message costs credits in every mode; its failure opens the
							// no-internet screen.
							req.startRequestNetwork("GET", "https://www.google.com/", "", _req_request_listener);
						} else {
							if (check.equals("t")) {
								edittext1.setError("ask anything ");
							} else {
								if (check.equals("m")) {
									Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
									intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
									intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
									intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Now");
									try {
										startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
									} catch (ActivityNotFoundException a) {
										Toast.makeText(getApplicationContext(), "There was an error", Toast.LENGTH_LONG).show();
									}
								}
							}
						}
					}
				} else {
					Log.e("asdsad", "" + EnjoyFunUtils.forCredit);
					Log.e("asdsad", "" + adCounter);
					
					if (EnjoyFunUtils.forCredit.equals("yes")) {
						// Out of credits: the keyboard is hidden so the dialog is not covered, and
						// nothing is sent or counted.
						if (credits > 0) {
							// In credit mode the ad comes sooner. Taps 1 to 3 send and take
							// adCounter from 0 to 3, and the fourth tap shows the ad.
							if(EnjoyFunUtils.flagForAds.equals("yes") && adCounter == 3){
								_show();
							}
							else {
								adCounter += 1;
								if (!edittext1.getText().toString().equals("")) {
									typingLayout.setVisibility(View.VISIBLE);
									prepareTyping.setText("Typing");
									onlineIcon.setVisibility(View.GONE);
									addResponse(1, edittext1.getText().toString());
									
									if (EnjoyFunUtils.urlOtherGPT.equals("")) {
										callApi(edittext1.getText().toString());
									} else {
										callOtherAPI(edittext1.getText().toString());
									}
									
									edittext1.setText("");
									check = "m";
									req.startRequestNetwork("GET", "https://www.google.com/", "", _req_request_listener);
								} else {
									if (check.equals("t")) {
										edittext1.setError("ask anything ");
									} else {
										if (check.equals("m")) {
											Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
											intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
											intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
											intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Now");
											try {
												startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
											} catch (ActivityNotFoundException a) {
												Toast.makeText(getApplicationContext(), "There was an error", Toast.LENGTH_LONG).show();
											}
										}
									}
								}
							}
						} else {
							hideKeyboard(EnjoyFunChatActivity.this);
							showCreditDialog();
						}
					} else {
						// Free mode uses a threshold of 5, so the sixth tap shows the ad.
						if(EnjoyFunUtils.flagForAds.equals("yes") && adCounter == 5){
							_show();
						}
						else {
							adCounter += 1;
							if (!edittext1.getText().toString().equals("")) {
								Log.e("urlOtherGPT", "" + EnjoyFunUtils.urlOtherGPT);
								
								if (EnjoyFunUtils.urlOtherGPT.equals("")) {
									Log.e("asdasd", "");
									callApi(edittext1.getText().toString());
								} else {
									Log.e("yes", "");
									callOtherAPI(edittext1.getText().toString());
								}
								
								typingLayout.setVisibility(View.VISIBLE);
								prepareTyping.setText("Typing");
								onlineIcon.setVisibility(View.GONE);
								addResponse(1, edittext1.getText().toString());
								
								edittext1.setText("");
								check = "m";
								req.startRequestNetwork("GET", "https://www.google.com/", "", _req_request_listener);
							} else {
								if (check.equals("t")) {
									edittext1.setError("ask anything ");
								} else {
									if (check.equals("m")) {
										Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
										intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
										intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
										intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Now");
										try {
											startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
										} catch (ActivityNotFoundException a) {
											Toast.makeText(getApplicationContext(), "There was an error", Toast.LENGTH_LONG).show();
										}
									}
								}
							}
						}
					}
				}
				
			}
		});
		
		// Runs once per sent message, after the probe GET completes.
		_req_request_listener = new EnjoyFunSetRequestModel.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Deducts 2 and saves right away. Example: credits 1 becomes -1, which is stored,
				// the label shows "0", and the next tap in credit mode fails credits > 0 and opens
				// the credit dialog.
				int a = credits - 2;
				editor.putString("addCredits", "" + a);
				editor.apply();
				credits = a;
				
				if (credits < 0) {
					creditPoint.setText("0");
				} else {
					creditPoint.setText("" + credits);
				}
				
				// Premium overrides the numeric label set just above.
				if (enjoyFunPrefs.getPremium() > 0) {
					creditPoint.setText("You are premium user");
				}
				
				map = new HashMap<>();
				map.put("coin", String.valueOf((long)(coin - 2)));
				map.clear();
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Any probe failure leaves the chat for the no-internet screen; the send itself
				// has already gone out.
				nextIntent.setClass(getApplicationContext(), EnjoyFunNoInternetActivity.class);
				startActivity(nextIntent);
				finish();
				
			}
		};
	}
	
	
	/**
	 * Shown when a credit-mode user has no credits left; it explains why the send was refused.
	 */
	public void showCreditDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(EnjoyFunChatActivity.this);
		
		// Inflate the layout
		LayoutInflater inflater = getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.dialog_internet, null);
		
		// Create and show the dialog
		builder.setView(dialogView);
		final AlertDialog b = builder.create();
		b.show();
		
		ImageView imgInternet = dialogView.findViewById(R.id.imgInternet);
		Glide.with(getApplicationContext())
				.asGif()
				.load(R.raw.nocredits)
				.into(imgInternet);
		
		// Not cancelable, so back and outside taps do nothing; only the Okay button dismisses it.
		b.setCancelable(false);
		
		// Close the dialog with the Okay button
		Button btnOkay = dialogView.findViewById(R.id.btnOkay);
		btnOkay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				b.dismiss();
			}
		});
	}
	
	
	@Override
	public void onStop() {
		super.onStop();
		if (chatMessages.size() != 0) {
			// commit writes synchronously before the activity can be killed. An empty list skips
			// the write, so earlier saved history stays in storage.
			data.edit().putString("chat_view_activity", new Gson().toJson(chatMessages)).commit();
		}
	}
	
	@Override
	public void onDestroy() {
		// Releases the TextToSpeech that InitMain creates for this screen.
		textToSpeech.shutdown();
		super.onDestroy();
	}
	
	
	public void generateResponseForOtherURL(String s, okhttp3.Callback callback) {
		
		try {
			
			// The question is URL-encoded and appended directly after urlOtherGPT, so that value
			// must end where the question text should begin.
			Request.Builder builder = new Request.Builder().url(EnjoyFunUtils.urlOtherGPT + Uri.encode(s));
			
			// Runs asynchronously; the callback fires on an OkHttp worker thread, which is why its
			// handlers use addResponse and setOnline rather than touching views directly.
			client.newCall(builder
					.header("HTTP.CONTENT_TYPE", "application/json")
					.get()
					.build()).enqueue(callback);
			
		} catch (Exception e) {
			// Reached when the request cannot be built, for example when OkHttp rejects the
			// concatenated URL. This path only resets the status with a toast and does not fall
			// back to callApi.
			e.printStackTrace();
			setOnlineWithToast();
		}
	}
	
	public void callOtherAPI(final String s) {
		
		// Any failure here falls back to callApi: a non-2xx status, a missing key or a network
		// error. The full chain is this URL, then callApi with its one retry, then sendMessage.
		generateResponseForOtherURL(s, new okhttp3.Callback() {
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				
				try {
					if (response.isSuccessful()) {
						String jsonBody = response.body().string();
						Log.e("Response", "" + jsonBody);
						JSONObject jsonObject = new JSONObject(jsonBody);
						
						// Expected body shape is {"data":{"choices":[{"text":...}]}}; the first
						// choice is the answer.
						JSONObject data = jsonObject.getJSONObject("data");
						JSONArray choices = data.getJSONArray("choices");
						String answer = choices.getJSONObject(0).getString("text");
						Log.e("MainAns", "" + answer);
						addResponse(0, answer);
						setOnline();
					} else {
						response.close();
						callApi(s);
					}
				} catch (Exception e) {
					e.printStackTrace();
					callApi(s);
				}
				
			}
			
			@Override
			public void onFailure(Call call, IOException e) {
				Log.e("Error", "Yes");
				e.printStackTrace();
				callApi(s);
			}
		});
	}
	
	
	/**
	 * Builds the POST for the primary service: a JSON body with the question and a
	 * max_response_time of 40, plus the key and host headers. The result arrives only through the
	 * callback.
	 */
	public void generateResponse(String s, okhttp3.Callback callback) {
		
		JSONObject object = new JSONObject();
		
		// put can only fail here on a null key, so the empty catch leaves the body as built.
		try {
			object.put("question", s);
			object.put("max_response_time", 40);
		} catch (Exception e) {
		
		}
		
		Request.Builder builder = new Request.Builder().url("https://you-chat-gpt.p.rapidapi.com");
		client.newCall(builder
				.header("X-RapidAPI-Key", EnjoyFunUtils.YOUCHATAPI)
				.header("X-RapidAPI-Host", "you-chat-gpt.p.rapidapi.com")
				.header("HTTP.CONTENT_TYPE", "application/json")
				.post(RequestBody.create(JSON, object.toString()))
				.build()).enqueue(callback);
		
	}
	
	/**
	 * Callers are network callbacks, so the status change is posted to the UI thread. It hides the
	 * typing indicator and shows the online icon.
	 */
	public void setOnline() {
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				prepareTyping.setText("Online");
				onlineIcon.setVisibility(View.VISIBLE);
				typingLayout.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * Same reset as setOnline, plus a busy toast. Every path that gives up without an answer ends
	 * here.
	 */
	public void setOnlineWithToast() {
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				prepareTyping.setText("Online");
				onlineIcon.setVisibility(View.VISIBLE);
				typingLayout.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "ChatGPT is running in so many request so please wait, Try again!", Toast.LENGTH_LONG).show();
			}
		});
	}
	
	/**
	 * Trace with counter at 0: the first busy reply, non-2xx status or IO failure calls callApi
	 * again and raises counter to 1; the second such outcome sees 1, hands off to sendMessage and
	 * resets counter to 0.
	 */
	public void callApi(final String s) {
		
		generateResponse(s, new okhttp3.Callback() {
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				
				try {
					Log.e("ue", "" + response.isSuccessful());
					
					if (response.isSuccessful()) {
						
						JSONObject jsonObject = new JSONObject(response.body().string());
						
						String text = jsonObject.getString("answer");
						
						// The service can answer 200 with a fixed busy sentence instead of an
						// error status. An exact match, ignoring case, is treated like a failed
						// call.
						if (text.equalsIgnoreCase(
								"\ud83d\ude15 Sorry, too many people have been asking me questions at once. Give me a moment and try again.\n")) {
							if (counter == 1) {
								sendMessage(s);
								counter = 0;
							} else {
								callApi(s);
								counter++;
							}
						} else {
							Log.e("credits", "" + text);
							
							// An empty answer goes to the sendMessage fallback instead of
							// setOnline and adds no bubble, so the typing indicator stays up
							// until that fallback finishes.
							if (text.isEmpty()) {
								sendMessage(s);
							} else {
								setOnline();
								addResponse(0, text);
							}
							
							// A normal answer clears any pending retry count, so the next question
							// starts with a full retry.
							counter = 0;
							
						}
					} else {
						response.close();
						if (counter == 1) {
							sendMessage(s);
							counter = 0;
						} else {
							callApi(s);
							counter++;
						}
					}
				} catch (Exception e) {
					// A parse error, such as a body without "answer", gives up with the toast
					// instead of moving to sendMessage.
					e.printStackTrace();
					setOnlineWithToast();
				}
				
			}
			
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				if (counter == 1) {
					sendMessage(s);
					counter = 0;
				} else {
					callApi(s);
					counter++;
				}
			}
		});
		
	}
	
	/**
	 * Last fallback in the chain, using EnjoyFunOpenAiClient. It has no retry and ends the typing
	 * state on every outcome.
	 */
	public void sendMessage(String text) {
		EnjoyFunOpenAiClient client = new EnjoyFunOpenAiClient();
		client.generateResponse(text, new okhttp3.Callback() {
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					String answer = EnjoyFunOpenAiClient.parseResponse(response.body().string());
					
					// parseResponse signals failure with this sentinel string instead of throwing,
					// so it is checked before anything is shown.
					if (answer.equalsIgnoreCase("error extracting the text")) {
						
						setOnlineWithToast();
						
					} else {
						setOnline();
						addResponse(0, answer);
					}
				} catch (Exception e) {
					setOnlineWithToast();
				}
				
			}
			
			@Override
			public void onFailure(Call call, IOException e) {
				// A network failure still adds a bot bubble so the question does not go unanswered
				// in the list.
				addResponse(0, "Sorry i don't have the answer!");
				setOnlineWithToast();
			}
		});
		
	}
	
	
	private void Init() {
		
		
		send.setClickable(true);
		
		GradientDrawable bt2 = new GradientDrawable();
		// One dp in whole pixels, truncated. At density 3 this gives 3, a 21 px corner radius and
		// 3 px elevation; at density 1.5 it gives 1.
		int _radx2 = (int) (1 * getApplicationContext().getResources().getDisplayMetrics().density);
		bt2.setColor(0xfff5f5f5);
		bt2.setCornerRadius(_radx2 * 7);
		bottomBar.setElevation(_radx2 * 1);
		bottomBar.setBackground(bt2);
		
		
		// Restores the history saved in onStop. This must come before the adapter is created: the
		// adapter keeps this same list and addResponse appends to chatMessages. Reassigning chatMessages after
		// this point would leave the adapter showing the old list.
		if (!data.getString("chat_view_activity", "").equals("")) {
			chatMessages = new Gson().fromJson(data.getString("chat_view_activity", ""), new TypeToken<ArrayList<HashMap<String, Object>>>() {
			}.getType());
		}
		LinearLayoutManager chatbotLayoutManager = new LinearLayoutManager(this);
		// Stacking from the end keeps the newest messages at the bottom and the view pinned there
		// when history is short.
		chatbotLayoutManager.setStackFromEnd(true);
		chatbotLayoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerview1.setLayoutManager(chatbotLayoutManager);
		recyclerview1.setAdapter(new Recyclerview1Adapter(chatMessages));
		check = "m";
		
		// Interstitial preloading only happens when ads are enabled, but the banner below is added
		// in every case.
		if (EnjoyFunUtils.flagForAds.equals("yes")) {
			_setad();
		}
		
		
		AdView mAdView = new AdView(EnjoyFunChatActivity.this);
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId(EnjoyFunUtils.BannerAds);
		
		banner.addView(mAdView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
	}
	
	
	public void hideKeyboard(Activity activity) {
		
		// With no focused view there is no window token to use, so nothing is hidden.
		View v = activity.getCurrentFocus();
		if (v != null) {
			
			((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	
	/**
	 * who 0 is stored as "bot" and any other value as "you". Scheduling on the single _timer
	 * thread and then posting to the UI thread keeps appends in call order and makes this safe to
	 * call from OkHttp threads.
	 */
	public void addResponse(final int who, final String text) {
		timerTask = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						chatMessage = new HashMap<>();
						chatMessage.put("who", (who == 0) ? "bot" : "you");
						chatMessage.put("text", text);
						chatMessages.add(chatMessage);
						// The row was just added at the end, so the new item's index is the count
						// minus one, e.g. 4 when the list now holds 5.
						recyclerview1.getAdapter().notifyItemInserted(recyclerview1.getAdapter().getItemCount() - 1);
						recyclerview1.scrollToPosition(recyclerview1.getAdapter().getItemCount() - 1);
					}
				});
			}
		};
		_timer.schedule(timerTask, 0);
	}
	
	/**
	 * Shows the fallback interstitial loaded by _setad's failure branch, after 500 ms. It silently
	 * does nothing if that ad is absent, still loading or invalidated.
	 */
	private void showAdWithDelay() {
		// Run a task after a delay of 0.5 seconds
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// check if the ad is null or not loaded, if yes then return
				if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
					return;
				}
				
				// do not show the ad if it is expired or invalidated
				if (interstitialAd.isAdInvalidated()) {
					return;
				}
				
				// Show the ad
				interstitialAd.show();
				
			}
		}, 500);
		
	}
	
	/**
	 * Prefers the Google interstitial. On dismissal it resets the tap counter, starts loading the
	 * next ad and drops the used one. Otherwise it tries the fallback and resets the counter at
	 * once, so sending resumes even if no ad was ready.
	 */
	public void _show() {
		if (mInterstitialAd != null) {
			mInterstitialAd.show(EnjoyFunChatActivity.this);
			mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
				@Override
				public void onAdDismissedFullScreenContent() {
					adCounter = 0;
					_setad();
					mInterstitialAd = null;
				}
			});
		} else {
			showAdWithDelay();
			adCounter = 0;
		}
	}
	
	/**
	 * Loads the Google interstitial into mInterstitialAd. On failure it loads an interstitial from
	 * the com.facebook.ads library into interstitialAd instead; that listener only logs.
	 */
	public void _setad() {
		
		com.google.android.gms.ads.interstitial.InterstitialAd.load(EnjoyFunChatActivity.this, EnjoyFunUtils.interChatInterstitial, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
				mInterstitialAd = interstitialAd;
			}
			
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				mInterstitialAd = null;
				interstitialAd = new InterstitialAd(EnjoyFunChatActivity.this, EnjoyFunUtils.FACEBOOKINTERSTITIAL);
				
				InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
					@Override
					public void onError(Ad ad, AdError adError) {
						Log.e("Dismiss", "6666");
					}
					
					@Override
					public void onAdLoaded(Ad ad) {
						Log.e("Dismiss", "555");
					}
					
					@Override
					public void onAdClicked(Ad ad) {
						Log.e("Dismiss", "444");
					}
					
					@Override
					public void onLoggingImpression(Ad ad) {
						Log.e("Dismiss", "3333");
					}
					
					@Override
					public void onInterstitialDisplayed(Ad ad) {
						Log.e("Dismiss", "222");
					}
					
					@Override
					public void onInterstitialDismissed(Ad ad) {
						Log.e("Dismiss", "111");
					}
					
				};
				
				interstitialAd.loadAd(
						interstitialAd.buildLoadAdConfig()
								.withAdListener(interstitialAdListener)
								.build());
				
			}
		});
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_LONG).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the current density, e.g. 8 at density 2.0 gives 16.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	
	public void _extra() {
	
	}
	public void _extra2() {
		
	}
	
	
	/**
	 * Adapter over the shared chatMessages list. Each row map holds "who" ("you" or "bot") and "text".
	 * Gson restores both as strings, and rows read them with toString.
	 */
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		
		/**
		 * The same list object as the activity's chatMessages, so rows appended by addResponse
		 * show up after notifyItemInserted.
		 */
		ArrayList<HashMap<String, Object>> _data;
		
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater _inflater = getLayoutInflater();
			// Layout params are set by hand because the view is inflated without a parent.
			View _v = _inflater.inflate(R.layout.chat_item, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder holder, final int position) {
			View _view = holder.itemView;
			
			LinearLayout linear1 = _view.findViewById(R.id.linear1);
			CircleImageView img = _view.findViewById(R.id.img);
			LinearLayout bg = _view.findViewById(R.id.bg);
			TextView text = _view.findViewById(R.id.text);
			ImageView imageview1 = _view.findViewById(R.id.imageview1);
			ImageView copy = _view.findViewById(R.id.copy);
			
			copy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					try{
						ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText(text.getText().toString(), text.getText().toString());
						clipboard.setPrimaryClip(clip);
						Toast.makeText(getApplicationContext(), "Copied", Toast.LENGTH_SHORT).show();
					}catch (Exception e){
					
					}
				}
			});
			
			
			// Holders are recycled between user and bot rows, so each branch sets gravity,
			// background and the visibility of the avatar, speaker and copy views explicitly.
			if (_data.get(position).get("who").toString().equals("you")) {
				text.setTextColor(0xFFFFFFFF);
				
				GradientDrawable d = new GradientDrawable(GradientDrawable.Orientation.BL_TR,
						new int[] {Color.parseColor("#f2624b"),Color.parseColor("#faa53f")});

				// User bubbles get a density-scaled radius, e.g. 30 px at density 3, while bot
				// bubbles below use a fixed radius of 10 px.
				d.setCornerRadius((int) getApplicationContext().getResources().getDisplayMetrics().density * 10);

				bg.setBackground(d);
				
				
				img.setVisibility(View.GONE);
				linear1.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				imageview1.setVisibility(View.GONE);
				copy.setVisibility(View.GONE);
				
			}
			else {
				linear1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				text.setTextColor(0xFF212121);
				{
					bg.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b) {
							this.setCornerRadius(a);
							this.setColor(b);
							return this;
						}
					}.getIns(10, 0xfff5f5f5));
				}
				
				img.setImageResource(R.drawable.aii);
				img.setVisibility(View.VISIBLE);
				imageview1.setVisibility(View.VISIBLE);
				imageview1.setColorFilter(0xff5c5c5c, PorterDuff.Mode.MULTIPLY);

				copy.setVisibility(View.VISIBLE);
			}
			text.setText(_data.get(position).get("text").toString());
			text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", _data.get(position).get("text").toString()));
					EnjoyFunSketchwareUtil.showMessage(getApplicationContext(), "Copy Successfully");
				}
			});
			imageview1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// One button both stops and starts speech. While any text is speaking, a tap
					// on any row stops it.
					if(textToSpeech.isSpeaking()){
						imageview1.setImageResource(R.drawable.speake_1);
						textToSpeech.stop();
					}else {
						if (!text.getText().toString().equals("")) {
							imageview1.setImageResource(R.drawable.speake_3);
							textToSpeech.speak(text.getText().toString(), TextToSpeech.QUEUE_ADD, null);
							textToSpeech.setSpeechRate(0.3f);
						}
					}
				}
			});

			bg.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View _view) {
					// Sharing appends a fixed promotional line ending in this app's package name
					// to the message text.
					share = text.getText().toString().concat("\n\nDownload AI - Open Chat GPT application link :- https://play.google.com/store/apps/details?id=".concat(getPackageName()));
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_TEXT, share);
					startActivity(Intent.createChooser(intent, "Share using"));
					return true;
				}
			});
		}
		
		@Override
		public int getItemCount() {
			return _data.size();
		}
		
		
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
}
