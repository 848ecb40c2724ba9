package com.alrovio.mobile.android.hmovie.rest.model;

/**
 * One item of detail.php as WebviewDetailHTMLActivity shows it: the scalar fields only (the
 * trailer, episode, actor and director lists are left to DetailNewNextProEntity). description
 * is HTML.
 */
public class DetailEntity {

    private String id;
    private String title;
    private String description;
    private String thumbnail;
    private String synopsis;
    private String link;
    private String views;
    private String created_date;
    private String updated_date;
    private String status;
    private String lifestyle;
    private String lifestyle_id;
    private String lifestyle_type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getLink() {
        return link;
    }

    public String getViews() {
        return views;
    }

    public String getCreated_date() {
        return created_date;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public String getStatus() {
        return status;
    }

    public String getLifestyle() {
        return lifestyle;
    }

    public String getLifestyle_id() {
        return lifestyle_id;
    }

    public String getLifestyle_type() {
        return lifestyle_type;
    }
}
