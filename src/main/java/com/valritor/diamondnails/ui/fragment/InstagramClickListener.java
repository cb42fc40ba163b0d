/*
 * Forwards a debounced click on the bound instagram view to CustomerInfoFragment.onClickInstagram,
 * with rapid repeat taps dropped by the ButterKnife base class.
 */
package com.valritor.diamondnails.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class InstagramClickListener extends DebouncingOnClickListener {
  private final CustomerInfoFragment fragment;

  public InstagramClickListener(CustomerInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickInstagram();
  }
}
