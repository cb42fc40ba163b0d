/*
 * Binds the six views of the appointment detail layout into AppointmentDetailActivity's fields and
 * clears them again on unbind. Every view is required, so a layout missing any of these ids fails
 * during binding with a message naming the field, rather than leaving a null field.
 */
package com.valritor.diamondnails.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.valritor.diamondnails.R;

public class AppointmentDetailActivity_ViewBinding implements Unbinder {
	public AppointmentDetailActivity target;

	public AppointmentDetailActivity_ViewBinding(final AppointmentDetailActivity activity, View view) {
		target = activity;
		// castView checks the found view against the field's type and fails with the same
		// description if the types differ.
		activity.mToolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		activity.mAppbar = Utils.castView(Utils.findRequiredView(view, R.id.appbar, "field 'mAppbar'"), R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
		activity.mTvTitle = Utils.castView(Utils.findRequiredView(view, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
		activity.mTvTime = Utils.castView(Utils.findRequiredView(view, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'", TextView.class);
		activity.mTvNote = Utils.castView(Utils.findRequiredView(view, R.id.tv_note, "field 'mTvNote'"), R.id.tv_note, "field 'mTvNote'", TextView.class);
		activity.mSrl = Utils.castView(Utils.findRequiredView(view, R.id.srl, "field 'mSrl'"), R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
	}

	@Override
	public final void unbind() {
		AppointmentDetailActivity activity = this.target;
		// target is nulled first, so a second unbind fails here instead of silently clearing
		// fields that are already null.
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		activity.mToolbar = null;
		activity.mAppbar = null;
		activity.mTvTitle = null;
		activity.mTvTime = null;
		activity.mTvNote = null;
		activity.mSrl = null;
	}
}
