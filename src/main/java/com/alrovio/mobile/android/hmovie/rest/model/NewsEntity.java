package com.alrovio.mobile.android.hmovie.rest.model;

import java.util.List;

/**
 * The news shelf (list.php?shelf=news): same shape as the other list entities. Unset ints stay 0
 * and data stays null.
 */
public class NewsEntity {

    private String status;
    private String lifestyle;
    private int total;
    private int limit;
    private int offset;
    private List<DataEntity> data;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLifestyle(String lifestyle) {
        this.lifestyle = lifestyle;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getData.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public String getLifestyle() {
        return lifestyle;
    }

    public int getTotal() {
        return total;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Inner, not static, so instances need an enclosing NewsEntity and are created as outer.new
     * DataEntity().
     */
    public class DataEntity {
        /**
         * views is a String, so parse it before any numeric use and handle null.
         */
        private String views;
        private String title;
        private String updated_date;
        private String thumbnail;
        private String created_date;
        private String lifestyle;
        private String id;

        public void setViews(String views) {
            this.views = views;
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

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        public void setLifestyle(String lifestyle) {
            this.lifestyle = lifestyle;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getViews() {
            return views;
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

        public String getCreated_date() {
            return created_date;
        }

        public String getLifestyle() {
            return lifestyle;
        }

        public String getId() {
            return id;
        }
    }
}
