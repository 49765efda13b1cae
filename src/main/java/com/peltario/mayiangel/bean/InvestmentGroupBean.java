/*
 * Describes a list of investor groups, each with id, name, introduction, member count, build time
 * and a nested locale object whose only value is a city name string. Getters return the stored
 * fields unchanged.
 */
package com.peltario.mayiangel.bean;

import java.util.List;

/**
 * 投资团体列表
 */
public class InvestmentGroupBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String investorGroupName;
        private String investorGroupIntroduce;
        private int memberCount;
        /**
         * Stored as a long; the class applies no time zone or unit conversion to it.
         */
        private long investorGroupBuildTime;
        /**
         * Can be null when unset, so a call to getCityFirstName must be guarded through this
         * reference.
         */
        private InvestorGroupLocaleObjectBean investorGroupLocaleObject;

        public int getId() {
            return id;
        }

        public String getInvestorGroupName() {
            return investorGroupName;
        }

        public String getInvestorGroupIntroduce() {
            return investorGroupIntroduce;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public long getInvestorGroupBuildTime() {
            return investorGroupBuildTime;
        }

        public InvestorGroupLocaleObjectBean getInvestorGroupLocaleObject() {
            return investorGroupLocaleObject;
        }

        public static class InvestorGroupLocaleObjectBean {

            private String cityFirstName;

            public String getCityFirstName() {
                return cityFirstName;
            }
        }
    }
}
