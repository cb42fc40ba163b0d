/*
 * Lets the customer create a booking or view and cancel an existing one. With no "arg_appointment"
 * extra the screen starts empty: picking a date loads that day's free times, which showTimes
 * splits into morning and afternoon for TimeAdapter. onSelectService fetches the service list into
 * a multi-choice dialog. The book menu item validates date, time and services before calling
 * addBooking. When an appointment is given, or a booking or cancel call succeeds, showBooking
 * switches the screen to display its status, a QR code of its id and the cancel button.
 */
package com.valritor.diamondnails.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.ceryle.segmentedbutton.SegmentedButton;
import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.valritor.diamondnails.R;
import com.valritor.diamondnails.io.AppApi;
import com.valritor.diamondnails.io.model.Appointment;
import com.valritor.diamondnails.io.model.Service;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;
import retrofit2.Retrofit;

import unnamed.ApiCallback;
import unnamed.AppUtils;

public class AddBookingActivity extends BaseAuthActivity {
    public Toolbar mToolbar;
    public EditText mEtDate;
    public ImageView mIvCalendarDate;
    public ConstraintLayout mLDate;
    public TextInputLayout mTilStatus;
    public EditText mEtStatus;
    public TextInputLayout mTilServices;
    public TextInputLayout mTilDate;
    public EditText mEtTime;
    public TextInputLayout mTilTime;
    public SegmentedButton mSmbAm;
    public SegmentedButton mSmbPm;
    public SegmentedButtonGroup mTabAmPm;
    public RecyclerView mRvStartTime;
    public TextView tvEmptyBlock;
    public EditText mEtNote;
    public EditText mEtService;
    public TextInputLayout mTilCustomerComment;
    public EditText mEtVoucherCode;
    public ProgressBar mPgbLoadingBookingBlock;
    public ImageView mIvQrCode;
    public View btnCancel;
    /**
     * Indexed by Appointment.status in showBooking, in step with mBookingStatusColors.
     */
    public String[] mBookingStatuses;
    public int[] mBookingStatusColors;
    public int mQrCodeSize;

