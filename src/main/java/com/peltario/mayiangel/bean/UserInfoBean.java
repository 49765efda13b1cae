/*
 * Models a reply whose data holds two int status fields, rzStatus and zxStatus; a key absent from
 * the reply reads as 0.
 */
package com.peltario.mayiangel.bean;

/**
 * 用户认证与征信状态
 */
public class UserInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int rzStatus;
        private int zxStatus;

        public int getRzStatus() {
            return rzStatus;
        }

        public int getZxStatus() {
            return zxStatus;
        }
    }
}
