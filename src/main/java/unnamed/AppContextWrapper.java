/*
 * Wraps a base context and forwards every call to it unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public class AppContextWrapper extends ContextWrapper {
    public AppContextWrapper(Context base) {
        super(base);
    }
}
