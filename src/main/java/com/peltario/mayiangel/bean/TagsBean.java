/*
 * Models a tag list under body.data; each tag has an int id, value, skey and group strings, and a
 * selected flag.
 */
package com.peltario.mayiangel.bean;

import java.util.List;

/**
 * 标签
 */
public class TagsBean {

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
            private String value;
            private String skey;
            private String group;
            /**
             * This is the only field with a setter. It is false unless the reply sets it, and the
             * setter lets a caller mark tags as picked on the client, so these objects carry
             * selection state as well as reply data.
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public String getValue() {
                return value;
            }

            public String getSkey() {
                return skey;
            }

            public String getGroup() {
                return group;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
