/*
 * Response wrapper that pairs an int err with a nested DataBean. The DataBean carries bookkeeping
 * numbers plus a series of sections, each held as a single String. Both classes are Serializable,
 * so the whole object, data included, can be written to a Bundle or a stream. The accessors only
 * get and set fields.
 */
package com.peltario.mayiangel.bean;

import java.io.Serializable;

/**
 * 企业征信
 */

public class CompanyCreditBean implements Serializable {


    /**
     * Null until set, so callers check it before reading any section.
     */
    private DataBean data;
    /**
     * A primitive int, so it reads 0 when never set, and a real 0 cannot be told apart from an
     * absent value.
     */
    private int err;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    /**
     * Static nested and Serializable so that it can be serialized as the outer data field; a
     * non-serializable DataBean would make serializing the outer object fail.
     */
    public static class DataBean implements Serializable {

        /**
         * Each Inc and His section is kept as one unparsed String; this class never looks inside
         * it.
         */
        private String basicInc;
        private String busExceptionInc;
        /**
         * Held as a long so values beyond the int range fit; it reads 0 when never set.
         */
        private long createTime;
        private String dishonestPersonInc;
        private String entInvstInc;
        /**
         * erCode and erMsg sit inside data, apart from the outer err, and nothing here relates
         * them to it.
         */
        private String erCode;
        private String erMsg;
        private String executedPersonInc;
        private String hisChangeInc;
        private String holderInc;
        /**
         * id and memberId default to 0 when absent, like err.
         */
        private int id;
        private String illegalCompanyInc;
        private String legInvstInc;
        private String legOtherDutyInc;
        private int memberId;
        private String mgrPersonInc;
        private String penaltyHis;
        private String seqNo;
        private String shareFrozenHis;
        private String sharePledgeHis;
        private long updateTime;
        /**
         * verifyKey and seqNo are plain strings with no format check.
         */
        private String verifyKey;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getVerifyKey() {
            return verifyKey;
        }

        public void setVerifyKey(String verifyKey) {
            this.verifyKey = verifyKey;
        }

        public String getSeqNo() {
            return seqNo;
        }

        public void setSeqNo(String seqNo) {
            this.seqNo = seqNo;
        }

        /**
         * 基本信息
         */
        public String getBasicInc() {
            return basicInc;
        }

        public void setBasicInc(String basicInc) {
            this.basicInc = basicInc;
        }

        /**
         * 股东信息
         */
        public String getHolderInc() {
            return holderInc;
        }

        public void setHolderInc(String holderInc) {
            this.holderInc = holderInc;
        }

        /**
         * 主要人员信息
         */
        public String getMgrPersonInc() {
            return mgrPersonInc;
        }

        public void setMgrPersonInc(String mgrPersonInc) {
            this.mgrPersonInc = mgrPersonInc;
        }


        public String getEntInvstInc() {
            return entInvstInc;
        }

        public void setEntInvstInc(String entInvstInc) {
            this.entInvstInc = entInvstInc;
        }

        public String getLegInvstInc() {
            return legInvstInc;
        }

        public void setLegInvstInc(String legInvstInc) {
            this.legInvstInc = legInvstInc;
        }


        public String getLegOtherDutyInc() {
            return legOtherDutyInc;
        }

        public void setLegOtherDutyInc(String legOtherDutyInc) {
            this.legOtherDutyInc = legOtherDutyInc;
        }

        /**
         * 历史沿革变更情况
         */
        public String getHisChangeInc() {
            return hisChangeInc;
        }

        public void setHisChangeInc(String hisChangeInc) {
            this.hisChangeInc = hisChangeInc;
        }

        public String getPenaltyHis() {
            return penaltyHis;
        }

        public void setPenaltyHis(String penaltyHis) {
            this.penaltyHis = penaltyHis;
        }

        public String getSharePledgeHis() {
            return sharePledgeHis;
        }

        public void setSharePledgeHis(String sharePledgeHis) {
            this.sharePledgeHis = sharePledgeHis;
        }

        public String getShareFrozenHis() {
            return shareFrozenHis;
        }

        public void setShareFrozenHis(String shareFrozenHis) {
            this.shareFrozenHis = shareFrozenHis;
        }

        public String getDishonestPersonInc() {
            return dishonestPersonInc;
        }

        public void setDishonestPersonInc(String dishonestPersonInc) {
            this.dishonestPersonInc = dishonestPersonInc;
        }


        public String getExecutedPersonInc() {
            return executedPersonInc;
        }

        public void setExecutedPersonInc(String executedPersonInc) {
            this.executedPersonInc = executedPersonInc;
        }

        public String getBusExceptionInc() {
            return busExceptionInc;
        }

        public void setBusExceptionInc(String busExceptionInc) {
            this.busExceptionInc = busExceptionInc;
        }

        public String getIllegalCompanyInc() {
            return illegalCompanyInc;
        }

        public void setIllegalCompanyInc(String illegalCompanyInc) {
            this.illegalCompanyInc = illegalCompanyInc;
        }

        public String getErCode() {
            return erCode;
        }

        public void setErCode(String erCode) {
            this.erCode = erCode;
        }

        public String getErMsg() {
            return erMsg;
        }

        public void setErMsg(String erMsg) {
            this.erMsg = erMsg;
        }
    }
}
