/*
 * Records in shared preferences, under sp_token_registered, whether the push token is registered;
 * apply() saves it in the background.
 */
package unnamed;

import android.content.Context;

public final class PushTokenHelper {
    public static void setTokenRegistered(Context context, boolean registered) {
        context.getSharedPreferences("sp_loyalty_card", Context.MODE_PRIVATE).edit()
                .putBoolean("sp_token_registered", registered).apply();
    }
}
