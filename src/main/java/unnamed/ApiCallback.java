/*
 * Turns Retrofit results into one success hook and one shared error path. A successful HTTP status
 * hands the parsed body to onSuccess. Any other status shows a toast with the server's message
 * field, and a transport failure shows a generic network error. Subclasses can clear their loading
 * state in onFinish.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.valritor.diamondnails.R;

import java.lang.annotation.Annotation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/** A cancelled call gets nothing, as its screen is gone; every other one ends in onFinish(). */
public abstract class ApiCallback<T> implements Callback<T> {
    private final Context context;
    private final Retrofit retrofit;

    public ApiCallback(Context context, Retrofit retrofit) {
        this.context = context;
        this.retrofit = retrofit;
    }

    public abstract void onSuccess(T body, Response<T> response);

    public void onFinish() {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            // The body may be null here, for example when a successful response is empty, and
            // onSuccess receives it unchecked.
            onSuccess(response.body(), response);
        } else {
            String message;
            try {
                // The error body is parsed as a JSON object with this Retrofit's own converter.
                // Non-JSON text or a missing message field throws, and the catch falls back to the
                // generic string.
                message = retrofit.<JsonObject>responseBodyConverter(JsonObject.class, new Annotation[0])
                        .convert(response.errorBody()).get("message").getAsString();
            } catch (Exception e) {
                message = context.getString(R.string.network_error);
            }
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
        onFinish();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (call.isCanceled()) return;
        Toast.makeText(context, R.string.network_error, Toast.LENGTH_LONG).show();
        onFinish();
    }
}
