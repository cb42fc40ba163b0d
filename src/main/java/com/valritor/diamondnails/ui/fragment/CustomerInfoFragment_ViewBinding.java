/*
 * Binds CustomerInfoFragment's views from an inflated layout, wires their click handlers, and
 * undoes both on unbind. The constructor looks up each view by id and casts it into the fragment's
 * matching field. For each clickable view it keeps the view here and attaches a debounced listener
 * that calls back into the fragment. It also reads the QR code size in pixels from resources.
 * unbind may run only once: it nulls the fragment's view fields and detaches every stored
 * listener, which needs the view references saved during construction.
 */
package com.valritor.diamondnails.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valritor.diamondnails.R;

public class CustomerInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  public CustomerInfoFragment target;

  /**
   * These views are kept only so unbind can remove the click listeners attached in the
   * constructor.
   */
  public View avatarView;

  public View contentNumberView;

  public View contentFbView;

  public View contentInstagramView;

  public View contentWebView;

  public View contentReferLinkView;

  public View contentPolicyView;

  public View logoutView;

  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails here with an
   * exception carrying the quoted description, rather than leaving a null field. castView likewise
   * fails if the found view is not the declared type.
   */
  public CustomerInfoFragment_ViewBinding(final CustomerInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mSrl = Utils.castView(Utils.findRequiredView(source, R.id.srl, "field 'mSrl'"), R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mTvLevel = Utils.castView(Utils.findRequiredView(source, R.id.tv_level, "field 'mTvLevel'"), R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvBalance = Utils.castView(Utils.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'"), R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvCustomerId = Utils.castView(Utils.findRequiredView(source, R.id.tvCustomerId, "field 'mTvCustomerId'"), R.id.tvCustomerId, "field 'mTvCustomerId'", TextView.class);
    target.mIvQrCode = Utils.castView(Utils.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode'"), R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    // For a clickable view, one lookup is reused for the field, the saved reference and the
    // listener. The description names both the field and the handler, so a failure message points
    // at either.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClickAvatar'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new AvatarClickListener(target));
    target.mTvContentSeller = Utils.castView(Utils.findRequiredView(source, R.id.tv_content_seller, "field 'mTvContentSeller'"), R.id.tv_content_seller, "field 'mTvContentSeller'", TextView.class);
    target.mTvContentStreet = Utils.castView(Utils.findRequiredView(source, R.id.tv_content_address, "field 'mTvContentStreet'"), R.id.tv_content_address, "field 'mTvContentStreet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_content_number, "field 'mTvContentNumber' and method 'onClickPhone'");
    target.mTvContentNumber = Utils.castView(view, R.id.tv_content_number, "field 'mTvContentNumber'", TextView.class);
    contentNumberView = view;
    view.setOnClickListener(new PhoneClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_content_fb, "field 'mTvContentFb' and method 'onClickFb'");
    target.mTvContentFb = Utils.castView(view, R.id.tv_content_fb, "field 'mTvContentFb'", TextView.class);
    contentFbView = view;
    view.setOnClickListener(new FbClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_content_instagram, "field 'mTvContentInstagram' and method 'onClickInstagram'");
    target.mTvContentInstagram = Utils.castView(view, R.id.tv_content_instagram, "field 'mTvContentInstagram'", TextView.class);
    contentInstagramView = view;
    view.setOnClickListener(new InstagramClickListener(target));
    target.mTvContentWhatsapp = Utils.castView(Utils.findRequiredView(source, R.id.tv_content_whatsapp, "field 'mTvContentWhatsapp'"), R.id.tv_content_whatsapp, "field 'mTvContentWhatsapp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_content_web, "field 'mTvContentWeb' and method 'onClickWeb'");
    target.mTvContentWeb = Utils.castView(view, R.id.tv_content_web, "field 'mTvContentWeb'", TextView.class);
    contentWebView = view;
    view.setOnClickListener(new WebClickListener(target));
    target.mTvPolicy = Utils.castView(Utils.findRequiredView(source, R.id.tv_policy, "field 'mTvPolicy'"), R.id.tv_policy, "field 'mTvPolicy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_content_refer_link, "field 'mTvContentReferLink' and method 'onClickReferLink'");
    target.mTvContentReferLink = Utils.castView(view, R.id.tv_content_refer_link, "field 'mTvContentReferLink'", TextView.class);
    contentReferLinkView = view;
    view.setOnClickListener(new ReferLinkClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_content_policy, "field 'mTvContentPolicy' and method 'onClickPolicy'");
    target.mTvContentPolicy = Utils.castView(view, R.id.tv_content_policy, "field 'mTvContentPolicy'", TextView.class);
    contentPolicyView = view;
    view.setOnClickListener(new PolicyClickListener(target));
    target.mIvContentPolicyNext = Utils.castView(Utils.findRequiredView(source, R.id.iv_content_policy_next, "field 'mIvContentPolicyNext'"), R.id.iv_content_policy_next, "field 'mIvContentPolicyNext'", ImageView.class);
    // The logout view has no field on the fragment; it is found only to attach the listener, and
    // its handler also receives the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_logout, "method 'onClickLogout'");
    logoutView = view;
    view.setOnClickListener(new LogoutClickListener(target));

    // The size is read through the source view's context and converted to whole pixels for the
    // current screen density.
    Context context = source.getContext();
    target.mQrCodeSize = context.getResources().getDimensionPixelSize(R.dimen.qr_code_size);
  }

  @Override
  public void unbind() {
    CustomerInfoFragment target = this.target;
    // This check runs before anything is cleared, so a repeated call throws instead of
    // dereferencing the view references that were already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the int mQrCodeSize keeps its value.
    target.mSrl = null;
    target.mTvLevel = null;
    target.mTvBalance = null;
    target.mTvCustomerId = null;
    target.mIvQrCode = null;
    target.mIvAvatar = null;
    target.mTvContentSeller = null;
    target.mTvContentStreet = null;
    target.mTvContentNumber = null;
    target.mTvContentFb = null;
    target.mTvContentInstagram = null;
    target.mTvContentWhatsapp = null;
    target.mTvContentWeb = null;
    target.mTvPolicy = null;
    target.mTvContentReferLink = null;
    target.mTvContentPolicy = null;
    target.mIvContentPolicyNext = null;

    // Detaching each listener drops its reference to the fragment, so the views no longer route
    // clicks into it after unbind.
    avatarView.setOnClickListener(null);
    avatarView = null;
    contentNumberView.setOnClickListener(null);
    contentNumberView = null;
    contentFbView.setOnClickListener(null);
    contentFbView = null;
    contentInstagramView.setOnClickListener(null);
    contentInstagramView = null;
    contentWebView.setOnClickListener(null);
    contentWebView = null;
    contentReferLinkView.setOnClickListener(null);
    contentReferLinkView = null;
    contentPolicyView.setOnClickListener(null);
    contentPolicyView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
