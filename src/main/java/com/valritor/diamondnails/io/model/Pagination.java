/*
 * Paging data from an AppResponse. Only the total page count is read.
 */
package com.valritor.diamondnails.io.model;

public class Pagination {
    private int totalPages;

    public int getTotalPages() {
        return totalPages;
    }
}
