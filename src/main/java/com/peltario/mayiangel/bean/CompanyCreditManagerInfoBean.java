/*
 * Holds a list of result entries, each pairing a user name with a duty string; the getters only
 * return the stored values, and nothing here assigns them.
 */
package com.peltario.mayiangel.bean;

import java.util.List;

/**
 * 主要人员信息
 */
public class CompanyCreditManagerInfoBean {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private String userName;
        private String dutyInc;

        public String getUserName() {
            return userName;
        }

        public String getDutyInc() {
            return dutyInc;
        }
    }
}
