/*
 * Forwards a debounced click on the web view to CustomerInfoFragment.onClickWeb, with rapid repeat
 * taps dropped by the base class.
 */
package com.valritor.diamondnails.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class WebClickListener extends DebouncingOnClickListener {
  private final CustomerInfoFragment fragment;

  public WebClickListener(CustomerInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickWeb();
  }
}
