/*
 * Forwards a debounced click on the refer link view to CustomerInfoFragment.onClickReferLink, with
 * rapid repeat taps dropped by the ButterKnife base class.
 */
package com.valritor.diamondnails.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ReferLinkClickListener extends DebouncingOnClickListener {
  private final CustomerInfoFragment fragment;

  public ReferLinkClickListener(CustomerInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickReferLink();
  }
}
