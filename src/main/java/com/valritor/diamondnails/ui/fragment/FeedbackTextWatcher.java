/*
 * Forwards every text change in the feedback box to FeedbackFragment.onEditing, passing the
 * updated text; the before and after hooks do nothing.
 */
package com.valritor.diamondnails.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

public final class FeedbackTextWatcher implements TextWatcher {
  private final FeedbackFragment fragment;

  public FeedbackTextWatcher(FeedbackFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {
    fragment.onEditing(text);
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
  }
}
