package com.valritor.diamondnails.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.valritor.diamondnails.R;

import unnamed.ViewBindUtils;

/**
 * All six views are looked up as required. The description string names the field for error
 * messages.
 */
public class AppointmentDetailActivity_ViewBinding implements Unbinder {
	public AppointmentDetailActivity target;

	public AppointmentDetailActivity_ViewBinding(final AppointmentDetailActivity activity, android.view.View view) {
		target = activity;
		activity.mToolbar = ViewBindUtils.castView(ViewBindUtils.findRequiredView(view, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		activity.mAppbar = ViewBindUtils.castView(ViewBindUtils.findRequiredView(view, R.id.appbar, "field 'mAppbar'"), R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
		// mNewsTitle is bound to tv_title.
		activity.mNewsTitle = ViewBindUtils.castView(ViewBindUtils.findRequiredView(view, R.id.tv_title, "field 'mNewsTitle'"), R.id.tv_title, "field 'mNewsTitle'", TextView.class);
		activity.mTvTime = ViewBindUtils.castView(ViewBindUtils.findRequiredView(view, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'", TextView.class);
		activity.mTvNote = ViewBindUtils.castView(ViewBindUtils.findRequiredView(view, R.id.tv_note, "field 'mTvNote'"), R.id.tv_note, "field 'mTvNote'", TextView.class);
		activity.mSrl = ViewBindUtils.castView(ViewBindUtils.findRequiredView(view, R.id.srl, "field 'mSrl'"), R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
	}

	@Override
	public final void unbind() {
		AppointmentDetailActivity activity = this.target;
		// unbind may run only once; a second call throws.
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		activity.mToolbar = null;
		activity.mAppbar = null;
		activity.mNewsTitle = null;
		activity.mTvTime = null;
		activity.mTvNote = null;
		activity.mSrl = null;
	}
}
