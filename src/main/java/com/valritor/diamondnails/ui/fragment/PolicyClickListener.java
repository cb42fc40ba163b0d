/*
 * Forwards a debounced click on the policy view to CustomerInfoFragment.onClickPolicy, with rapid
 * repeat taps dropped by the ButterKnife base class.
 */
package com.valritor.diamondnails.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PolicyClickListener extends DebouncingOnClickListener {
  private final CustomerInfoFragment fragment;

  public PolicyClickListener(CustomerInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickPolicy();
  }
}
