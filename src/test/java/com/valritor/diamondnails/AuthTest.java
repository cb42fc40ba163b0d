package com.valritor.diamondnails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.ListView;

import com.valritor.diamondnails.io.model.Authentication;
import com.valritor.diamondnails.ui.AppointmentDetailActivity;
import com.valritor.diamondnails.ui.LoginActivity;
import com.valritor.diamondnails.ui.MainActivity;
import com.valritor.diamondnails.ui.list_account.AccountListActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import unnamed.AuthStore;

public class AuthTest extends BackendTest {
    @Test
    public void startWithoutAccountOpensAccountList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(main.isFinishing());
        assertEquals(AccountListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInSavesTheCurrentAccount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mEtPhone.setText("0901000001");
        login.login();
        assertNotNull(login.mEtPassword.getError());
        login.mEtPassword.setText("wrong");
        login.login();
        await(() -> "Wrong phone number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AuthStore.Companion.getAccounts(app).isEmpty());

        login.mEtPassword.setText("anna123");
        login.login();
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Anna Tran", AuthStore.getCurrentAuthentication(app).getCustomer().name);
        assertEquals(1, shadowOf(app).getNextStartedService().getIntExtra("arg_job", 0));
    }

    @Test
    public void choosingASavedAccountMakesItTheOnlyCurrentOne() throws Exception {
        signIn("0901000001", "anna123");
        signIn("0901000002", "binh123");
        AccountListActivity list = Robolectric.buildActivity(AccountListActivity.class).setup().get();
        ListView lvAccount = list.findViewById(R.id.lv_account);
        lvAccount.performItemClick(null, 0, 0);
        List<Authentication> accounts = AuthStore.Companion.getAccounts(app);
        assertTrue(accounts.get(0).getCurrent());
        assertFalse(accounts.get(1).getCurrent());
        assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fingerprintGateKeepsTheArguments() throws Exception {
        Authentication authentication = signIn("0901000001", "anna123");
        authentication.bioAuth = true;
        AuthStore.Companion.saveAccounts(app, List.of(authentication));
        Intent start = new Intent(app, MainActivity.class).putExtra("arg_appointment_id", 7L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).create().get();
        Intent gate = shadowOf(main).getNextStartedActivity();
        assertTrue(gate.getBooleanExtra(LoginActivity.ARG_BIO_AUTH, false));

        ShadowFingerprintManager fingerprintManager = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprintManager.setIsHardwareDetected(true);
        fingerprintManager.setDefaultFingerprints(1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, gate).setup().get();
        fingerprintManager.authenticationFails();
        assertFalse(login.isFinishing());
        fingerprintManager.authenticationSucceeds();
        assertTrue(LoyaltyCardApp.isBioAuthPassed);

        main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(AppointmentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7L, detail.getLongExtra("arg_appointment_id", 0));
    }
}
