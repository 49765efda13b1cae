/*
 * Wraps a body that holds a list of entries. Each entry has an id, title, content, a read flag, a
 * creation time, target fields and a nested object with a user name and image. Reading goes from
 * getBody() through getData() to each entry, and every getter returns its stored field. The read
 * flag is the only field with a setter, so a caller can mark one entry as read in place.
 */
package com.peltario.mayiangel.bean;

import java.util.List;

/**
 * 动态消息
 */
public class DynamicListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            /**
             * Starts false unless assigned; setIs_read changes only this field on this one object.
             */
            private boolean is_read;
            private ExtInfoBean ext_info;
            private String title;
            private String content;
            /**
             * Kept as a long, so values past the int range fit.
             */
            private long create_at;
            private int isproject;
            private String ext_id;
            private int target;
            private String target_type;

            public int getId() {
                return id;
            }

            public boolean isIs_read() {
                return is_read;
            }

            public void setIs_read(boolean is_read) {
                this.is_read = is_read;
            }

            public ExtInfoBean getExt_info() {
                return ext_info;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public long getCreate_at() {
                return create_at;
            }

            public int getIsproject() {
                return isproject;
            }

            public String getExt_id() {
                return ext_id;
            }

            public int getTarget() {
                return target;
            }

            public String getTarget_type() {
                return target_type;
            }

            public static class ExtInfoBean {

                private String username;
                private String userimg;

                public String getUsername() {
                    return username;
                }

                public String getUserimg() {
                    return userimg;
                }
            }
        }
    }
}
