/*
 * Holds a header of limit, offset and total (ints) and status and lifestyle (strings), plus a list
 * of DataEntity rows of seven string fields. Getters and setters only copy values in and out, so
 * unset ints read 0 and unset references read null.
 */
package com.alrovio.mobile.android.hmovie.rest.model;

import java.util.List;

public class ReviewEntity {

    private int limit;
    private String status;
    private int total;
    private String lifestyle;
    /**
     * A null list and an empty list are different states here, so callers must check for null
     * before iterating.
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
     * The non-static inner class ties each row to an enclosing ReviewEntity. Building one in code
     * needs outer.new DataEntity().
     */
    public class DataEntity {
        private String created_date;
        private String id;
        private String title;
        private String updated_date;
        private String thumbnail;
        /**
         * The view count arrives as a String, so converting it is left to the caller, who must
         * handle null or text that is not a number.
         */
        private String views;
        private String lifestyle;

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

        public void setViews(String views) {
            this.views = views;
        }

        public void setLifestyle(String lifestyle) {
            this.lifestyle = lifestyle;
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

        public String getViews() {
            return views;
        }

        public String getLifestyle() {
            return lifestyle;
        }
    }
}
