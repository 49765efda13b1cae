/*
 * Holds one data object with the profile fields of a logged-in user. These are an id, head image,
 * names, phone, a weixin string, company, position, introduction, works and diploma text, a
 * huanxinId string and an area1 string. Every member is a getter over a field that this class
 * never assigns.
 */
package com.peltario.mayiangel.bean;

/**
 * 登录后的用户资料
 */
public class NewUserLoginBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The only numeric field; every other value is a string and reads as null when absent.
         */
        private int id;
        private String headImage;
        private String realName;
        private String nickName;
        private String phone;
        private String weixin;
        private String company;
        private String position;
        private String introduction;
        private String works;
        private String diploma;
        /**
         * Kept as given; this class does not link it to id.
         */
        private String huanxinId;
        private String area1;

        public int getId() {
            return id;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getRealName() {
            return realName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getWeixin() {
            return weixin;
        }

        public String getCompany() {
            return company;
        }

        public String getPosition() {
            return position;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getWorks() {
            return works;
        }

        public String getDiploma() {
            return diploma;
        }

        public String getHuanxinId() {
            return huanxinId;
        }

        public String getArea1() {
            return area1;
        }
    }
}
