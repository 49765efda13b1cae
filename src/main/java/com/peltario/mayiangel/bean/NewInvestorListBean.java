/*
 * Holds a list of investor entries keyed by member id, each with identity fields, introduction,
 * direction, head image and two counters. Getters return the stored fields, and nothing here fills
 * or changes them.
 */
package com.peltario.mayiangel.bean;

import java.util.List;

/**
 * 投资人列表
 */
public class NewInvestorListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Named memberId, unlike the id field of InteractiveUserBean entries.
         */
        private int memberId;
        private String realName;
        private String company;
        private String position;
        private String introduction;
        private String direction;
        private String headImage;
        /**
         * Both counters are ints that read as 0 when absent.
         */
        private int followCount;
        private int investedNum;

        public int getMemberId() {
            return memberId;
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

        public String getIntroduction() {
            return introduction;
        }

        public String getDirection() {
            return direction;
        }

        public String getHeadImage() {
            return headImage;
        }

        public int getFollowCount() {
            return followCount;
        }

        public int getInvestedNum() {
            return investedNum;
        }
    }
}
