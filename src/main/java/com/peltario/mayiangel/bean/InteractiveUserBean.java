/*
 * Holds a list of user entries with id, real name, company, position, head image and two integer
 * type codes. Every member is a read-only getter over a field that stays null or 0 until something
 * outside this class assigns it.
 */
package com.peltario.mayiangel.bean;

import java.util.List;

/**
 * 互动用户
 */
public class InteractiveUserBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String realName;
        private String company;
        private String position;
        private String headImage;
        /**
         * Both type fields are plain ints, and this class does not check their values.
         */
        private int classType;
        private int enterpriserType;

        public int getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }

        public String getCompany() {
            return company;
        }

        public String getPosition() {
            return position;
        }

        public String getHeadImage() {
            return headImage;
        }

        public int getClassType() {
            return classType;
        }

        public int getEnterpriserType() {
            return enterpriserType;
        }
    }
}
