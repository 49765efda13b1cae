/*
 * Models a project valuation reply. Its data holds an int average valuation and a list of
 * investors, each with a member id, real name, company, position and head image string.
 */
package com.peltario.mayiangel.bean;

import java.util.List;

/**
 * 项目估值列表
 */
public class ValuationInvestorListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This is null, not empty, when the reply has no projectValuationDOS key, so callers must
         * check it before iterating.
         */
        private List<ProjectValuationDOSBean> projectValuationDOS;
        /**
         * Reads as 0 when the reply leaves it out.
         */
        private int avgValuation;

        public List<ProjectValuationDOSBean> getProjectValuationDOS() {
            return projectValuationDOS;
        }

        public int getAvgValuation() {
            return avgValuation;
        }

        public static class ProjectValuationDOSBean {

            private int memberId;
            private String realName;
            private String company;
            private String position;
            /**
             * Kept exactly as the reply gives it; nothing here checks or changes it.
             */
            private String headImage;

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

            public String getHeadImage() {
                return headImage;
            }
        }
    }
}
