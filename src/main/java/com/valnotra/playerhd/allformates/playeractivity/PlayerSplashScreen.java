/*
 * Shows a splash layout, starts push-notification setup from manifest meta-data, and after a
 * two-second delay fetches remote ad and link settings when online before moving on to
 * PlayerAfterSplash. The cached App_Mode and FB_Inter_id preferences seed appMode and fbInterId,
 * and getappdetails may overwrite them from the server response. _goToHomeAct then picks the
 * interstitial loader by appMode and navigates from its callback. Every path ends in _goToHomeAct:
 * offline, a failed request or a successful one. onDestroy drops the pending delayed start.
 */
package com.valnotra.playerhd.allformates.playeractivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.valnotra.playerhd.allformates.R;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdManager;
import unnamed.OneSignal;
import unnamed.PreferenceHelper;

public class PlayerSplashScreen extends AppCompatActivity {
	
	/**
	 * Filled only by getappdetails from each response entry and mirrored into preferences under
	 * separate keys. Until then appMode and fbInterId hold the cached values and the rest stay
	 * null.
	 */
	public String admobAppId ,admobBannerId,admobInterId,admobNativeId,fbBannerId ,fbBannerId1,fbInterId,fbInterId1,fbInterId2,fbNativeId,fbNativeId1,startAppId,
	moreApps,privacyPolicy,adStatus,appMode;
	/**
	 * Built with the no-argument constructor while the activity is constructed, so it posts to the
	 * main thread's looper; onDestroy clears every message it holds.
	 */
	public Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_splash_screen);

		// Start OneSignal with the ids taken from the manifest meta-data
		OneSignal.Builder builder = OneSignal.startInit(this);
		// The display option is copied only when the settings report one; otherwise the builder
		// keeps its own default.
		if(OneSignal.getSettings().hasDisplayOption){
			builder.displayOption = OneSignal.getSettings().displayOption;
		}
		OneSignal.initBuilder = builder;
		OneSignal.Builder initBuilder = OneSignal.initBuilder;
		// The context is read out and the builder's reference is cleared before init, so the
		// stored builder no longer holds the activity.
		Context context = initBuilder.context;
		initBuilder.context = null;
		// Any failure here, including a null meta-data bundle, is caught as Throwable and printed,
		// so the splash still reaches the delayed start.
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			String projectNumber = metaData.getString("onesignal_google_project_number");
			// Drops the first four characters when the value is longer than four. For example, a
			// 10-character value becomes its last 6 characters, while null or a value of four or
			// fewer characters passes unchanged.
			String senderId = projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber;
			String oneSignalAppId = metaData.getString("onesignal_app_id");
			OneSignal.init(context, senderId, oneSignalAppId);
		} catch (Throwable t) {
			t.printStackTrace();
		}

		// The null default means a first launch has no mode, which sends _goToHomeAct to its final
		// branch until a response stores one.
		appMode= PreferenceHelper.getString(this, "App_Mode", null);
		fbInterId= PreferenceHelper.getString(this, "FB_Inter_id", null);

		// After 2000 ms the settings request is made only when online; offline goes straight on
		// with the cached mode. Leaving the splash before then cancels it (onDestroy).
		handler.postDelayed(new Runnable() {
			@Override
			public void run()
			{
				if (AdManager.isInternetOn(PlayerSplashScreen.this)){
					getappdetails();
				}
				else {
					_goToHomeAct();
				}
			}}, 2000);
	}

	/**
	 * Opens PlayerAfterSplash and finishes this activity. When online this happens only from the
	 * ad callback, so navigation waits for the load call to report back. fbInterId is the saved
	 * one until getappdetails sets it.
	 */
	public void _goToHomeAct() {
		// Each branch checks connectivity again at navigation time, since the network can drop
		// after the delayed check. When offline it goes straight to PlayerAfterSplash without
		// loading an ad.
		if ("FB".equals(appMode)) {
			if (AdManager.isInternetOn(PlayerSplashScreen.this)){
				// Only this branch passes an id; fbInterId is null when nothing was cached and no
				// response set it.
				AdManager.getInstance().loadintertialads_fb(PlayerSplashScreen.this,fbInterId, new AdManager.AdCallback() {
					@Override
					public void callbackCall() {
						startActivity(new Intent(PlayerSplashScreen.this, PlayerAfterSplash.class));
						finish();
					}
				});
			}
			else {
				startActivity(new Intent(PlayerSplashScreen.this, PlayerAfterSplash.class));
				finish();
			}
		}
		else if ("AD".equals(appMode)) {
			if (AdManager.isInternetOn(PlayerSplashScreen.this)){
				AdManager.getInstance().loadintertialads(PlayerSplashScreen.this, new AdManager.AdCallback() {
					@Override
					public void callbackCall() {
						startActivity(new Intent(PlayerSplashScreen.this, PlayerAfterSplash.class));
						finish();
					}
				});
			}
			else {
				startActivity(new Intent(PlayerSplashScreen.this, PlayerAfterSplash.class));
				finish();
			}
		}
		else {
			// The fallback for a null or unknown mode matches the AD branch: the same loader, with
			// no id.
			if (AdManager.isInternetOn(PlayerSplashScreen.this)){
				AdManager.getInstance().loadintertialads(PlayerSplashScreen.this, new AdManager.AdCallback() {
					@Override
					public void callbackCall() {
						startActivity(new Intent(PlayerSplashScreen.this, PlayerAfterSplash.class));
						finish();
					}
				});
			}
			else {
				startActivity(new Intent(PlayerSplashScreen.this, PlayerAfterSplash.class));
				finish();
			}
		}
	}

	/**
	 * Sends a GET with request_for=details and this app's package to the URL saved as Api_Url, or
	 * to the built-in address when none is saved. The callbacks run later, so this method returns
	 * at once and navigation happens only inside them.
	 */
	public void getappdetails() {
		AsyncHttpClient client=new AsyncHttpClient();
		RequestParams params=new RequestParams();
		params.put("request_for", "details");
		params.put("app_package", getPackageName());
		client.get(PreferenceHelper.getString(this, "Api_Url", "https://apps.example/api.php?"),params,new JsonHttpResponseHandler(){
			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// Both failure overloads navigate, so a failed request of either form still leaves
				// the splash, using whatever mode was cached.
				_goToHomeAct();
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// A failure without a text body, such as a server that is down, arrives in this form.
				_goToHomeAct();
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// The response is read as an object keyed "0", "1", ... Each entry overwrites the
				// fields and preferences. _goToHomeAct runs once after the loop, also for an empty
				// object.
				for (int i=0;i<response.length();i++)
				{
					try {
						// Every getString of an entry must succeed before any preference is
						// written. A missing key throws JSONException and skips the rest of that
						// entry, so nothing is saved for it. Fields assigned earlier in that entry
						// keep their new values.
						admobAppId=response.getJSONObject(String.valueOf(i)).getString("admob_app_id");
						admobBannerId=response.getJSONObject(String.valueOf(i)).getString("admob_banner");
						admobInterId=response.getJSONObject(String.valueOf(i)).getString("admob_inter");
						admobNativeId=response.getJSONObject(String.valueOf(i)).getString("admob_native");
						fbBannerId=response.getJSONObject(String.valueOf(i)).getString("fb_banner");
						fbBannerId1=response.getJSONObject(String.valueOf(i)).getString("fb_banner1");
						fbInterId=response.getJSONObject(String.valueOf(i)).getString("fb_inter");
						fbInterId1=response.getJSONObject(String.valueOf(i)).getString("fb_inter1");
						fbInterId2=response.getJSONObject(String.valueOf(i)).getString("fb_inter2");
						fbNativeId=response.getJSONObject(String.valueOf(i)).getString("fb_native");
						fbNativeId1=response.getJSONObject(String.valueOf(i)).getString("fb_native1");
						startAppId=response.getJSONObject(String.valueOf(i)).getString("startapp_id");
						moreApps=response.getJSONObject(String.valueOf(i)).getString("more_apps");
						privacyPolicy=response.getJSONObject(String.valueOf(i)).getString("privacy_policy");
						adStatus=response.getJSONObject(String.valueOf(i)).getString("status");
						// The appMode set here is what _goToHomeAct reads right after the loop;
						// the App_Mode saved below is what onCreate reads on the next launch.
						appMode=response.getJSONObject(String.valueOf(i)).getString("mode");

						Log.e("SAS1", admobAppId);
						PreferenceHelper.setString(PlayerSplashScreen.this, "App_id",admobAppId);
						PreferenceHelper.setString(PlayerSplashScreen.this, "Ad_Banner_id",admobBannerId);
						PreferenceHelper.setString(PlayerSplashScreen.this, "Ad_Inter_id",admobInterId);
						PreferenceHelper.setString(PlayerSplashScreen.this, "Ad_Native_id",admobNativeId);
						PreferenceHelper.setString(PlayerSplashScreen.this, "FB_Banner_id",fbBannerId);
						PreferenceHelper.setString(PlayerSplashScreen.this, "FB_Banner_id1",fbBannerId1);
						PreferenceHelper.setString(PlayerSplashScreen.this, "FB_Inter_id",fbInterId);
						PreferenceHelper.setString(PlayerSplashScreen.this, "FB_Inter_id1",fbInterId1);
						PreferenceHelper.setString(PlayerSplashScreen.this, "FB_Inter_id2",fbInterId2);
						PreferenceHelper.setString(PlayerSplashScreen.this, "FB_Native_id",fbNativeId);
						PreferenceHelper.setString(PlayerSplashScreen.this, "FB_Native_id1",fbNativeId1);
						PreferenceHelper.setString(PlayerSplashScreen.this, "StartAppId",startAppId);
						PreferenceHelper.setString(PlayerSplashScreen.this, "More_Apps",moreApps);
						PreferenceHelper.setString(PlayerSplashScreen.this, "PrivacyPolicy",privacyPolicy);
						PreferenceHelper.setString(PlayerSplashScreen.this, "App_Mode",appMode);
						PreferenceHelper.setString(PlayerSplashScreen.this, "Ad_Status",adStatus);
					} catch (JSONException e) { e.printStackTrace();
						Log.e("SAS",e.getMessage());
					}
				}
				_goToHomeAct();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}

}
