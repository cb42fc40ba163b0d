package com.valritor.diamondnails.ui.fragment;

import android.view.View;

import unnamed.ViewClickListener;

public final class SendClickListener extends ViewClickListener {
  private final FeedbackFragment fragment;

  public SendClickListener(FeedbackFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickSend();
  }
}
