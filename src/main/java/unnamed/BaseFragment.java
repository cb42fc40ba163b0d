/*
 * Gives each fragment, when attached, a Retrofit client and AppApi service built for the account
 * current at that moment, plus a progress dialog on the attached context. Subclasses must set
 * unbinder when they bind their views, because onDestroyView unbinds it directly.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.valritor.diamondnails.io.AppApi;

import retrofit2.Retrofit;

public abstract class BaseFragment extends Fragment {
    public Context context;
    public Retrofit retrofit;
    public AppApi apiService;
    public boolean isLoading;
    public ProgressDialog progressDialog;
    public Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        retrofit = AppUtils.createRetrofit(context);
        apiService = retrofit.create(AppApi.class);
        progressDialog = new ProgressDialog(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
