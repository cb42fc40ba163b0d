/*
 * Shop contact details nested in Customer, which CustomerInfoFragment shows and opens as dial or
 * link intents.
 */
package com.valritor.diamondnails.io.model;

public class Staff {
    private String firstName;
    private String lastName;
    public String address;
    public String phone;
    public String facebook;
    public String instagram;
    public String whatsapp;
    public String website;
    public String policy;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
