/*
 * Shows one appointment's staff name, planned date and note. The appointment arrives either whole
 * as a parcelable extra, which is displayed at once, or as an id, which is fetched through AppApi.
 * Swipe-to-refresh fetches it again by id. The request in flight is kept in a field so onDestroy
 * can cancel it.
 */
package com.valritor.diamondnails.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.valritor.diamondnails.R;
import com.valritor.diamondnails.io.AppApi;
import com.valritor.diamondnails.io.model.Appointment;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import unnamed.ApiCallback;
import unnamed.AppUtils;
import unnamed.FormatUtils;

public class AppointmentDetailActivity extends BaseAuthActivity implements SwipeRefreshLayout.OnRefreshListener {

	@BindView(R.id.toolbar)
	public Toolbar mToolbar;
	@BindView(R.id.appbar)
	public AppBarLayout mAppbar;
	@BindView(R.id.tv_title)
	public TextView mTvTitle;
	@BindView(R.id.tv_time)
	public TextView mTvTime;
	@BindView(R.id.tv_note)
	public TextView mTvNote;
	@BindView(R.id.srl)
	public SwipeRefreshLayout mSrl;

	public Retrofit retrofit;
	public AppApi api;
	public Appointment appointment;
	public Call<Appointment> call;
	public boolean loading;
	public long appointmentId;

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Intent intent = getIntent();
		// A whole appointment takes priority over a bare id. Either form that turns out unusable
		// finishes the screen before any layout is set.
		if (intent.hasExtra("arg_appointment")) {
			appointment = getIntent().getParcelableExtra("arg_appointment");
			if (appointment == null) {
				finish();
				return;
			}
			appointmentId = appointment.getId();
		} else if (intent.hasExtra("arg_appointment_id")) {
			// Long.MIN_VALUE is the sentinel for a missing or unreadable id.
			appointmentId = getIntent().getLongExtra("arg_appointment_id", Long.MIN_VALUE);
			if (appointmentId == Long.MIN_VALUE) {
				finish();
				return;
			}
		}

		setContentView(R.layout.activity_appointment_detail);
		ButterKnife.bind(this);
		mSrl.setOnRefreshListener(this);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				AppointmentDetailActivity.this.finish();
			}
		});

		retrofit = AppUtils.createRetrofit(this);
		api = retrofit.create(AppApi.class);

		// With no appointment extra, the appointment is fetched by id. With one, it is shown
		// straight from the extra, and a later refresh replaces it with server data.
		if (appointment == null && appointmentId != Integer.MIN_VALUE) {
			loadAppointment();
		} else {
			showAppointment();
		}
	}

	@Override
	public final void onRefresh() {
		loadAppointment();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (call != null) {
			call.cancel();
		}
	}

	public final void loadAppointment() {
		// Prevents overlapping requests from repeated refreshes. The flag is cleared only in
		// onFinish.
		if (loading) return;
		mSrl.setRefreshing(true);
		loading = true;
		// The loading flag allows only one request at a time, so this field holds the latest
		// request, the one onDestroy cancels.
		call = api.getAppointmentDetail(appointmentId);
		call.enqueue(new ApiCallback<Appointment>(this, retrofit) {
			@Override
			public final void onFinish() {
				mSrl.setRefreshing(false);
				loading = false;
			}

			@Override
			public final void onSuccess(Appointment appointment, Response<Appointment> response) {
				// The result replaces the field, because showAppointment reads only the field when
				// it renders.
				AppointmentDetailActivity.this.appointment = appointment;
				showAppointment();
			}
		});
	}

	/**
	 * Requires appointment to be non-null.
	 */
	public final void showAppointment() {
		mTvTitle.setText(appointment.getStaffName());
		mTvTime.setText(FormatUtils.formatDateTime(appointment.getPlanDate()));
		mTvNote.setText(AppUtils.formatText(this, appointment.getNote(), mTvNote));
	}
}
