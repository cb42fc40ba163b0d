/*
 * Receives new messaging tokens from Firebase, saves the latest one in shared preferences and
 * starts NotificationService with job 1. That is the same start LoginActivity performs after a
 * login.
 */
package com.valritor.diamondnails.service;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

public class PushMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        // apply writes asynchronously, so only the in-memory preferences are certain to hold the
        // token when the service starts on the next line.
        getSharedPreferences("sp_loyalty_card", MODE_PRIVATE).edit().putString("sp_firebase_token", token).apply();
        // Job 1 is the same value LoginActivity passes. What it does is decided inside
        // NotificationService.
        startService(new Intent(this, NotificationService.class).putExtra("arg_job", 1));
    }
}