    public Retrofit retrofit;
    public AppApi api;
    /**
     * The booking on display. It is set only by showBooking, and onClickCancelBooking needs it
     * non-null.
     */
    public Appointment appointment;
    /**
     * Null until a date is picked. Once picked it holds the zero-padded form "yyyy-MM-dd", and
     * every check for a chosen date tests it against null.
     */
    public String mDate;
    /**
     * Which half of the day the time list shows: false for before noon, true for noon onward.
     */
    public boolean mPm;
    /**
     * All free times for mDate as the server sent them. mTimes is the filtered half that the
     * adapter shows.
     */
    public List<String> mBlocks = new ArrayList<>();
    public List<String> mTimes = new ArrayList<>();
    public List<Service> mServices = new ArrayList<>();
    /**
     * Parallel to mServices by index. It starts empty, so before the service list is loaded no
     * service counts as chosen.
     */
    public boolean[] mCheckedServices = new boolean[0];

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Stops when the activity is already finishing, so no layout, binding or network setup
        // runs for it.
        if (isFinishing()) return;
        setContentView(R.layout.activity_add_booking);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> finish());
        retrofit = AppUtils.createRetrofit(this);
        api = retrofit.create(AppApi.class);
        mRvStartTime.setLayoutManager(new LinearLayoutManager(this));
        mRvStartTime.setAdapter(new TimeAdapter());
        // Null when opened from MainActivity's book menu, which means a new booking.
        Appointment given = getIntent().getParcelableExtra("arg_appointment");
        if (given != null) {
            showBooking(given);
        }
    }

    /**
     * Hides the soft keyboard when the calendar icon is tapped, so it does not cover the date
     * picker.
     */
    public void onmIvCalendarDateClicked() {
        getSystemService(InputMethodManager.class).hideSoftInputFromWindow(mIvCalendarDate.getWindowToken(), 0);
    }

    /**
     * Opens a date picker that starts on today. A picked date replaces mDate and clears any
     * earlier time, because free times depend on the date.
     */
    public void onClickDate() {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, (picker, year, month, day) -> {
            // DatePicker months start at 0, hence month + 1. Month 0 and day 7 become "-01-07",
            // and the padding keeps the format fixed-width for the server.
            mDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
            mEtDate.setText(mDate);
            mTilDate.setError(null);
            mEtTime.setText("");
            loadBookingBlocks();
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // The minimum sits a second before now, so past days are greyed out while today stays
        // selectable.
        dialog.getDatePicker().setMinDate(today.getTimeInMillis() - 1000);
        dialog.show();
    }

    /**
     * Shows the time panel and spinner, then asks the server for the free times of mDate.
     */
    public void loadBookingBlocks() {
        mLDate.setVisibility(View.VISIBLE);
        mPgbLoadingBookingBlock.setVisibility(View.VISIBLE);
        // Clears the previous date's times at once, so they cannot be picked while the new list
        // loads.
        mBlocks.clear();
        showTimes(mPm);
        api.getBookingBlocks(mDate).enqueue(new ApiCallback<List<String>>(this, retrofit) {
            @Override
            public void onSuccess(List<String> blocks, Response<List<String>> response) {
                // Replaces the list with the server's own list, then redraws the current half of
                // the day.
                mBlocks = blocks;
                showTimes(mPm);
            }

            @Override
            public void onFinish() {
                // Hides the spinner in onFinish rather than onSuccess, so it does not stay visible
                // after a failed call.
                mPgbLoadingBookingBlock.setVisibility(View.GONE);
            }
        });
    }

    /** The free times of the chosen half of the day. */
    public void showTimes(boolean pm) {
        mPm = pm;
        mTimes.clear();
        for (String time : mBlocks) {
            // Compares strings, which matches clock order only for zero-padded "HH:mm" values.
            // "09:30" sorts before "12:00" and lands in the morning, while "12:00" itself and
            // "14:15" land in the afternoon.
            if (time.compareTo("12:00") >= 0 == mPm) mTimes.add(time);
        }
        mRvStartTime.getAdapter().notifyDataSetChanged();
        // An empty half shows the empty-block message instead of a blank list.
        tvEmptyBlock.setVisibility(mTimes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void onmSmbAmClicked() {
        showTimes(false);
    }

    public void onmSmbPmClicked() {
        showTimes(true);
    }

    /**
     * A time can only be picked after a date. Without one, the date field shows the required error
     * instead of opening the time panel.
     */
    public void onmTvTimeClicked() {
        if (mDate == null) {
            mTilDate.setError(getString(R.string.required));
        } else {
            mLDate.setVisibility(View.VISIBLE);
        }
    }

    public void onmTilTimeClicked() {
        onmTvTimeClicked();
    }

    /**
     * Fetches the services on every tap, then shows them in a multi-choice dialog whose checks
     * live in mCheckedServices.
     */
    public void onSelectService() {
        api.getServices().enqueue(new ApiCallback<List<Service>>(this, retrofit) {
            @Override
            public void onSuccess(List<Service> services, Response<List<Service>> response) {
                // The array is kept when the count is unchanged, so earlier ticks reappear when
                // the dialog is reopened. A different count starts every box unticked.
                if (mCheckedServices.length != services.size()) mCheckedServices = new boolean[services.size()];
                mServices = services;
                String[] names = new String[services.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = services.get(i).name;
                }
                // The dialog's listener writes each tick straight into mCheckedServices, and
                // onOptionsItemSelected later reads that same array.
                new AlertDialog.Builder(AddBookingActivity.this)
                        .setMultiChoiceItems(names, mCheckedServices, (dialog, which, checked) -> mCheckedServices[which] = checked)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            List<String> chosen = new ArrayList<>();
                            for (int i = 0; i < names.length; i++) {
                                if (mCheckedServices[i]) chosen.add(names[i]);
                            }
                            // Shows the chosen names joined by commas, for example "Manicure,
                            // Pedicure". With nothing ticked the field becomes empty.
                            mEtService.setText(String.join(", ", chosen));
                            mTilServices.setError(null);
                        })
                        .show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.book, menu);
        return true;
    }

    /**
     * Any menu item submits the booking. Service ids are collected by index, so mCheckedServices
     * and mServices must come from the same load.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        List<Long> serviceIds = new ArrayList<>();
        for (int i = 0; i < mCheckedServices.length; i++) {
            if (mCheckedServices[i]) serviceIds.add(mServices.get(i).id);
        }
        String required = getString(R.string.required);
        // All three errors are set or cleared together, so every missing field is marked at once
        // rather than one per tap.
        mTilDate.setError(mDate == null ? required : null);
        mTilTime.setError(mEtTime.length() == 0 ? required : null);
        mTilServices.setError(serviceIds.isEmpty() ? required : null);
        if (mDate != null && mEtTime.length() > 0 && !serviceIds.isEmpty()) {
            // planDate is the date, a space and the time text, for example mDate plus " 09:30".
            // Note and voucher are sent even when empty.
            api.addBooking(mDate + " " + mEtTime.getText(), serviceIds, mEtNote.getText().toString(), mEtVoucherCode.getText().toString())
                    .enqueue(new BookingCallback());
        }
        return true;
    }

    /**
     * Switches to display mode: status text and colour, a QR code encoding the appointment id, the
     * time panel hidden and cancel offered.
     */
    public void showBooking(Appointment appointment) {
        this.appointment = appointment;
        mTilStatus.setVisibility(View.VISIBLE);
        // Index lookup, so a status outside the array range throws.
        mEtStatus.setText(mBookingStatuses[appointment.status]);
        mEtStatus.setTextColor(mBookingStatusColors[appointment.status]);
        mIvQrCode.setImageBitmap(AppUtils.createQrCode(String.valueOf(appointment.getId()), mQrCodeSize));
        mLDate.setVisibility(View.GONE);
        btnCancel.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for confirmation first. On OK, the cancel call's answer goes through BookingCallback,
     * which redisplays the appointment with its new status.
     */
    public void onClickCancelBooking() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.cancel_booking_confirm)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> api.cancelBooking(appointment.getId()).enqueue(new BookingCallback()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Opens the current customer's health record link in whatever app handles ACTION_VIEW for that
     * URI.
     */
    public void onHealthRecord() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(authentication.getCustomer().healthRecordLink)));
    }

    /**
     * Shared by the add and cancel calls. Both answer with an Appointment, which is then shown.
     */
    public class BookingCallback extends ApiCallback<Appointment> {
        BookingCallback() {
            super(AddBookingActivity.this, retrofit);
        }

        @Override
        public void onSuccess(Appointment appointment, Response<Appointment> response) {
            showBooking(appointment);
        }
    }

    /**
     * Lists mTimes as plain text rows. Tapping a row copies that time into mEtTime and closes the
     * time panel.
     */
    public class TimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
            // An anonymous subclass, since RecyclerView.ViewHolder is abstract and no extra fields
            // are needed.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {};
            view.setOnClickListener(v -> {
                // Reads the position at click time, so a reused holder always picks the row it
                // currently shows.
                mEtTime.setText(mTimes.get(holder.getAdapterPosition()));
                mTilTime.setError(null);
                mLDate.setVisibility(View.GONE);
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mTimes.get(position));
        }

        @Override
        public int getItemCount() {
            return mTimes.size();
        }
    }
}
