package com.valritor.diamondnails.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Appointment implements Parcelable {
    private long id;
    public int status;
    private String staffName;
    private String planDate;
    private String note;

    public static final Creator<Appointment> CREATOR = new Creator<Appointment>() {
        @Override
        public Appointment createFromParcel(Parcel in) {
            Appointment appointment = new Appointment();
            appointment.id = in.readLong();
            appointment.status = in.readInt();
            appointment.staffName = in.readString();
            appointment.planDate = in.readString();
            appointment.note = in.readString();
            return appointment;
        }

        @Override
        public Appointment[] newArray(int size) {
            return new Appointment[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeInt(status);
        out.writeString(staffName);
        out.writeString(planDate);
        out.writeString(note);
    }

    @Override
    public int describeContents() {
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
