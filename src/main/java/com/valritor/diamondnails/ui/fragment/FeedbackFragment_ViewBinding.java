/*
 * Binds FeedbackFragment's sender label, feedback box and send icon. It attaches a text watcher
 * that calls onEditing and a debounced click listener that calls onClickSend. unbind clears the
 * fields and detaches both listeners.
 */
package com.valritor.diamondnails.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valritor.diamondnails.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  public FeedbackFragment target;

  public View feedbackView;

  /**
   * The watcher is kept so unbind can remove this exact instance from the text box.
   */
  public FeedbackTextWatcher feedbackTextWatcher;

  public View sendView;

  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.mTvSendFrom = Utils.castView(Utils.findRequiredView(source, R.id.tv_send_from, "field 'mTvSendFrom'"), R.id.tv_send_from, "field 'mTvSendFrom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_feedback, "field 'mEtFeedback' and method 'onEditing'");
    target.mEtFeedback = Utils.castView(view, R.id.et_feedback, "field 'mEtFeedback'", EditText.class);
    feedbackView = view;
    feedbackTextWatcher = new FeedbackTextWatcher(target);
    ((TextView) view).addTextChangedListener(feedbackTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_send_feedback, "field 'mIvSendFeedback' and method 'onClickSend'");
    target.mIvSendFeedback = Utils.castView(view, R.id.iv_send_feedback, "field 'mIvSendFeedback'", ImageView.class);
    sendView = view;
    view.setOnClickListener(new SendClickListener(target));
  }

  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    // A second unbind finds target null and throws before touching the views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSendFrom = null;
    target.mEtFeedback = null;
    target.mIvSendFeedback = null;

    ((TextView) feedbackView).removeTextChangedListener(feedbackTextWatcher);
    feedbackTextWatcher = null;
    feedbackView = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
