/*
 * Covers sign-in, account switching, the fingerprint gate and push token registration against the
 * test backend. Results are read from the saved account list, from the activities and services
 * Robolectric records as started, and from the backend's stored data.
 */
package com.valritor.diamondnails;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.hardware.fingerprint.*;
import android.widget.*;

import com.valritor.diamondnails.io.model.*;
import com.valritor.diamondnails.service.*;
import com.valritor.diamondnails.ui.*;
import com.valritor.diamondnails.ui.list_account.*;

import java.util.*;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadow.api.*;
import org.robolectric.shadows.*;

import unnamed.AuthStore;

public class AuthTest extends BackendTest {
    @Test
    public void startWithoutAccountOpensAccountList() {
        // With no saved accounts, the main screen hands off to the account list on create alone.
        assertEquals(".ui.list_account.AccountListActivity", started(Robolectric.buildActivity(MainActivity.class).create().get()));
    }

    @Test
    public void signInSavesTheCurrentAccount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mEtPhone.setText("0901000001");
        login.login();
        // A blank password is rejected locally with a field error before any request is sent.
        assertNotNull(login.mEtPassword.getError());
        login.mEtPassword.setText("wrong");
        login.login();
        // A wrong password reaches the server. Its message shows as a toast through ApiCallback,
        // and no account is saved.
        await(() -> "Wrong phone number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AuthStore.Companion.getAccounts(app).isEmpty());

        login.mEtPassword.setText("anna123");
        login.login();
        await(login::isFinishing);
        assertEquals(".ui.MainActivity", started(login));
        assertEquals("Anna Tran", AuthStore.getCurrentAuthentication(app).getCustomer().name);
        // Signing in also starts a service with job 1, the same job the last test uses to register
        // push tokens.
        assertEquals(1, shadowOf(app).getNextStartedService().getIntExtra("arg_job", 0));
    }

    @Test
    public void choosingASavedAccountMakesItTheOnlyCurrentOne() throws Exception {
        // Both sign-ins save their account flagged current, so tapping row 0 must clear the flag
        // on the other account.
        signIn("0901000001", "anna123");
        signIn("0901000002", "binh123");
        AccountListActivity list = Robolectric.buildActivity(AccountListActivity.class).setup().get();
        ((ListView) list.findViewById(R.id.lv_account)).performItemClick(null, 0, 0);
        List<Authentication> accounts = AuthStore.Companion.getAccounts(app);
        assertTrue(accounts.get(0).getCurrent() && !accounts.get(1).getCurrent());
        assertEquals(".ui.MainActivity", started(list));
    }

    @Test
    public void fingerprintGateKeepsTheArguments() throws Exception {
        Authentication authentication = signIn("0901000001", "anna123");
        // Turning on biometric sign-in and clearing the app-wide passed flag makes the main screen
        // send the user to the gate first.
        authentication.bioAuth = true;
        AuthStore.Companion.saveAccounts(app, List.of(authentication));
        LoyaltyCardApp.isBioAuthPassed = false;
        // The appointment id extra must survive the gate and reach the detail screen.
        Intent start = new Intent(app, MainActivity.class).putExtra("arg_appointment_id", 7L);
        Intent gate = shadowOf(Robolectric.buildActivity(MainActivity.class, start).create().get()).getNextStartedActivity();
        assertTrue(gate.getBooleanExtra(LoginActivity.ARG_BIO_AUTH, false));

        // The shadow reader reports hardware and one enrolled fingerprint so the gate listens. A
        // failed read must keep the gate open, and a successful read lets it continue.
        ShadowFingerprintManager reader = Shadow.extract(app.getSystemService(FingerprintManager.class));
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, gate).setup().get();
        reader.authenticationFails();
        assertFalse(login.isFinishing());
        reader.authenticationSucceeds();
        // The main screen is built from the intent the gate started, which must still carry the
        // id.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(7L, detail.getLongExtra("arg_appointment_id", 0));
        assertEquals(".ui.AppointmentDetailActivity", detail.getComponent().getShortClassName());
    }

    @Test
    public void aNewPushTokenIsRegisteredForEverySavedAccount() throws Exception {
        signIn("0901000001", "anna123");
        signIn("0901000002", "binh123");
        Intent job = new Intent(app, NotificationService.class).putExtra("arg_job", 1);
        NotificationService service = Robolectric.buildService(NotificationService.class, job).create().get();
        // With no push token stored yet, running the job registers nothing.
        service.onHandleIntent(job);
        assertEquals("[]", backend.data.get("firebase-tokens").toString());

        // A new token is stored and schedules the registration job again.
        Robolectric.buildService(PushMessagingService.class).create().get().onNewToken("push-1");
        assertEquals("push-1", prefs().getString("sp_firebase_token", null));
        assertEquals(1, shadowOf(app).getNextStartedService().getIntExtra("arg_job", 0));
        service.onHandleIntent(job);
        // There must be one entry per saved account, both with the same token. Device ids vary, so
        // the regex strips them before comparing.
        assertEquals("[{\"token\":\"push-1\",\"customerId\":1},{\"token\":\"push-1\",\"customerId\":2}]",
                backend.data.get("firebase-tokens").toString().replaceAll(",\"deviceId\":\"[^\"]*\"", ""));
        assertTrue(prefs().getBoolean("sp_token_registered", false));
    }
}
