/*
 * Holds the same header values and row list as the other listing models, and can also travel
 * through an Android Parcel. writeToParcel writes the fields, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in the same order. Rows are a static
 * nested DataEntity with four more string fields, and they are written as Serializable objects
 * inside the parcelled list.
 */
package com.alrovio.mobile.android.hmovie.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpecialHilightEntity implements Parcelable {
    private int limit;
    private String status;
    private int total;
    private String lifestyle;
    /**
     * A flag byte in the parcel keeps a null list apart from an empty one.
     */
    private List<DataEntity> data;
    private int offset;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLifestyle(String lifestyle) {
        this.lifestyle = lifestyle;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public int getTotal() {
        return total;
    }

    public String getStatus() {
        return status;
    }

    public String getLifestyle() {
        return lifestyle;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Static nested class, unlike the inner DataEntity classes elsewhere, so it can be created
     * without an enclosing SpecialHilightEntity. Serializable, so that writeToParcel can write a
     * list of them.
     */
    public static class DataEntity implements Serializable {
        private String created_date;
        private String id;
        private String title;
        private String updated_date;
        private String thumbnail;
        private String lifestyle_type;
        private String views;
        private String description;
        private String lifestyle;
        private String synopsis;
        private String lifestyle_id;

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdated_date(String updated_date) {
            this.updated_date = updated_date;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setLifestyle_type(String lifestyle_type) {
            this.lifestyle_type = lifestyle_type;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLifestyle(String lifestyle) {
            this.lifestyle = lifestyle;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public void setLifestyle_id(String lifestyle_id) {
            this.lifestyle_id = lifestyle_id;
        }

        public String getCreated_date() {
            return created_date;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdated_date() {
            return updated_date;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getLifestyle_type() {
            return lifestyle_type;
        }

        public String getViews() {
            return views;
        }

        public String getDescription() {
            return description;
        }

        public String getLifestyle() {
            return lifestyle;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getLifestyle_id() {
            return lifestyle_id;
        }
    }

    /**
     * Declaring the Parcel constructor removes the implicit no-argument one. Without this
     * constructor, new SpecialHilightEntity() would not compile.
     */
    public SpecialHilightEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: limit, total, status, lifestyle, flag byte,
     * optional list, offset. Swapping two reads or adding a field on one side only shifts every
     * later value. For example, reading total before limit would swap those two numbers.
     */
    protected SpecialHilightEntity(Parcel in) {
        limit = in.readInt();
        total = in.readInt();
        status = in.readString();
        lifestyle = in.readString();
        // Only a flag of 0x01 creates a list; any other byte, including the 0x00 written for null,
        // leaves data null. An empty list was written as 0x01 followed by a zero-length list, so
        // it comes back as an empty ArrayList, not as null.
        if (in.readByte() == 0x01) {
            data = new ArrayList<DataEntity>();
            // The DataEntity class loader is passed so that the serialized rows can be resolved
            // back to their class.
            in.readList(data, DataEntity.class.getClassLoader());
        } else {
            data = null;
        }
        offset = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format, and it differs from the field declaration order.
        // It must stay in step with the Parcel constructor.
        dest.writeInt(limit);
        dest.writeInt(total);
        dest.writeString(status);
        dest.writeString(lifestyle);
        if (data == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // Each DataEntity goes through Java serialization because it implements Serializable,
            // so every row field travels with it.
            dest.writeList(data);
        }
        dest.writeInt(offset);
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances from a
     * parcel, so its name and modifiers must not change.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SpecialHilightEntity> CREATOR = new Parcelable.Creator<SpecialHilightEntity>() {
        @Override
        public SpecialHilightEntity createFromParcel(Parcel in) {
            return new SpecialHilightEntity(in);
        }

        @Override
        public SpecialHilightEntity[] newArray(int size) {
            // Only allocates the array; every slot stays null.
            return new SpecialHilightEntity[size];
        }
    };
}
