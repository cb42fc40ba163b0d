/*
 * Holds one logged-in account as the login call returns it: the token, the customer, and two flags
 * added on the device.
 */
package com.valritor.diamondnails.io.model;

public class Authentication {
    private String token;
    public Customer customer;
    /**
     * Set from the login screen's checkbox, not from the server's answer.
     */
    public boolean bioAuth;
    /**
     * Marks the active account among those kept by AuthStore. LoginActivity clears it on all
     * others when a new login is added, and CustomerInfoFragment uses it to pick the account to
     * update.
     */
    private boolean current;

    public String getToken() {
        return token;
    }

    public Customer getCustomer() {
        return customer;
    }

    public boolean getBioAuth() {
        return bioAuth;
    }

    public boolean getCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
