package com.alrovio.mobile.android.hmovie.rest.model;

/**
 * One item of detail.php as WebviewDetailHTMLActivity shows it: its title and its HTML
 * description (DetailNewNextProEntity reads the same answer whole).
 */
public class DetailEntity {

    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
