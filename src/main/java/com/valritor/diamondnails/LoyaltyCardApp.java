/*
 * Holds one process-wide flag, isBioAuthPassed, which LoginActivity sets to true after a
 * fingerprint match or a password login.
 */
package com.valritor.diamondnails;

import android.app.Application;

public class LoyaltyCardApp extends Application {
    /**
     * Static, so it is shared by every screen. Nothing shown here resets it, and it keeps its
     * value until the process ends.
     */
    public static boolean isBioAuthPassed;
}
