/*
 * Carries one detail record: thirteen strings, two string lists and three lists of nested static
 * types, each with plain getters and setters. It also implements Parcelable so a record can be
 * written into an Android Parcel and rebuilt: writeToParcel emits the fields in a fixed sequence,
 * the protected Parcel constructor reads them back in that same sequence, and CREATOR exposes that
 * constructor to the framework. A list that was null when written comes back as null rather than
 * empty. Adding, removing or reordering a parceled field means changing writeToParcel and the
 * constructor together.
 */
package com.alrovio.mobile.android.hmovie.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetailHilightEntity implements Parcelable {

    private String created_date;
    private String views;
    private String synopsis;
    private String updated_date;
    private String description;
    private String id;
    private String thumbnail;
    private String title;
    private String link;
    private String lifestyle;
    private String lifestyle_id;
    private String lifestyle_type;
    private String status;
    private List<String> actors;
    private List<String> directors;
    private List<Watch_nowEntity> watch_now;
    private List<TrailerEntity> trailer;
    private List<EpisodeEntity> episode;

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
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

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Stores the caller's list reference, not a copy; every list setter in this class does the
     * same.
     */
    public void setActors(List<String> actors) {
        this.actors = actors;
    }

    public void setDirectors(List<String> directors) {
        this.directors = directors;
    }

    public void setWatch_now(List<Watch_nowEntity> watch_now) {
        this.watch_now = watch_now;
    }

    public void setTrailer(List<TrailerEntity> trailer) {
        this.trailer = trailer;
    }

    public void setEpisode(List<EpisodeEntity> episode) {
        this.episode = episode;
    }

    public String getCreated_date() {
        return created_date;
    }

    public String getViews() {
        return views;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getUpdated_date() {
        return updated_date;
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

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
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

    public String getStatus() {
        return status;
    }

    /**
     * Returns the stored list itself, or null if it was never set or was null when parceled, so
     * callers must check for null before iterating.
     */
    public List<String> getActors() {
        return actors;
    }

    public List<String> getDirectors() {
        return directors;
    }

    public List<Watch_nowEntity> getWatch_now() {
        return watch_now;
    }

    public List<TrailerEntity> getTrailer() {
        return trailer;
    }

    public List<EpisodeEntity> getEpisode() {
        return episode;
    }

    /**
     * Static and Serializable, like the other nested classes here, so that writeToParcel can write
     * a list of them.
     */
    public static class Watch_nowEntity implements Serializable {
        /**
         * Instances travel through writeToParcel inside a list by default Java serialization, so a
         * field added here is carried without any change to the parcel code.
         */
        private String description;
        private String thumbnail;
        private String content_id;
        private String product_id;
        private String title;
        private String lifestyle;
        private String id;
        private String project_id;
        private String scope;
        private String content_type;

        public void setDescription(String description) {
            this.description = description;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setContent_id(String content_id) {
            this.content_id = content_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLifestyle(String lifestyle) {
            this.lifestyle = lifestyle;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public String getDescription() {
            return description;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getContent_id() {
            return content_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getTitle() {
            return title;
        }

        public String getLifestyle() {
            return lifestyle;
        }

        public String getId() {
            return id;
        }

        public String getProject_id() {
            return project_id;
        }

        public String getScope() {
            return scope;
        }

        public String getContent_type() {
            return content_type;
        }
    }

    public static class TrailerEntity implements Serializable {
        private int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Declaration order inside this class has no effect on the Parcel sequence, which is fixed
         * only by writeToParcel and the constructor.
         */
        private String title;
        private String thumbnail;
        private String file;
        private String quality;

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
     * Has the same ten string fields as Watch_nowEntity plus an int position, but is a separate
     * type, so a Watch_nowEntity list cannot be assigned to episode or the reverse.
     */
    public static class EpisodeEntity implements Serializable {
        private String description;
        private String thumbnail;
        private String content_id;
        private String product_id;
        private String title;
        private String lifestyle;
        private String id;
        private String project_id;
        private String scope;
        private String content_type;
        private int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setContent_id(String content_id) {
            this.content_id = content_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLifestyle(String lifestyle) {
            this.lifestyle = lifestyle;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public String getDescription() {
            return description;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getContent_id() {
            return content_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getTitle() {
            return title;
        }

        public String getLifestyle() {
            return lifestyle;
        }

        public String getId() {
            return id;
        }

        public String getProject_id() {
            return project_id;
        }

        public String getScope() {
            return scope;
        }

        public String getContent_type() {
            return content_type;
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
     * Fixed write sequence that the Parcel constructor replays. With trailer null, watch_now
     * holding two entries and episode empty, the Parcel receives created_date, byte 0, byte 1 plus
     * a two-element list, byte 1 plus an empty list, then the twelve strings and the two flagged
     * string lists; reading it back gives trailer null, a watch_now of two and episode as an empty
     * ArrayList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // created_date goes first here and in the constructor; writeString accepts null and
        // readString then returns null, so string fields need no flag.
        dest.writeString(this.created_date);

        // each list is preceded by a flag byte: 0 when null, 1 when present
        if (this.trailer == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(this.trailer);
        }

        if (this.watch_now == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(this.watch_now);
        }

        if (this.episode == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(this.episode);
        }

        // These twelve strings must stay in exactly this order to match the twelve readString
        // calls in the constructor; swapping two would silently put one field's text into the
        // other.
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

        // actors and directors come last, after the strings, matching the constructor's final two
        // flag checks.
        if (this.actors == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(this.actors);
        }

        if (this.directors == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(this.directors);
        }
    }

    /**
     * Reads in the exact sequence writeToParcel wrote. Each flag is compared with 0x01 only, so
     * any other byte leaves that list null, and a list that was empty when written comes back as a
     * new empty ArrayList, not null.
     */
    protected DetailHilightEntity(Parcel in) {
        this.created_date = in.readString();
        if (in.readByte() == 0x01) {
            // A fresh ArrayList is filled in place, so after a round trip the list is an ArrayList
            // whatever List type was set before writing.
            this.trailer = new ArrayList<TrailerEntity>();
            in.readList(this.trailer, TrailerEntity.class.getClassLoader());
        } else {
            this.trailer = null;
        }

        if (in.readByte() == 0x01) {
            this.watch_now = new ArrayList<Watch_nowEntity>();
            in.readList(this.watch_now, Watch_nowEntity.class.getClassLoader());
        } else {
            this.watch_now = null;
        }

        if (in.readByte() == 0x01) {
            this.episode = new ArrayList<EpisodeEntity>();
            in.readList(this.episode, EpisodeEntity.class.getClassLoader());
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
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects;
     * createFromParcel delegates to the protected constructor, and newArray supplies typed arrays
     * of the requested size.
     */
    public static final Parcelable.Creator<DetailHilightEntity> CREATOR = new Parcelable.Creator<DetailHilightEntity>() {
        @Override
        public DetailHilightEntity createFromParcel(Parcel source) {
            return new DetailHilightEntity(source);
        }

        @Override
        public DetailHilightEntity[] newArray(int size) {
            return new DetailHilightEntity[size];
        }
    };
}
