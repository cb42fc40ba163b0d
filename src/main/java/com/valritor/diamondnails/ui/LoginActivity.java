/*
 * Logs the customer in, either by fingerprint when the launching intent asks for it or by phone
 * and password. A password login saves the new account in AuthStore as the only current one, marks
 * the session as authenticated in LoyaltyCardApp and starts NotificationService. Both paths end in
 * openMain, which forwards the intent's extras to MainActivity and closes this screen.
 */
package com.valritor.diamondnails.ui;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.valritor.diamondnails.LoyaltyCardApp;
import com.valritor.diamondnails.R;
import com.valritor.diamondnails.io.AppApi;
import com.valritor.diamondnails.io.model.Authentication;
import com.valritor.diamondnails.service.NotificationService;

import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;

import unnamed.ApiCallback;
import unnamed.AppUtils;
import unnamed.AuthStore;

public class LoginActivity extends BaseActivity {
    /**
     * When this extra is true, a fingerprint prompt starts as soon as the screen opens.
     */
    public static final String ARG_BIO_AUTH = "arg_bio_auth";

    public EditText mEtPhone;
    public EditText mEtPassword;
    public CheckBox mCbBioAuth;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        mEtPhone = findViewById(R.id.et_phone);
        mEtPassword = findViewById(R.id.et_password);
        mCbBioAuth = findViewById(R.id.cb_bio_auth);
        findViewById(R.id.btn_login).setOnClickListener(view -> login());
        FingerprintManager fingerprintManager = getSystemService(FingerprintManager.class);
        // The prompt runs only when requested, the fingerprint service exists, and at least one
        // fingerprint is enrolled. Otherwise only the password form is offered.
        if (getIntent().getBooleanExtra(ARG_BIO_AUTH, false) && fingerprintManager != null
                && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
            // Passes no crypto object, so a match proves only that an enrolled finger was used.
            // The call makes no server request.
            fingerprintManager.authenticate(null, new CancellationSignal(), 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    LoyaltyCardApp.isBioAuthPassed = true;
                    openMain();
                }

                @Override
                public void onAuthenticationFailed() {
                    // A non-matching finger only shows a toast. The sensor keeps listening for
                    // another try.
                    Toast.makeText(LoginActivity.this, R.string.fingerprint_not_recognized, Toast.LENGTH_SHORT).show();
                }
            }, null);
        }
    }

    /**
     * Trims the phone but not the password, so spaces inside a password are sent as typed.
     */
    public void login() {
        String phone = mEtPhone.getText().toString().trim();
        String password = mEtPassword.getText().toString();
        // Both errors are set before returning, so two empty fields are flagged together.
        mEtPhone.setError(phone.isEmpty() ? getString(R.string.required) : null);
        mEtPassword.setError(password.isEmpty() ? getString(R.string.required) : null);
        if (phone.isEmpty() || password.isEmpty()) return;
        Retrofit retrofit = AppUtils.createRetrofit(this);
        retrofit.create(AppApi.class).login(phone, password).enqueue(new ApiCallback<Authentication>(this, retrofit) {
            @Override
            public void onSuccess(Authentication authentication, Response<Authentication> response) {
                // The checkbox choice is stored with this account, not taken from the server.
                authentication.bioAuth = mCbBioAuth.isChecked();
                authentication.setCurrent(true);
                List<Authentication> accounts = AuthStore.Companion.getAccounts(LoginActivity.this);
                // Drops any stored account for the same customer id, so logging in again replaces
                // it instead of adding a duplicate.
                accounts.removeIf(account -> account.getCustomer().id == authentication.getCustomer().id);
                // Must come before the add below, so the new login ends up as the only current
                // account.
                accounts.forEach(account -> account.setCurrent(false));
                accounts.add(authentication);
                AuthStore.Companion.saveAccounts(LoginActivity.this, accounts);
                LoyaltyCardApp.isBioAuthPassed = true;
                // Starts job 1, the same start PushMessagingService makes when the messaging token
                // changes.
                startService(new Intent(LoginActivity.this, NotificationService.class).putExtra("arg_job", 1));
                openMain();
            }
        });
    }

    /**
     * Copies this intent's extras, such as "arg_appointment_id" or "arg_news_id", so MainActivity
     * can open the screen they point to. finish keeps the login screen out of the back stack.
     */
    public void openMain() {
        startActivity(new Intent(this, MainActivity.class).putExtras(getIntent()));
        finish();
    }
}
