package com.valritor.diamondnails;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import backend.Backend;

import com.valritor.diamondnails.io.AppApi;
import com.valritor.diamondnails.io.model.Authentication;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        prefs().edit().putString("sp_base_url", backend.url).commit();
        LoyaltyCardApp.isBioAuthPassed = false;
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected SharedPreferences prefs() {
        return app.getSharedPreferences("sp_loyalty_card", 0);
    }

    /** Signs a seeded customer in through the app's API and saves the account as the current one. */
    protected Authentication signIn(String phone, String password) throws Exception {
        Authentication authentication = AppUtils.createRetrofit(app).create(AppApi.class).login(phone, password).execute().body();
        authentication.setCurrent(true);
        List<Authentication> accounts = AuthStore.Companion.getAccounts(app);
        accounts.add(authentication);
        AuthStore.Companion.saveAccounts(app, accounts);
        return authentication;
    }

    /** Runs the main looper until the condition holds, as the backend's answers arrive. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
