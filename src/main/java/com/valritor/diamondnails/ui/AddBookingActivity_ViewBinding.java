/*
 * Binds AddBookingActivity's layout. Views are looked up, cast and stored in the activity's
 * fields, and clickable views get debouncing listeners that call the activity's handlers. Booking
 * status strings, status colors and the QR code size are loaded from resources. The constructor
 * does all binding at once, then unbind clears every view field and listener once, and a second
 * unbind throws. Views that carry listeners are also kept in this object's fields, because unbind
 * needs them to detach the listeners after the activity's references are gone.
 */
package com.valritor.diamondnails.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ceryle.segmentedbutton.SegmentedButton;
import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.valritor.diamondnails.R;

public final class AddBookingActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind, and unbind uses it to detect a repeated call.
	 */
	public AddBookingActivity target;
	public View etDateView;
	public View calendarDateView;
	public View etTimeView;
	public View tilTimeView;
	public View btnAmView;
	public View btnPmView;
	public View etServiceView;
	public View btnCancelView;
	public View tvHealthRecordView;

	public AddBookingActivity_ViewBinding(final AddBookingActivity activity, View view) {
		target = activity;
		// Views found with plain findViewById are optional. If the id is absent, the field is left
		// null instead of failing, so activity code must tolerate null for these.
		activity.mToolbar = Utils.castView(view.findViewById(R.id.toolbar), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		// findRequiredView throws if the id is missing and uses the quoted text to name which
		// field or method needed the view. Every view with a click handler here is looked up this
		// way.
		View etDate = Utils.findRequiredView(view, R.id.et_date, "method 'onClickDate'");
		activity.mEtDate = Utils.castView(etDate, R.id.et_date, "field 'mEtDate'", EditText.class);
		this.etDateView = etDate;
		// The debouncing listener drops a tap that arrives in quick succession after the previous
		// one, so a fast double tap runs onClickDate once.
		etDateView.setOnClickListener(new DebouncingOnClickListener() {
			@Override 
			public final void doClick(View view) {
				activity.onClickDate();
			}
		});

		// The calendar icon runs onmIvCalendarDateClicked first and then onClickDate, so it ends in
		// the same handler as the date field.
		View calendarDate = Utils.findRequiredView(view, R.id.iv_calendar_date, "method 'onmIvCalendarDateClicked' and method 'onClickDate'");
		activity.mIvCalendarDate = Utils.castView(calendarDate, R.id.iv_calendar_date, "field 'mIvCalendarDate'", ImageView.class);
		this.calendarDateView = calendarDate;
		calendarDateView.setOnClickListener(new DebouncingOnClickListener() {
			@Override 
			public final void doClick(View view) {
				activity.onmIvCalendarDateClicked();
				activity.onClickDate();
			}
		});

		activity.mLDate = Utils.castView(view.findViewById(R.id.l_date), R.id.l_date, "field 'mLDate'", ConstraintLayout.class);
		activity.mTilStatus = Utils.castView(view.findViewById(R.id.til_status), R.id.til_status, "field 'mTilStatus'", TextInputLayout.class);
		activity.mEtStatus = Utils.castView(view.findViewById(R.id.et_status), R.id.et_status, "field 'mEtStatus'", EditText.class);
		activity.mTilServices = Utils.castView(view.findViewById(R.id.til_service), R.id.til_service, "field 'mTilServices'", TextInputLayout.class);
		activity.mTilDate = Utils.castView(view.findViewById(R.id.til_data), R.id.til_data, "field 'mTilDate'", TextInputLayout.class);
		// The time field and its surrounding TextInputLayout, bound next, are separate click
		// targets with separate handlers, onmTvTimeClicked and onmTilTimeClicked.
		View etTime = Utils.findRequiredView(view, R.id.et_time, "method 'onmTvTimeClicked'");
		activity.mEtTime = Utils.castView(etTime, R.id.et_time, "field 'mEtTime'", EditText.class);
		this.etTimeView = etTime;
		etTimeView.setOnClickListener(new DebouncingOnClickListener() {
			@Override 
			public final void doClick(View view) {
				activity.onmTvTimeClicked();
			}
		});

		View tilTime = Utils.findRequiredView(view, R.id.til_time, "method 'onmTilTimeClicked'");
		activity.mTilTime = Utils.castView(tilTime, R.id.til_time, "field 'mTilTime'", TextInputLayout.class);
		this.tilTimeView = tilTime;
		tilTimeView.setOnClickListener(new DebouncingOnClickListener() {
			@Override 
			public final void doClick(View view) {
				activity.onmTilTimeClicked();
			}
		});

		// The AM and PM segments are bound one by one for their click handlers, while their
		// SegmentedButtonGroup is bound below only as a field.
		View btnAm = Utils.findRequiredView(view, R.id.btn_am, "method 'onmSmbAmClicked'");
		activity.mSmbAm = Utils.castView(btnAm, R.id.btn_am, "field 'mSmbAm'", SegmentedButton.class);
		this.btnAmView = btnAm;
		btnAmView.setOnClickListener(new DebouncingOnClickListener() {
			@Override 
			public final void doClick(View view) {
				activity.onmSmbAmClicked();
			}
		});

		View btnPm = Utils.findRequiredView(view, R.id.btn_pm, "method 'onmSmbPmClicked'");
		activity.mSmbPm = Utils.castView(btnPm, R.id.btn_pm, "field 'mSmbPm'", SegmentedButton.class);
		this.btnPmView = btnPm;
		btnPmView.setOnClickListener(new DebouncingOnClickListener() {
			@Override 
			public final void doClick(View view) {
				activity.onmSmbPmClicked();
			}
		});

		activity.mTabAmPm = Utils.castView(view.findViewById(R.id.tab_am_pm), R.id.tab_am_pm, "field 'mTabAmPm'", SegmentedButtonGroup.class);
		activity.mRvStartTime = Utils.castView(view.findViewById(R.id.rv_start_time), R.id.rv_start_time, "field 'mRvStartTime'", RecyclerView.class);
		activity.tvEmptyBlock = view.findViewById(R.id.tv_empty_block);
		activity.mEtNote = Utils.castView(view.findViewById(R.id.et_note), R.id.et_note, "field 'mEtNote'", EditText.class);
		View etService = Utils.findRequiredView(view, R.id.et_service, "method 'onSelectService'");
		activity.mEtService = Utils.castView(etService, R.id.et_service, "field 'mEtService'", EditText.class);
		this.etServiceView = etService;
		etServiceView.setOnClickListener(new DebouncingOnClickListener() {
			@Override 
			public final void doClick(View view) {
				activity.onSelectService();
			}
		});

		activity.mTilCustomerComment = Utils.castView(view.findViewById(R.id.til_note), R.id.til_note, "field 'mTilCustomerComment'", TextInputLayout.class);
		activity.mEtVoucherCode = Utils.castView(view.findViewById(R.id.et_voucher), R.id.et_voucher, "field 'mEtVoucherCode'", EditText.class);
		activity.mPgbLoadingBookingBlock = Utils.castView(view.findViewById(R.id.loading_booking_block), R.id.loading_booking_block, "field 'mPgbLoadingBookingBlock'", ProgressBar.class);
		activity.mIvQrCode = Utils.castView(view.findViewById(R.id.iv_qr_code), R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
		View btnCancel = Utils.findRequiredView(view, R.id.btnCancel, "method 'onClickCancelBooking'");
		// Stored as a plain View with no cast, so the activity only sees the cancel button as a
		// View.
		activity.btnCancel = btnCancel;
		this.btnCancelView = btnCancel;
		btnCancelView.setOnClickListener(new DebouncingOnClickListener() {
			@Override 
			public final void doClick(View view) {
				activity.onClickCancelBooking();
			}
		});

		// The health record view has a click handler but no field in the activity, so only this
		// binding keeps it, for unbind.
		this.tvHealthRecordView = Utils.findRequiredView(view, R.id.tvHealthRecord, "method 'onHealthRecord'");
		tvHealthRecordView.setOnClickListener(new DebouncingOnClickListener() {
			@Override 
			public final void doClick(View view) {
				activity.onHealthRecord();
			}
		});

		// Resource values are read once at bind time from the view's context. They are not views,
		// so unbind leaves them in place.
		Resources res = view.getContext().getResources();
		activity.mBookingStatuses = res.getStringArray(R.array.booking_status);
		activity.mBookingStatusColors = res.getIntArray(R.array.booking_status_colors);
		activity.mQrCodeSize = res.getDimensionPixelSize(R.dimen.qr_code_size);
	}

	@Override
	public final void unbind() {
		AddBookingActivity activity = this.target;
		// target is cleared first, so a second call fails here instead of touching views that are
		// already null.
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		activity.mToolbar = null;
		activity.mEtDate = null;
		activity.mIvCalendarDate = null;
		activity.mLDate = null;
		activity.mTilStatus = null;
		activity.mEtStatus = null;
		activity.mTilServices = null;
		activity.mTilDate = null;
		activity.mEtTime = null;
		activity.mTilTime = null;
		activity.mSmbAm = null;
		activity.mSmbPm = null;
		activity.mTabAmPm = null;
		activity.mRvStartTime = null;
		activity.tvEmptyBlock = null;
		activity.mEtNote = null;
		activity.mEtService = null;
		activity.mTilCustomerComment = null;
		activity.mEtVoucherCode = null;
		activity.mPgbLoadingBookingBlock = null;
		activity.mIvQrCode = null;
		activity.btnCancel = null;
		// Every anonymous listener above captures the activity, so removing the listeners stops
		// these views from holding the activity through them.
		this.etDateView.setOnClickListener(null);
		this.etDateView = null;
		this.calendarDateView.setOnClickListener(null);
		this.calendarDateView = null;
		this.etTimeView.setOnClickListener(null);
		this.etTimeView = null;
		this.tilTimeView.setOnClickListener(null);
		this.tilTimeView = null;
		this.btnAmView.setOnClickListener(null);
		this.btnAmView = null;
		this.btnPmView.setOnClickListener(null);
		this.btnPmView = null;
		this.etServiceView.setOnClickListener(null);
		this.etServiceView = null;
		this.btnCancelView.setOnClickListener(null);
		this.btnCancelView = null;
		this.tvHealthRecordView.setOnClickListener(null);
		this.tvHealthRecordView = null;
	}
}
