/*
 * Wraps one page of a paged list answer: the page's models and the pagination data, where
 * getTotalPages tells how many pages exist.
 */
package com.valritor.diamondnails.io.model;

import java.util.List;

public class AppResponse<T> {
    private List<T> models;
    private Pagination pagination;

    public List<T> getModels() {
        return models;
    }

    public Pagination getPagination() {
        return pagination;
    }
}
