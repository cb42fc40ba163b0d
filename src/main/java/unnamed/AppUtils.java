/*
 * Holds app-wide helpers: the backend URL setting, a Retrofit client that signs requests for the
 * current account, HTML text for TextViews and QR code bitmaps.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valritor.diamondnails.io.model.Authentication;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppUtils {
    public static final String BASE_URL = "https://backend.example/api-v1/";

    public static String getBaseUrl(Context context) {
        // A saved sp_base_url overrides BASE_URL; the tests write this key to aim the app at their
        // own server.
        return context.getSharedPreferences("sp_loyalty_card", Context.MODE_PRIVATE).getString("sp_base_url", BASE_URL);
    }

    public static Retrofit createRetrofit(Context context) {
        // The token is read once here and kept by the interceptor. A client built before signing
        // in or switching accounts keeps sending the old token, or none, until it is created
        // again.
        Authentication authentication = AuthStore.getCurrentAuthentication(context);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor(authentication != null ? authentication.getToken() : null))
                .build();
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl(context))
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static CharSequence formatText(Context context, String html, TextView textView) {
        // Setting the movement method on the target view makes links in the returned text
        // clickable once it is shown there. A null html gives empty text.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return html != null ? Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT) : "";
    }

    public static Bitmap createQrCode(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            // One int per pixel, size by size, filled row by row.
            int[] pixels = new int[size * size];
            for (int i = 0; i < pixels.length; i++) {
                // Index i is column i % size of row i / size; with size 3, i = 5 reads column 2 of
                // row 1.
                pixels[i] = matrix.get(i % size, i / size) ? Color.BLACK : Color.WHITE;
            }
            // RGB_565 has no alpha, which is enough for a black and white code.
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            // A failed encoding yields null, so callers must check before showing the result.
            return null;
        }
    }
}
