/*
 * Declares only empty nested body and data types, with no fields or getters.
 */
package com.peltario.mayiangel.bean;

/**
 * 投资人列表
 */
public class InvestorsListBean {

    public static class BodyBean {

        public static class DataBean {
        }
    }
}
