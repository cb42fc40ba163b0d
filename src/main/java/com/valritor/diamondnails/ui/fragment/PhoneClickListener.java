package com.valritor.diamondnails.ui.fragment;

import android.view.View;

import unnamed.ViewClickListener;

/**
 * Forwards phone number clicks to the fragment; unbind removes it from the view.
 */
public final class PhoneClickListener extends ViewClickListener {
  private final CustomerInfoFragment fragment;

  public PhoneClickListener(CustomerInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickPhone();
  }
}
