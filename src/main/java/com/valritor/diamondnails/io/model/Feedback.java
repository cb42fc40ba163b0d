/*
 * JSON body for the feedbacks call, carrying only the text the customer wrote.
 */
package com.valritor.diamondnails.io.model;

public class Feedback {
    private String content;

    public Feedback(String content) {
        this.content = content;
    }
}
