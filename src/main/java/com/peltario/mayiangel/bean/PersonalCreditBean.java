/*
 * Holds one data object from a personal credit query. It has a name, a sequence number, a creation
 * time, id and mobile numbers, several amount strings, three query strings and an
 * extInvstAndPosition string. Getters return the stored values.
 */
package com.peltario.mayiangel.bean;

/**
 * 个人征信
 */
public class PersonalCreditBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String seqNo;
        /**
         * The only non-string value; a long that this class does not convert.
         */
        private long createTime;
        private String idNo;
        private String mobileNo;
        /**
         * Amounts are strings, not numbers, so a caller must parse them before any arithmetic and
         * must handle null or non-numeric text.
         */
        private String amount;
        private String bnkAmount;
        private String cnssAmount;
        private String p2pAmount;
        /**
         * The three query fields are separate strings, and none is computed from another here.
         */
        private String queryAmt;
        private String queryAmtM3;
        private String queryAmtM6;
        private String extInvstAndPosition;

        public String getName() {
            return name;
        }

        public String getSeqNo() {
            return seqNo;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getIdNo() {
            return idNo;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getAmount() {
            return amount;
        }

        public String getBnkAmount() {
            return bnkAmount;
        }

        public String getCnssAmount() {
            return cnssAmount;
        }

        public String getP2pAmount() {
            return p2pAmount;
        }

        public String getQueryAmt() {
            return queryAmt;
        }

        public String getQueryAmtM3() {
            return queryAmtM3;
        }

        public String getQueryAmtM6() {
            return queryAmtM6;
        }

        public String getExtInvstAndPosition() {
            return extInvstAndPosition;
        }
    }
}
