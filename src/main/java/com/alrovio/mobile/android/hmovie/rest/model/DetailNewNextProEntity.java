/*
 * Carries a detail record of thirteen strings, a list of its own nested TrailerEntity and three
 * string lists, each with getters and setters, and implements Parcelable. writeToParcel writes
 * created_date, the trailer and episode lists, twelve strings, then actors and directors; the
 * protected constructor reads them back in that same order, and CREATOR hands that constructor to
 * the framework. A list that was null when written comes back as null, and both methods must be
 * changed together when a field is added or moved.
 */
package com.alrovio.mobile.android.hmovie.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetailNewNextProEntity implements Parcelable{

    private String created_date;
    private String link;
    private String views;
    private String title;
    private String synopsis;
    private String description;
    private String id;
    private String thumbnail;
    private String updated_date;
    private String status;
    private String lifestyle;
    private String lifestyle_id;
    private String lifestyle_type;
    private List<TrailerEntity> trailer;
    /**
     * Unlike DetailHilightEntity, episodes here are plain strings rather than nested objects.
     */
    private List<String> episode;
    private List<String> directors;
    private List<String> actors;

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLifestyle(String lifestyle) {
        this.lifestyle = lifestyle;
    }

    public void setLifestyle_id(String lifestyle_id) {
        this.lifestyle_id = lifestyle_id;
    }

    public void setLifestyle_type(String lifestyle_type) {
        this.lifestyle_type = lifestyle_type;
    }

    /**
     * Stores the caller's list reference without copying; the other list setters here behave the
     * same way.
     */
    public void setTrailer(List<TrailerEntity> trailer) {
        this.trailer = trailer;
    }

    public void setEpisode(List<String> episode) {
        this.episode = episode;
    }

    public void setDirectors(List<String> directors) {
        this.directors = directors;
    }

    public void setActors(List<String> actors) {
        this.actors = actors;
    }

    public String getCreated_date() {
        return created_date;
    }

    public String getLink() {
        return link;
    }

    public String getViews() {
        return views;
    }

    public String getTitle() {
        return title;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getThumbnail() {
        return thumbnail;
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

    public List<TrailerEntity> getTrailer() {
        return trailer;
    }

    /**
     * Typed as List<?>, so callers receive elements as Object and must cast them, even though the
     * field and setter hold String.
     */
    public List<?> getEpisode() {
        return episode;
    }

    public List<String> getDirectors() {
        return directors;
    }

    public List<String> getActors() {
        return actors;
    }

    /**
     * Separate from DetailHilightEntity.TrailerEntity despite identical fields, and a list of one
     * type cannot be assigned to the other. Serializable, so that writeToParcel can write a list of
     * them.
     */
    public static class TrailerEntity implements Serializable {
        /**
         * Fields match DetailHilightEntity.TrailerEntity, and the whole object travels by default
         * Java serialization inside the trailer list, so a field added here needs no change to the
         * parcel code.
         */
        private int position;
        private String title;
        private String thumbnail;
        private String file;
        private String quality;

        public void setPosition(int position) {
            this.position = position;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public int getPosition() {
            return position;
        }

        public String getTitle() {
            return title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getFile() {
            return file;
        }

        public String getQuality() {
            return quality;
        }
    }

    /**
     * Returning 0 declares that the written contents hold no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence has no watch_now slot, unlike DetailHilightEntity, so a Parcel written by one
     * class cannot be read by the other's constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.created_date);

        // each list is preceded by a flag byte: 0 when null, 1 when present
        if (this.trailer == null) {
            dest.writeByte((byte) 0x00);
        }else {
            dest.writeByte((byte) 0x01);
            dest.writeList(this.trailer);
        }

        if (this.episode == null){
            dest.writeByte((byte) 0x00);
        }else {
            dest.writeByte((byte) 0x01);
            dest.writeList(this.episode);
        }

        // These twelve strings must keep exactly this order to match the twelve readString calls
        // in the constructor; a swap would silently exchange two fields' text.
        dest.writeString(this.status);
        dest.writeString(this.link);
        dest.writeString(this.lifestyle_id);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.updated_date);
        dest.writeString(this.lifestyle_type);
        dest.writeString(this.thumbnail);
        dest.writeString(this.description);
        dest.writeString(this.views);
        dest.writeString(this.lifestyle);
        dest.writeString(this.synopsis);

        // actors and directors close the sequence, matching the constructor's last two flag
        // checks.
        if (this.actors == null) {
            dest.writeByte((byte) 0x00);
        }else {
            dest.writeByte((byte) 0x01);
            dest.writeList(this.actors);
        }

        if (this.directors == null) {
            dest.writeByte((byte) 0x00);
        }else {
            dest.writeByte((byte) 0x01);
            dest.writeList(this.directors);
        }

    }

    /**
     * Replays the write sequence. A flag byte other than 0x01 leaves the list null, so a trailer
     * written as null stays null, while a trailer written empty comes back as an empty ArrayList.
     */
    protected DetailNewNextProEntity(Parcel in) {
        this.created_date = in.readString();
        if (in.readByte() == 0x01) {
            this.trailer = new ArrayList<TrailerEntity>();
            in.readList(this.trailer, TrailerEntity.class.getClassLoader());
        } else {
            this.trailer = null;
        }

        if (in.readByte() == 0x01) {
            // episode comes back as an ArrayList of String, whatever List type was set before
            // writing.
            this.episode = new ArrayList<String>();
            in.readList(this.episode, String.class.getClassLoader());
        } else {
            this.episode = null;
        }

        this.status = in.readString();
        this.link = in.readString();
        this.lifestyle_id = in.readString();
        this.id = in.readString();
        this.title = in.readString();
        this.updated_date = in.readString();
        this.lifestyle_type = in.readString();
        this.thumbnail = in.readString();
        this.description = in.readString();
        this.views = in.readString();
        this.lifestyle = in.readString();
        this.synopsis = in.readString();

        if (in.readByte() == 0x01) {
            this.actors = new ArrayList<String>();
            in.readList(this.actors, String.class.getClassLoader());
        } else {
            this.actors = null;
        }

        if (in.readByte() == 0x01) {
            this.directors = new ArrayList<String>();
            in.readList(this.directors, String.class.getClassLoader());
        } else {
            this.directors = null;
        }
    }

    /**
     * Plain Creator resolves to Parcelable.Creator because the class implements Parcelable and
     * inherits that member type; createFromParcel delegates to the protected constructor.
     */
    public static final Creator<DetailNewNextProEntity> CREATOR = new Creator<DetailNewNextProEntity>() {
        @Override
        public DetailNewNextProEntity createFromParcel(Parcel in) {
            return new DetailNewNextProEntity(in);
        }

        @Override
        public DetailNewNextProEntity[] newArray(int size) {
            return new DetailNewNextProEntity[size];
        }
    };
}
