/*
 * Forwards a debounced click on the bound fb view to CustomerInfoFragment.onClickFb, with rapid
 * repeat taps dropped by the ButterKnife base class.
 */
package com.valritor.diamondnails.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FbClickListener extends DebouncingOnClickListener {
  private final CustomerInfoFragment fragment;

  public FbClickListener(CustomerInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickFb();
  }
}
