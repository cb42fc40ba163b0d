/*
 * Forwards a debounced click on the phone number view to CustomerInfoFragment.onClickPhone, with
 * rapid repeat taps dropped.
 */
package com.valritor.diamondnails.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PhoneClickListener extends DebouncingOnClickListener {
  private final CustomerInfoFragment fragment;

  public PhoneClickListener(CustomerInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickPhone();
  }
}
