/*
 * Holds a list of inner DataEntity records together with status, lifestyle and the integers limit,
 * total and offset, each reached only through a matching getter and setter. Record fields are all
 * strings except the int position. No method validates, converts or relates any value: each setter
 * stores what it is given and each getter returns it, so fields never set stay null or 0.
 */
package com.alrovio.mobile.android.hmovie.rest.model;

import java.util.List;

public class ChannelEntity {
    private List<DataEntity> data;

    /**
     * Non-static inner class, so code outside ChannelEntity can construct one only through an
     * existing instance, as outer.new DataEntity(), and each record keeps a reference to that
     * enclosing object.
     */
    public class DataEntity {
        /**
         * The only numeric record field; it defaults to 0 when never set, which cannot be told
         * apart from an explicit position of 0.
         */
        private int position;
        private String lifestyle;
        /**
         * Dates, ids and views are kept as raw strings; nothing here parses them, so a caller
         * needing a number or a date must convert them and handle malformed text itself.
         */
        private String updated_date;
        private String scope;
        private String title;
        private String created_date;
        private String project_id;
        private String description;
        private String product_id;
        private String content_id;
        private String stream_id;
        private String content_type;
        private String thumbnail;
        private String id;
        private String views;

        public void setPosition(int position) {
            this.position = position;
        }

        public void setLifestyle(String lifestyle) {
            this.lifestyle = lifestyle;
        }

        public void setUpdated_date(String updated_date) {
            this.updated_date = updated_date;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setContent_id(String content_id) {
            this.content_id = content_id;
        }

        public void setStream_id(String stream_id) {
            this.stream_id = stream_id;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public int getPosition() {
            return position;
        }

        public String getLifestyle() {
            return lifestyle;
        }

        public String getUpdated_date() {
            return updated_date;
        }

        public String getScope() {
            return scope;
        }

        public String getTitle() {
            return title;
        }

        public String getCreated_date() {
            return created_date;
        }

        public String getProject_id() {
            return project_id;
        }

        public String getDescription() {
            return description;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getContent_id() {
            return content_id;
        }

        public String getStream_id() {
            return stream_id;
        }

        public String getContent_type() {
            return content_type;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getId() {
            return id;
        }

        public String getViews() {
            return views;
        }
    }

    /**
     * limit, total and offset are stored independently of data; total can read 40 while data holds
     * 10 records, and nothing here checks either value against the list size.
     */
    private int limit;
    private int total;
    private String status;
    private String lifestyle;
    private int offset;

    /**
     * Stores the given list reference as is, without copying, so later changes the caller makes to
     * that list show through getData.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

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

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Returns null until setData has been called with a list.
     */
    public List<DataEntity> getData() {
        return data;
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

    public int getOffset() {
        return offset;
    }
}
