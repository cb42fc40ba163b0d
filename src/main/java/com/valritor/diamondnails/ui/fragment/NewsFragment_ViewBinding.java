/*
 * Binds NewsFragment's list and swipe-refresh views by id, failing with an exception if either is
 * missing or of another type. unbind nulls both and throws if called twice.
 */
package com.valritor.diamondnails.ui.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valritor.diamondnails.R;

public class NewsFragment_ViewBinding implements Unbinder {
  public NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.mRvItem = Utils.castView(Utils.findRequiredView(source, R.id.rv_item, "field 'mRvItem'"), R.id.rv_item, "field 'mRvItem'", XRecyclerView.class);
    target.mSrl = Utils.castView(Utils.findRequiredView(source, R.id.srl, "field 'mSrl'"), R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a repeated unbind is caught by the check above.
    this.target = null;

    target.mRvItem = null;
    target.mSrl = null;
  }
}
