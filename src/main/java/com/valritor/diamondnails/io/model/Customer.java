/*
 * Holds the customer's profile as the server sends it, shown by CustomerInfoFragment and cached
 * inside each stored Authentication.
 */
package com.valritor.diamondnails.io.model;

public class Customer {
    /**
     * LoginActivity compares this id to drop an older stored account for the same customer.
     */
    public long id;
    public String name;
    public String phone;
    public String level;
    public long balance;
    public String customerId;
    public String avatar;
    public String referLink;
    public String healthRecordLink;
    /**
     * Typed as Staff. Its contact fields describe the shop shown on the customer screen.
     */
    private Staff shop;

    public Staff getShop() {
        return shop;
    }
}
