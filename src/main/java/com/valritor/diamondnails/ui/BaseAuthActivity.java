/*
 * Base for screens that need a signed-in account. onCreate loads the current Authentication for
 * subclasses. With no account, it clears the current mark and opens the account list. When
 * biometric login is enabled but has not yet passed in this process, it sends the user to
 * LoginActivity. Both redirects finish the activity, yet a subclass's onCreate keeps running after
 * super.onCreate returns.
 */
package com.valritor.diamondnails.ui;

import android.content.Intent;
import android.os.Bundle;

import com.valritor.diamondnails.LoyaltyCardApp;
import com.valritor.diamondnails.io.model.Authentication;
import com.valritor.diamondnails.ui.list_account.AccountListActivity;

import java.util.List;

import unnamed.AuthStore;

public abstract class BaseAuthActivity extends BaseActivity {
    public Authentication authentication;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        authentication = AuthStore.getCurrentAuthentication(this);
        if (authentication == null) {
            // Chưa đăng nhập --> chuyển đến màn hình đăng nhập
            openAccountList();
        } else if (authentication.getBioAuth() && !LoyaltyCardApp.isBioAuthPassed) {
            // Đã đăng nhập
            // Cho phép sinh trắc học
            // Không xác thực sinh trắc học.
            Intent intent = new Intent(BaseAuthActivity.this, LoginActivity.class);
            // When the original intent had extras, they are forwarded, and the new screen starts a
            // fresh task that replaces the back stack.
            if (getIntent().getExtras() != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtras(getIntent().getExtras());
            }
            intent.putExtra(LoginActivity.ARG_BIO_AUTH, true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Only the first account marked current loses the mark. The list is saved even when no account
     * was marked.
     */
    public final void openAccountList() {
        List<Authentication> mAccountList = AuthStore.Companion.getAccounts(this);
        Authentication mCurrentAccount = null;
        for (Authentication mAu : mAccountList) {
            if (mAu.getCurrent()) {
                mCurrentAccount = mAu;
                break;
            }
        }
        if (mCurrentAccount != null) {
            mCurrentAccount.setCurrent(false);
        }
        AuthStore.Companion.saveAccounts(this, mAccountList);

        Intent intent = new Intent(BaseAuthActivity.this, AccountListActivity.class);
        if (getIntent().getExtras() != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
