/*
 * Lets a signed-in customer type and send feedback. onCreateView shows the shop staff name as the
 * sender and gives the send icon separate enabled and disabled images, and each text change
 * toggles whether the icon is enabled. onClickSend posts the trimmed text and, on success, clears
 * the box and notifies the host activity. It is guarded by the inherited isLoading flag and
 * progress dialog. The pending call is kept so that onDestroy can cancel it.
 */
package com.valritor.diamondnails.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.valritor.diamondnails.R;
import com.valritor.diamondnails.io.model.Authentication;
import com.valritor.diamondnails.io.model.Customer;
import com.valritor.diamondnails.io.model.Feedback;
import com.valritor.diamondnails.io.model.Staff;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiCallback;
import unnamed.AuthStore;
import unnamed.BaseFragment;
import unnamed.OnFeedbackSentListener;

public class FeedbackFragment extends BaseFragment {

    @BindView(R.id.et_feedback)
    public EditText mEtFeedback;

    @BindView(R.id.iv_send_feedback)
    public ImageView mIvSendFeedback;

    @BindView(R.id.tv_send_from)
    public TextView mTvSendFrom;

    public OnFeedbackSentListener listener;

    public Call<Feedback> sendCall;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFeedbackSentListener; otherwise this cast throws
        // ClassCastException at attach time.
        listener = (OnFeedbackSentListener) context;
    }

    @OnClick
    public void onClickSend() {
        // Taps are ignored while a send is in flight, and onFinish clears the flag, so taps cannot
        // start overlapping requests.
        if (isLoading) {
            return;
        }

        isLoading = true;
        progressDialog.show();
        sendCall = apiService.sendFeedback(new Feedback(mEtFeedback.getText().toString().trim()));
        sendCall.enqueue(new ApiCallback<Feedback>(context, retrofit) {
            @Override
            public void onSuccess(Feedback f, Response response) {
                Toast.makeText(context, R.string.send_feedback_susscess, Toast.LENGTH_LONG).show();
                // Clearing the text also fires the text watcher, which disables the send icon
                // again.
                mEtFeedback.setText("");
                listener.onFeedbackSent();
            }

            @Override
            public void onFinish() {
                isLoading = false;
                progressDialog.cancel();
            }
        });
    }

    @OnTextChanged
    public void onEditing(CharSequence editing) {
        // The icon is enabled only when the text has non-whitespace content; for example, "   "
        // leaves it disabled.
        mIvSendFeedback.setEnabled(!TextUtils.isEmpty(mEtFeedback.getText().toString().trim()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View feedView = inflater.inflate(R.layout.fragment_feedback, container, false);
        unbinder = ButterKnife.bind(this, feedView);
        // init sender
        Authentication auth = AuthStore.INSTANCE.getAuthentication(context);
        Customer customer = auth != null ? auth.getCustomer() : null;
        if (customer != null) {
            // show the shop's name as sender
            Staff staff = customer.getShop();
            mTvSendFrom.setText(
                    getString(R.string.send_from,
                            String.format("%s %s", staff.getFirstName() != null ? staff.getFirstName() : "",
                                    staff.getLastName() != null ? staff.getLastName() : "")));
        }
        // send button
        Drawable drEnable = AppCompatResources.getDrawable(context, R.drawable.ic_send_white_24dp);
        Drawable drDisable = AppCompatResources.getDrawable(context, R.drawable.ic_send_grey_24dp);
        StateListDrawable sld = new StateListDrawable();
        // Switching between the two images fades the outgoing one over 400 ms.
        sld.setExitFadeDuration(400);
        sld.addState(new int[]{android.R.attr.state_enabled}, drEnable);
        // A negated state attribute matches when the view is not enabled, so this entry supplies
        // the grey image for the disabled state.
        sld.addState(new int[]{- android.R.attr.state_enabled}, drDisable);
        mIvSendFeedback.setImageDrawable(sld);
        // This sets the initial state from the current text, because the watcher only reacts to
        // later edits.
        mIvSendFeedback.setEnabled(!TextUtils.isEmpty(mEtFeedback.getText().toString().trim()));

        return  feedView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An unfinished send is cancelled when the fragment is destroyed; sendCall stays null if
        // nothing was ever sent.
        if (sendCall != null) {
            sendCall.cancel();
        }
    }
}
