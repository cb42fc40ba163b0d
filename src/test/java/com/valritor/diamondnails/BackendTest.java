/*
 * Base for the Robolectric tests. Each test gets a fresh backend, the app's base URL setting aimed
 * at it, and helpers to sign in, read started screens and wait. The preferences file is the one
 * AppUtils and AuthStore read, so whatever tests write there changes the app directly.
 */
package com.valritor.diamondnails;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;

import backend.Backend;

import com.valritor.diamondnails.io.*;
import com.valritor.diamondnails.io.model.*;

import java.util.*;
import java.util.function.*;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.*;

import unnamed.AppUtils;
import unnamed.AuthStore;

/** Starts the backend stand-in on 127.0.0.1 and points the app's base URL setting at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected Backend backend;
    protected Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        backend = new Backend();
        // commit() rather than apply(), so the URL is stored before any screen builds its Retrofit
        // client.
        prefs().edit().putString("sp_base_url", backend.url).commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected SharedPreferences prefs() {
        return app.getSharedPreferences("sp_loyalty_card", 0);
    }

    protected Authentication signIn(String phone, String password) throws Exception {
        // The login request runs synchronously on the test thread, bypassing the UI.
        Authentication authentication = AppUtils.createRetrofit(app).create(AppApi.class).login(phone, password).execute().body();
        // The new account is flagged current, but earlier accounts keep their flags. After two
        // sign-ins both are current, and getCurrentAuthentication returns the first one saved.
        authentication.setCurrent(true);
        List<Authentication> accounts = AuthStore.Companion.getAccounts(app);
        accounts.add(authentication);
        AuthStore.Companion.saveAccounts(app, accounts);
        return authentication;
    }

    protected static String started(Activity activity) {
        // Takes the next recorded activity start, so each call consumes one. If none was started,
        // the call throws a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 300 rounds of queued main-thread work, sleeping 10 ms between rounds (about 3
        // seconds), so network threads can deliver. The final assert fails the test if the
        // condition never holds.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
