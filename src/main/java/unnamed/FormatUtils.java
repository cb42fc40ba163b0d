/*
 * Reformats backend timestamps for display.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class FormatUtils {
    /** "yyyy-MM-dd HH:mm", as the backend sends times, shown as "dd/MM/yyyy HH:mm". */
    public static String formatDateTime(String dateTime) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(dateTime));
        } catch (ParseException e) {
            // Text that does not start with a yyyy-MM-dd HH:mm time comes back unchanged. Trailing
            // text is ignored, so "2030-01-02 10:00:30" becomes "02/01/2030 10:00".
            return dateTime;
        }
    }
}
