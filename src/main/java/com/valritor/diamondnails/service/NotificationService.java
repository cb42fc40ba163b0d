/*
 * Background IntentService work that reads the saved accounts and the Firebase push token from the
 * "sp_loyalty_card" preferences and posts the token through AppApi. It sends one synchronous
 * request per account on the worker thread. Each account's auth token goes into its own Retrofit
 * client via AuthInterceptor, and each outcome is written with PushTokenHelper.setTokenRegistered.
 */
package com.valritor.diamondnails.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valritor.diamondnails.io.AppApi;
import com.valritor.diamondnails.io.model.Authentication;
import com.valritor.diamondnails.io.model.FirebaseToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.AppUtils;
import unnamed.AuthInterceptor;
import unnamed.PushTokenHelper;

public final class NotificationService extends IntentService {
	public NotificationService() {
		super(NotificationService.class.getName());
	}

	// Job 1 registers the stored Firebase token with the server for every saved account.
	@Override
	public final void onHandleIntent(Intent intent) {
		// Accounts are stored as a JSON array under "sp_aus". JSON that fails to parse falls back
		// to an empty list, which ends the work at the next check.
		List<Authentication> authAccounts;
		try {
			String json = getSharedPreferences("sp_loyalty_card", MODE_PRIVATE).getString("sp_aus", "[]");
			Type listType = new TypeToken<List<Authentication>>() {}.getType();
			authAccounts = new Gson().fromJson(json, listType);
		} catch (Exception e) {
			e.printStackTrace();
			authAccounts = new ArrayList<>();
		}

		if(authAccounts.isEmpty()) return;

		// A null intent gives a null job and an intent without the extra gives 0, so only an
		// explicit arg_job of 1 does any work.
		Integer job = (intent != null) ? intent.getIntExtra("arg_job", 0) : null;

		if (job != null && job == 1) {
			List<Authentication> mAuthAccount;
			try {
				String json = getSharedPreferences("sp_loyalty_card", MODE_PRIVATE).getString("sp_aus", "[]");
				Type listType = new TypeToken<List<Authentication>>() {}.getType();
				mAuthAccount = new Gson().fromJson(json, listType);
			} catch (Exception e) {
				e.printStackTrace();
				mAuthAccount = new ArrayList<>();
			}

			for (Authentication authentication : mAuthAccount) {
				String token = authentication.getToken();
				// Each account needs a new client because the interceptor is built with that
				// account's token.
				OkHttpClient.Builder client = new OkHttpClient().newBuilder();
				client.addInterceptor(new AuthInterceptor(token));
				OkHttpClient httpClient = client.build();

				Retrofit retrofit = new Retrofit
						.Builder()
						.baseUrl(AppUtils.getBaseUrl(this))
						.client(httpClient)
						.addConverterFactory(GsonConverterFactory.create())
						.build();

				AppApi api = retrofit.create(AppApi.class);
				SharedPreferences mSharedPreferences = getSharedPreferences("sp_loyalty_card", MODE_PRIVATE);
				String firebaseToken = mSharedPreferences.getString("sp_firebase_token", "");

				// An empty push token returns from the whole method, so none of the remaining
				// accounts are tried either.
				if (firebaseToken == null || firebaseToken.length() == 0) return;

				Call<FirebaseToken> call = api.registerTokenToServer(new FirebaseToken(firebaseToken, this));
				try {
					Response<FirebaseToken> response = call.execute();
					// Only a 200 marks the token as registered, a non-successful HTTP response
					// leaves the flag alone, and a network error clears it. Every account
					// overwrites the flag, so the last account that succeeds or fails decides it.
					if (response.isSuccessful()) {
						if (response.code() == 200) {
							PushTokenHelper.setTokenRegistered(this, true);
						}
					}
				} catch (IOException e) {
					PushTokenHelper.setTokenRegistered(this, false);
					e.printStackTrace();
				}
			}
		}
	}
}
