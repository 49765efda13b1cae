/*
 * Models a registration reply whose data holds the new id; a missing id reads as 0.
 */
package com.peltario.mayiangel.bean;

/**
 * 注册
 */
public class RegisterBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}
