/*
 * Forwards a debounced click on the logout view to CustomerInfoFragment.onClickLogout, passing
 * along the clicked view, with rapid repeat taps dropped.
 */
package com.valritor.diamondnails.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LogoutClickListener extends DebouncingOnClickListener {
  private final CustomerInfoFragment fragment;

  public LogoutClickListener(CustomerInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickLogout(view);
  }
}
