/*
 * Holds a list of result entries, each describing one enterprise link: name, register number,
 * capital and its currency, type, relation, content text and status. All fields are strings
 * exposed only through getters.
 */
package com.peltario.mayiangel.bean;

import java.util.List;

/**
 * 对外投资与任职信息
 */
public class PersonalCreditEntAndPositionBean {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private String entName;
        private String registerNo;
        /**
         * Capital and its currency are split into two string fields, so a shown amount needs both.
         */
        private String registerCap;
        private String entType;
        private String registerCapCur;
        private String relation;
        private String content;
        private String entStatus;

        public String getEntName() {
            return entName;
        }

        public String getRegisterNo() {
            return registerNo;
        }

        public String getRegisterCap() {
            return registerCap;
        }

        public String getEntType() {
            return entType;
        }

        public String getRegisterCapCur() {
            return registerCapCur;
        }

        public String getRelation() {
            return relation;
        }

        public String getContent() {
            return content;
        }

        public String getEntStatus() {
            return entStatus;
        }
    }
}
