/*
 * Reads and writes the saved account list as JSON in the app's shared preferences and finds the
 * account marked current. Each read parses a fresh list, so changes to that list reach storage
 * only through saveAccounts.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valritor.diamondnails.io.model.Authentication;

import java.util.List;

/** The saved accounts, as a JSON list under sp_aus; the one flagged current is signed in. */
public final class AuthStore {
    public static final Companion Companion = new Companion();
    public static final AuthStore INSTANCE = new AuthStore();

    public static Authentication getCurrentAuthentication(Context context) {
        for (Authentication authentication : Companion.getAccounts(context)) {
            // The first account flagged current wins. If no account is flagged, or none is saved,
            // the result is null.
            if (authentication.getCurrent()) return authentication;
        }
        return null;
    }

    public Authentication getAuthentication(Context context) {
        return getCurrentAuthentication(context);
    }

    public static final class Companion {
        public List<Authentication> getAccounts(Context context) {
            String json = context.getSharedPreferences("sp_loyalty_card", Context.MODE_PRIVATE).getString("sp_aus", "[]");
            // With nothing saved, the default "[]" parses to an empty list that callers may add to
            // and save back.
            return new Gson().fromJson(json, new TypeToken<List<Authentication>>() {}.getType());
        }

        public void saveAccounts(Context context, List<Authentication> accounts) {
            context.getSharedPreferences("sp_loyalty_card", Context.MODE_PRIVATE).edit()
                    .putString("sp_aus", new Gson().toJson(accounts)).apply();
        }
    }
}
