package com.valritor.diamondnails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;

import com.valritor.diamondnails.ui.AppointmentDetailActivity;
import com.valritor.diamondnails.ui.LoginActivity;
import com.valritor.diamondnails.ui.MainActivity;
import com.valritor.diamondnails.ui.list_account.AccountListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.AuthStore;

public class AuthTest extends BackendTest {
    @Test
    public void startWithoutAccountOpensAccountList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(main.isFinishing());
        assertEquals(AccountListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
