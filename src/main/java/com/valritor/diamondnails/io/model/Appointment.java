/*
 * Models a booking as the server returns it. Parcelable is implemented by round-tripping the whole
 * object through Gson, so AddBookingActivity can receive one through the "arg_appointment" intent
 * extra.
 */
package com.valritor.diamondnails.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/** Parcelled as its JSON, the form the backend sends it in. */
public class Appointment implements Parcelable {
    private long id;
    /**
     * Used by AddBookingActivity as an index into its status name and colour arrays, so it must
     * lie within their bounds.
     */
    public int status;
    private String staffName;
    private String planDate;
    private String note;

    /**
     * Reads back the single JSON string that writeToParcel writes. The two must stay paired. Gson
     * fills private fields reflectively, so every field survives the trip.
     */
    public static final Creator<Appointment> CREATOR = new Creator<Appointment>() {
        @Override
        public Appointment createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), Appointment.class);
        }

        @Override
        public Appointment[] newArray(int size) {
            return new Appointment[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, only one string.
        return 0;
    }

    public long getId() {
        return id;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getPlanDate() {
        return planDate;
    }

    public String getNote() {
        return note;
    }
}
