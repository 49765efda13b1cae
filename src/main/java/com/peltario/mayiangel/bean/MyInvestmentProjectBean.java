/*
 * Wraps a body holding a list of project entries, each with id, name, short sentence, city, logo,
 * end time and three money-related ints. Access runs getBody(), then getData(), then each entry,
 * and each getter returns its field as stored.
 */
package com.peltario.mayiangel.bean;

import java.util.List;

/**
 * 我投资的项目
 */
public class MyInvestmentProjectBean {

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
            private String name;
            private String short_sentence;
            private String city;
            private String logo;
            /**
             * A long, unlike the int amounts below; this class does not convert or compare it.
             */
            private long end_time;
            /**
             * Target, money and amount are separate ints, and none is derived from the others
             * here.
             */
            private int target_investment;
            private int money;
            private int amount;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getShort_sentence() {
                return short_sentence;
            }

            public String getCity() {
                return city;
            }

            public String getLogo() {
                return logo;
            }

            public long getEnd_time() {
                return end_time;
            }

            public int getTarget_investment() {
                return target_investment;
            }

            public int getMoney() {
                return money;
            }

            public int getAmount() {
                return amount;
            }
        }
    }
}
