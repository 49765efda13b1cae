/*
 * Holds the parsed banner reply, where body.data has one entry per slide with an image path and a
 * click URL.
 */
package com.peltario.mayiangel.bean;

import java.util.List;

/**
 * 轮播图
 */
public class BannerListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One slide; both values stay null when the reply leaves them out.
         */
        public static class DataBean {

            private String image_path;
            private String click_url;

            public String getImage_path() {
                return image_path;
            }

            public String getClick_url() {
                return click_url;
            }
        }
    }
}
