/*
 * Holds one investment group's detail response: an err code and a DataBean. The DataBean carries
 * the group's text fields, leader fields, counts and two long time values, plus a nested locale
 * object split into first and second city levels. Every accessor reads or replaces its field
 * directly, with no checks, conversion or copying. As a result, unset String and object fields
 * read back as null and unset numbers read back as 0. Both nested types are static, so each can be
 * created and filled without an enclosing instance.
 */
package com.peltario.mayiangel.bean;

import java.io.Serializable;

public class InvestmentGroupDetailBean implements Serializable{

    /**
     * Null until setData is called, so anything read through getData() must first handle that
     * case.
     */
    private DataBean data;
    /**
     * Primitive int, so a response where it was never set reads as 0 and cannot be told apart from
     * an explicit 0.
     */
    private int err;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference itself, so later changes made through that DataBean are visible
     * through this holder.
     */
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
     * Static nested type with no link to an enclosing InvestmentGroupDetailBean; it is built on
     * its own before being passed to setData.
     */
    public static class DataBean {

        private String investorGroupActivity;
        /**
         * Stored as a long with no unit or conversion applied; getInvestorGroupBuildTime returns
         * exactly what was set.
         */
        private long investorGroupBuildTime;
        private String investorGroupCase;
        private String investorGroupDirection;
        private String investorGroupIntroduce;
        /**
         * Plain string form of the locale. The structured form, with separate first- and
         * second-level ids and names, sits in investorGroupLocaleObject, and nothing here keeps
         * the two consistent.
         */
        private String investorGroupLocale;
        private String investorGroupName;
        private String investorGroupNotice;
        /**
         * Integer status stored as given; no range of allowed values is enforced.
         */
        private int investorGroupStatus;
        private String leaderCompany;
        private String leaderImage;
        private String leaderName;
        private String leaderPosition;
        private int memberCount;
        /**
         * Kept inside the detail data rather than next to err; like the other int fields it
         * defaults to 0.
         */
        private int pageSize;

        private InvestorGroupLocaleObjectBean investorGroupLocaleObject;

        /**
         * A second long time value, independent of investorGroupBuildTime; neither setter touches
         * the other field.
         */
        private long createTime;

        /**
         * id and memberId are separate ints that both default to 0 when not set.
         */
        private int id;
        private int memberId;
        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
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
        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public String getLeaderImage() {
            return leaderImage;
        }

        public void setLeaderImage(String leaderImage) {
            this.leaderImage = leaderImage;
        }

        public String getLeaderName() {
            return leaderName;
        }

        public void setLeaderName(String leaderName) {
            this.leaderName = leaderName;
        }

        public String getLeaderCompany() {
            return leaderCompany;
        }

        public void setLeaderCompany(String leaderCompany) {
            this.leaderCompany = leaderCompany;
        }

        public String getLeaderPosition() {
            return leaderPosition;
        }

        public void setLeaderPosition(String leaderPosition) {
            this.leaderPosition = leaderPosition;
        }
        public String getInvestorGroupName() {
            return investorGroupName;
        }

        public void setInvestorGroupName(String investorGroupName) {
            this.investorGroupName = investorGroupName;
        }

        public String getInvestorGroupLocale() {
            return investorGroupLocale;
        }

        public void setInvestorGroupLocale(String investorGroupLocale) {
            this.investorGroupLocale = investorGroupLocale;
        }

        public String getInvestorGroupIntroduce() {
            return investorGroupIntroduce;
        }

        public void setInvestorGroupIntroduce(String investorGroupIntroduce) {
            this.investorGroupIntroduce = investorGroupIntroduce;
        }

        public String getInvestorGroupDirection() {
            return investorGroupDirection;
        }

        public void setInvestorGroupDirection(String investorGroupDirection) {
            this.investorGroupDirection = investorGroupDirection;
        }

        public String getInvestorGroupCase() {
            return investorGroupCase;
        }

        public void setInvestorGroupCase(String investorGroupCase) {
            this.investorGroupCase = investorGroupCase;
        }

        public String getInvestorGroupActivity() {
            return investorGroupActivity;
        }

        public void setInvestorGroupActivity(String investorGroupActivity) {
            this.investorGroupActivity = investorGroupActivity;
        }

        public String getInvestorGroupNotice() {
            return investorGroupNotice;
        }

        public void setInvestorGroupNotice(String investorGroupNotice) {
            this.investorGroupNotice = investorGroupNotice;
        }


        public long getInvestorGroupBuildTime() {
            return investorGroupBuildTime;
        }

        public void setInvestorGroupBuildTime(long investorGroupBuildTime) {
            this.investorGroupBuildTime = investorGroupBuildTime;
        }

        public int getInvestorGroupStatus() {
            return investorGroupStatus;
        }

        public void setInvestorGroupStatus(int investorGroupStatus) {
            this.investorGroupStatus = investorGroupStatus;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public InvestorGroupLocaleObjectBean getInvestorGroupLocaleObject() {
            return investorGroupLocaleObject;
        }

        /**
         * Accepts null, after which getInvestorGroupLocaleObject returns null again.
         */
        public void setInvestorGroupLocaleObject(InvestorGroupLocaleObjectBean investorGroupLocaleObject) {
            this.investorGroupLocaleObject = investorGroupLocaleObject;
        }

        /**
         * Holds the two levels of a city selection as id/name pairs. Its ids are Strings, not ints
         * like id and memberId, so they keep whatever text form they were set with.
         */
        public static class InvestorGroupLocaleObjectBean {
            private  String cityFirstId;
            private  String cityFirstName;
            private  String citySecondId;
            private  String citySecondName;

            public  String getCityFirstId() {
                return cityFirstId;
            }

            public  void setCityFirstId(String cityFirstId) {
                this.cityFirstId = cityFirstId;
            }

            public  String getCityFirstName() {
                return cityFirstName;
            }

            public  void setCityFirstName(String cityFirstName) {
                this.cityFirstName = cityFirstName;
            }

            public  String getCitySecondId() {
                return citySecondId;
            }

            public  void setCitySecondId(String citySecondId) {
                this.citySecondId = citySecondId;
            }

            public  String getCitySecondName() {
                return citySecondName;
            }

            public  void setCitySecondName(String citySecondName) {
                this.citySecondName = citySecondName;
            }
        }
    }
}
