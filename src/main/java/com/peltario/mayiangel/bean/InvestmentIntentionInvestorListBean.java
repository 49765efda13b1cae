/*
 * Holds a single data object describing a subscription round: money, valuation, least investment,
 * a remaining-time string and a list of member entries. Each member entry records one member's
 * invest id, amount, identity fields and invest time. Everything is read through getters over
 * fields that this class never assigns.
 */
package com.peltario.mayiangel.bean;

import java.util.List;

/**
 * 投资意向认购列表
 */
public class InvestmentIntentionInvestorListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Money amounts here are ints, so no value above 2147483647 can be held; this class fixes
         * no unit.
         */
        private int money;
        private int valuationMoney;
        private int leastInvestment;
        /**
         * Kept as a string rather than a number, so callers must parse it or show it as given.
         */
        private String surplusTime;
        private List<MemberExtDOSBean> memberExtDOS;

        public int getMoney() {
            return money;
        }

        public int getValuationMoney() {
            return valuationMoney;
        }

        public int getLeastInvestment() {
            return leastInvestment;
        }

        public String getSurplusTime() {
            return surplusTime;
        }

        public List<MemberExtDOSBean> getMemberExtDOS() {
            return memberExtDOS;
        }

        public static class MemberExtDOSBean {

            private int id;
            private int investId;
            /**
             * Per-member amount, separate from the round totals on the enclosing data object.
             */
            private int investMoney;
            private String realName;
            private String company;
            private String position;
            private String headImage;
            /**
             * A long time value, unlike the int amounts; it is not converted here.
             */
            private long investTime;

            public int getId() {
                return id;
            }

            public int getInvestId() {
                return investId;
            }

            public int getInvestMoney() {
                return investMoney;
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

            public long getInvestTime() {
                return investTime;
            }
        }
    }
}
