/*
 * Wraps a body whose list holds report entries, each with a title, description, logo string and
 * file URL string. Entries are reached through getBody() and then getData(), and the getters only
 * return stored values.
 */
package com.peltario.mayiangel.bean;

import java.util.List;

/**
 * 月报
 */
public class LatestMonthlyReportBean {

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

            private String title;
            private String description;
            private String logo;
            /**
             * A plain string; no URL format is checked here.
             */
            private String file_url;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getLogo() {
                return logo;
            }

            public String getFile_url() {
                return file_url;
            }
        }
    }
}
