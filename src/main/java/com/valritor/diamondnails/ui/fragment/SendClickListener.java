/*
 * Forwards a debounced click on the send icon to FeedbackFragment.onClickSend, which also ignores
 * taps while a send is pending.
 */
package com.valritor.diamondnails.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SendClickListener extends DebouncingOnClickListener {
  private final FeedbackFragment fragment;

  public SendClickListener(FeedbackFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickSend();
  }
}
