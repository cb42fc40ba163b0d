/*
 * A bookable service: the id goes into addBooking, and the name is shown in the selection dialog.
 */
package com.valritor.diamondnails.io.model;

public class Service {
    public long id;
    public String name;
}
