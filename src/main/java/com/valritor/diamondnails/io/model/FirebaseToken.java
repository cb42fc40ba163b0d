/*
 * Body for registering a messaging token, sent together with the device's ANDROID_ID.
 */
package com.valritor.diamondnails.io.model;

import android.content.Context;
import android.provider.Settings;

public class FirebaseToken {
    private String token;
    private String deviceId;

    public FirebaseToken(String token, Context context) {
        this.token = token;
        // Read from the secure settings when the object is built, so each instance needs a
        // Context.
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
