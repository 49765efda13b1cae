/*
 * Models a reply whose scores sit under body.data as a list of entries, each holding three int
 * values. Every type here has only getters, so nothing in it changes a reply once it is read.
 */
package com.peltario.mayiangel.bean;

import java.util.List;

/**
 * 项目评分
 */
public class ProjectRankBean {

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

            /**
             * An absent key leaves the int at 0, so a 0 can't be told apart from a missing value.
             */
            private int cx;
            private int td;
            private int gz;

            public int getCx() {
                return cx;
            }

            public int getTd() {
                return td;
            }

            public int getGz() {
                return gz;
            }
        }
    }
}
