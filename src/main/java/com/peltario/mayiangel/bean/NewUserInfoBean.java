/*
 * Holds one data object describing a user profile: identity and contact strings, background text,
 * an online project id, two type codes, and counters from messNum through upNum. Callers reach
 * every value through getData() and its getters. These return the fields as stored, with null or 0
 * for anything that was never assigned.
 */
package com.peltario.mayiangel.bean;

/**
 * 用户信息
 */
public class NewUserInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String realName;
        private String nickName;
        private String headImage;
        private String company;
        private String position;
        private String phone;
        private String direction;
        private String introduction;
        private String school;
        /**
         * An int id; an unset value reads as 0, so this class alone cannot tell a 0 id from a
         * missing project.
         */
        private int onlineProjectId;
        /**
         * Same pair of type codes as in InteractiveUserBean entries, and also unchecked here.
         */
        private int classType;
        private int enterpriserType;
        /**
         * All counters from here down are ints, with no bounds checks and no consistency checks
         * between them.
         */
        private int messNum;
        private int myFollowCount;
        private int friendNum;
        private int commentNum;
        private int followCount;
        private int upNum;

        public int getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getCompany() {
            return company;
        }

        public String getPosition() {
            return position;
        }

        public String getPhone() {
            return phone;
        }

        public String getDirection() {
            return direction;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getSchool() {
            return school;
        }

        public int getOnlineProjectId() {
            return onlineProjectId;
        }

        public int getClassType() {
            return classType;
        }

        public int getEnterpriserType() {
            return enterpriserType;
        }

        public int getMessNum() {
            return messNum;
        }

        public int getMyFollowCount() {
            return myFollowCount;
        }

        public int getFriendNum() {
            return friendNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getFollowCount() {
            return followCount;
        }

        public int getUpNum() {
            return upNum;
        }
    }
}
