/*
 * Shows the customer's loyalty card and the shop's contacts, and lets the customer change the
 * avatar, share the refer link or open the account list. It first draws the customer cached in the
 * current stored account, then refreshes from the server. CustomerCallback handles both the
 * refresh and the avatar upload: it writes the returned customer back into the current account in
 * AuthStore and redraws. The avatar image is downloaded on a background thread and posted to its
 * view.
 */
package com.valritor.diamondnails.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.valritor.diamondnails.R;
import com.valritor.diamondnails.io.model.Authentication;
import com.valritor.diamondnails.io.model.Customer;
import com.valritor.diamondnails.io.model.Staff;
import com.valritor.diamondnails.ui.BaseAuthActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;
import retrofit2.Response;

import unnamed.ApiCallback;
import unnamed.AppUtils;
import unnamed.AuthStore;
import unnamed.BaseFragment;

public class CustomerInfoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code that onActivityResult checks to recognise the image picker's result.
     */
    public static final int REQUEST_AVATAR = 1;

    public SwipeRefreshLayout mSrl;
    public TextView mTvLevel;
    public TextView mTvBalance;
    public TextView mTvCustomerId;
    public ImageView mIvQrCode;
    public ImageView mIvAvatar;
    public TextView mTvContentSeller;
    public TextView mTvContentStreet;
    public TextView mTvContentNumber;
    public TextView mTvContentFb;
    public TextView mTvContentInstagram;
    public TextView mTvContentWhatsapp;
    public TextView mTvContentWeb;
    public TextView mTvPolicy;
    public TextView mTvContentReferLink;
    public TextView mTvContentPolicy;
    public ImageView mIvContentPolicyNext;
    public int mQrCodeSize;

    /**
     * The last customer shown. The contact and share handlers read it, so they need showCustomer
     * to have run.
     */
    public Customer customer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        mSrl.setOnRefreshListener(this);
        // Draws the cached customer at once, before the network answer arrives. Nothing is drawn
        // when no account is stored.
        Authentication authentication = AuthStore.INSTANCE.getAuthentication(context);
        if (authentication != null) {
            showCustomer(authentication.getCustomer());
        }
        // The refresh runs even when the cached data was just shown, so the screen ends on the
        // server's copy.
        onRefresh();
        return view;
    }

    /**
     * Also called by the swipe gesture. The spinner is started by hand for the first load, where
     * no gesture started it.
     */
    @Override
    public void onRefresh() {
        mSrl.setRefreshing(true);
        apiService.getCustomerInfo().enqueue(new CustomerCallback());
    }

    /**
     * shop is dereferenced without a check, so the server must always send it.
     */
    public void showCustomer(Customer customer) {
        this.customer = customer;
        Staff shop = customer.getShop();
        mTvLevel.setText(customer.level);
        mTvBalance.setText(String.valueOf(customer.balance));
        mTvCustomerId.setText(customer.customerId);
        // The QR code encodes the customerId string, the same text shown next to it.
        mIvQrCode.setImageBitmap(AppUtils.createQrCode(customer.customerId, mQrCodeSize));
        mTvContentSeller.setText(String.format("%s %s", shop.getFirstName(), shop.getLastName()));
        mTvContentStreet.setText(shop.address);
        mTvContentNumber.setText(shop.phone);
        mTvContentFb.setText(shop.facebook);
        mTvContentInstagram.setText(shop.instagram);
        mTvContentWhatsapp.setText(shop.whatsapp);
        mTvContentWeb.setText(shop.website);
        mTvPolicy.setText(AppUtils.formatText(context, shop.policy, mTvPolicy));
        mTvContentReferLink.setText(customer.referLink);
        String avatar = customer.avatar;
        if (avatar != null) {
            // The download runs off the main thread, because network access there would throw.
            // Only the finished bitmap is handed back through post.
            new Thread(() -> {
                try (InputStream in = new URL(avatar).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // post runs the update on the UI thread, the only thread allowed to touch the
                    // view.
                    mIvAvatar.post(() -> mIvAvatar.setImageBitmap(bitmap));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    /**
     * Lets the user pick any image. The result comes back to onActivityResult with REQUEST_AVATAR.
     */
    public void onClickAvatar() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_AVATAR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancelled picks and results without data.
        if (requestCode != REQUEST_AVATAR || resultCode != Activity.RESULT_OK || data == null) return;
        try (InputStream in = context.getContentResolver().openInputStream(data.getData())) {
            // Reads the whole picked image into memory before upload.
            byte[] image = Okio.buffer(Okio.source(in)).readByteArray();
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), image);
            mSrl.setRefreshing(true);
            // Uploads it as the multipart field "avatar" with file name "avatar". The answer is a
            // Customer, so the same callback stores and redraws it.
            apiService.uploadAvatar(MultipartBody.Part.createFormData("avatar", "avatar", body)).enqueue(new CustomerCallback());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onClickPhone() {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customer.getShop().phone)));
    }

    public void onClickFb() {
        openLink(customer.getShop().facebook);
    }

    public void onClickInstagram() {
        openLink(customer.getShop().instagram);
    }

    public void onClickWeb() {
        openLink(customer.getShop().website);
    }

    /**
     * Any link the shop gives, including null, goes to ACTION_VIEW as it is.
     */
    public void openLink(String link) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * Offers the refer link as plain text through the system chooser.
     */
    public void onClickReferLink() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, customer.referLink);
        startActivity(Intent.createChooser(share, null));
    }

    /**
     * Toggles the policy text, rotating the arrow 90 degrees while it is open.
     */
    public void onClickPolicy() {
        boolean show = mTvPolicy.getVisibility() != View.VISIBLE;
        mTvPolicy.setVisibility(show ? View.VISIBLE : View.GONE);
        mIvContentPolicyNext.setRotation(show ? 90 : 0);
    }

    /**
     * Needs the host activity to be a BaseAuthActivity, or the cast fails.
     */
    public void onClickLogout(View view) {
        ((BaseAuthActivity) getActivity()).openAccountList();
    }

    /** Shows the customer that the server answered and keeps it in the current account. */
    public class CustomerCallback extends ApiCallback<Customer> {
        /**
         * Uses the fragment's context and retrofit, so it must be built while the fragment is
         * attached.
         */
        CustomerCallback() {
            super(context, retrofit);
        }

        @Override
        public void onSuccess(Customer customer, Response<Customer> response) {
            // Updates every account flagged current, normally exactly one, so the cached copy used
            // at next launch matches the server.
            List<Authentication> accounts = AuthStore.Companion.getAccounts(context);
            for (Authentication account : accounts) {
                if (account.getCurrent()) account.customer = customer;
            }
            AuthStore.Companion.saveAccounts(context, accounts);
            showCustomer(customer);
        }

        @Override
        public void onFinish() {
            mSrl.setRefreshing(false);
        }
    }
}
