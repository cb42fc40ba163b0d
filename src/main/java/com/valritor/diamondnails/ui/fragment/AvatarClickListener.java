/*
 * Forwards a debounced click on the avatar view to the bound CustomerInfoFragment's onClickAvatar,
 * with rapid repeat taps dropped by the ButterKnife base class.
 */
package com.valritor.diamondnails.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AvatarClickListener extends DebouncingOnClickListener {
  private final CustomerInfoFragment fragment;

  public AvatarClickListener(CustomerInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickAvatar();
  }
}
