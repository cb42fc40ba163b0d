/*
 * One news item from the paged news list or the detail call. createdAt is formatted by FormatUtils
 * for display.
 */
package com.valritor.diamondnails.io.model;

public class News {
    private long id;
    public String title;
    public String content;
    public String createdAt;
    /**
     * NewsAdapter draws read items at half opacity.
     */
    public boolean isRead;

    public long getId() {
        return id;
    }
}
