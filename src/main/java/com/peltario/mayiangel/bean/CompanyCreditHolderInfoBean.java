/*
 * Holds a list of ResultsBean rows, each with seven text fields that are only read and written
 * through plain accessors.
 */
package com.peltario.mayiangel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 投资人或主要人员信息
 */
public class CompanyCreditHolderInfoBean implements Serializable{


    /**
     * Null until set. The getter returns the list itself, so edits made to it change this bean.
     */
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * Every field, amounts and rates included, is a String, so sums or percentages need parsing
     * first.
     */
    public static class ResultsBean {

        private String conDate;
        private String conMthd;
        /**
         * Stays as text; no range or format is enforced.
         */
        private String conRate;
        private String conType;
        private String subAmt;
        private String subCur;
        private String userName;

        public String getConDate() {
            return conDate;
        }

        public void setConDate(String conDate) {
            this.conDate = conDate;
        }

        public String getConMthd() {
            return conMthd;
        }

        public void setConMthd(String conMthd) {
            this.conMthd = conMthd;
        }

        public String getConRate() {
            return conRate;
        }

        public void setConRate(String conRate) {
            this.conRate = conRate;
        }

        public String getConType() {
            return conType;
        }

        public void setConType(String conType) {
            this.conType = conType;
        }

        public String getSubAmt() {
            return subAmt;
        }

        public void setSubAmt(String subAmt) {
            this.subAmt = subAmt;
        }

        public String getSubCur() {
            return subCur;
        }

        public void setSubCur(String subCur) {
            this.subCur = subCur;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
