/*
 * Drives the appointment detail and booking screens against the backend that the base class
 * starts, checking both what the screens show and what the server stores. Each test signs in
 * first, so requests carry a token. Asynchronous results are waited for with await, which runs the
 * main looper until the condition holds.
 */
package com.valritor.diamondnails;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.*;
import android.os.*;
import android.view.*;

import androidx.appcompat.app.AlertDialog;

import com.valritor.diamondnails.io.*;
import com.valritor.diamondnails.io.model.*;
import com.valritor.diamondnails.ui.*;

import java.util.List;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.*;

import unnamed.AppUtils;

public class AppointmentTest extends BackendTest {
    /**
     * Opens the detail screen with one parcelable extra, for the cases where the appointment
     * itself, or nothing, is passed instead of an id.
     */
    private AppointmentDetailActivity detail(String name, Parcelable value) {
        Intent intent = new Intent(app, AppointmentDetailActivity.class).putExtra(name, value);
        return Robolectric.buildActivity(AppointmentDetailActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsTheAppointmentAndRefreshes() throws Exception {
        signIn("0901000001", "anna123");
        // Books directly through the API so there is an appointment to open. The bold tag in the
        // note must end up as plain text on screen.
        Appointment booked = AppUtils.createRetrofit(app).create(AppApi.class)
                .addBooking("2030-01-02 10:00", List.of(1L), "<b>Red</b> please", "").execute().body();
        Intent intent = new Intent(app, AppointmentDetailActivity.class).putExtra("arg_appointment_id", booked.getId());
        AppointmentDetailActivity detail = Robolectric.buildActivity(AppointmentDetailActivity.class, intent).setup().get();
        await(() -> !detail.loading);
        // Title, time and note are joined so all three are checked at once. The backend's
        // yyyy-MM-dd time must show day first.
        assertEquals("Diamond 02/01/2030 10:00 Red please", detail.mTvTitle.getText() + " " + detail.mTvTime.getText() + " " + detail.mTvNote.getText());
        // Editing the note stored on the server proves that onRefresh fetches again rather than
        // reusing the loaded copy.
        backend.data.getAsJsonArray("appointments").get(0).getAsJsonObject().addProperty("note", "Pink");
        detail.onRefresh();
        await(() -> detail.mTvNote.getText().toString().equals("Pink"));

        // With the server stopped, a passed appointment must still fill the screen. With a null
        // extra, the screen must close itself.
        backend.stop();
        assertEquals("Diamond", detail("arg_appointment", booked).mTvTitle.getText().toString());
        assertTrue(detail("arg_appointment", null).isFinishing());
    }

    @Test
    public void bookingAndCancelling() throws Exception {
        signIn("0901000001", "anna123");
        AddBookingActivity booking = Robolectric.buildActivity(AddBookingActivity.class).setup().get();
        // Booking with nothing filled in must flag date, time and services together, not only the
        // first empty field.
        shadowOf(booking).clickMenuItem(R.id.action_book);
        assertTrue(booking.mTilDate.getError() != null && booking.mTilTime.getError() != null && booking.mTilServices.getError() != null);

        booking.mEtDate.performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so (2030, 0, 2) is 2 January 2030.
        datePicker.updateDate(2030, 0, 2);
        datePicker.getButton(BUTTON_POSITIVE).performClick();
        // Time blocks load once a date is chosen. The spinner hides when they arrive, and the
        // first morning slot is 09:00.
        await(() -> booking.mPgbLoadingBookingBlock.getVisibility() == View.GONE);
        assertEquals("09:00", booking.mTimes.get(0));
        // Switches to the afternoon slots; position 1 among them is expected to be 13:00.
        booking.onmSmbPmClicked();
        await(() -> booking.mRvStartTime.findViewHolderForAdapterPosition(1) != null);
        booking.mRvStartTime.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("13:00", booking.mEtTime.getText().toString());

        booking.onSelectService();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog services = (AlertDialog) ShadowDialog.getLatestDialog();
        // Rows 0 and 2 are checked. The server must receive their ids as strings "1" and "3", and
        // the field lists their names joined by a comma.
        services.getListView().performItemClick(null, 0, 0);
        services.getListView().performItemClick(null, 2, 2);
        services.getButton(BUTTON_POSITIVE).performClick();
        await(() -> booking.mEtService.getText().toString().equals("Manicure, Gel polish"));
        booking.mEtNote.setText("French tips");
        shadowOf(booking).clickMenuItem(R.id.action_book);
        await(() -> booking.appointment != null);
        // Only one appointment exists in this test, so index 0 is the new booking.
        assertEquals("[\"1\",\"3\"]", backend.data.getAsJsonArray("appointments").get(0).getAsJsonObject().get("serviceIds").toString());
        assertEquals("Pending", booking.mEtStatus.getText().toString());
        assertNotNull(booking.mIvQrCode.getDrawable());
        // The booked slot leaves the server's free times for that day and must return after
        // cancelling.
        assertFalse(backend.freeTimes("2030-01-02").contains("13:00"));

        booking.btnCancel.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
        await(() -> booking.mEtStatus.getText().toString().equals("Cancelled"));
        // Index 2 of the status colour table is the colour a cancelled booking shows.
        assertEquals(booking.mBookingStatusColors[2], booking.mEtStatus.getCurrentTextColor());
        assertTrue(backend.freeTimes("2030-01-02").contains("13:00"));
    }
}
