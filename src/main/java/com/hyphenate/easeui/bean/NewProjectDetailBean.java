/*
 * Holds a project-detail payload as a plain tree of data: an outer object with an err code and a
 * list of DataBean records. Each record carries scalar project fields, nested area, company-info
 * and bank-info objects, and lists of team, image and video entries. Every class is only fields
 * plus accessors with no logic, so values arrive either through the setters or through reflective
 * filling such as Gson. Gson's SerializedName annotation is imported here, and by Gson's default
 * rule each JSON key is matched to the field of the same name. The outer class, DataBean and every
 * type that DataBean holds in a field implement Serializable, so a filled record can go through
 * Java serialization as one graph as long as the List instances it holds are serializable too.
 */
package com.hyphenate.easeui.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level wrapper. Nothing here ties err to data, so the caller must judge from err whether data
 * means anything. No initializer supplies an empty list, so data is null whenever the input had no
 * data key.
 */
public class NewProjectDetailBean implements Serializable {


    /**
     * Primitive fields keep their default when the input omits them, so a missing err reads as 0
     * and looks the same as an explicit 0.
     */
    private int err;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    /**
     * Returns the stored reference itself, so changes a caller makes to the list show up in this
     * object and in every other holder of it.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given reference without copying, so later changes the caller makes to that list
     * also change this object.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One project record. Text fields are kept exactly as received, and the numeric fields are
     * ints except the two timestamps. As with err, any int whose key is absent reads as 0, so a
     * caller cannot tell "not sent" from zero.
     */
    public static class DataBean implements Serializable {


        private int id;
        private int memberId;
        private String name;
        private String shortSentence;
        /**
         * The amount fields are int, so a fractional part cannot be stored. When Gson fills them,
         * a value such as 12.5 or anything above 2147483647 fails the parse with an exception
         * instead of being rounded or wrapped.
         */
        private int money;
        private int payMoney;
        private int support;
        private int investor;
        private int targetInvestment;
        private int leastInvestment;
        /**
         * Kept as a String rather than a number, so whatever digits or text the source sends
         * arrive unparsed, and any arithmetic needs a conversion by the caller.
         */
        private String stock;
        private String smallLogo;
        /**
         * images and video are single Strings that sit beside the structured imagesList and
         * videoList further down. Nothing in this class keeps the two forms in step, so they can
         * disagree.
         */
        private String images;
        private String video;
        private String area;
        private String city;
        /**
         * These long text sections are stored verbatim, with no trimming, decoding or length limit
         * applied here.
         */
        private String summary;
        private String customerPoint;
        private String teaminfo;
        private String projectInfo;
        private String productInfo;
        private String market;
        private String financeAndData;
        private String corevalue;
        private String plan;
        /**
         * No constants for these codes are defined in this class, and an absent key gives 0. Any
         * state coded as 0 therefore cannot be told apart from a missing value.
         */
        private int status;
        private int recommend;
        private int leaderStatus;
        private int afterInvestStatus;
        private int upCount;
        private int viewCount;
        private String bankInfo;
        /**
         * Declared long rather than int, so values above 2147483647 fit without overflow.
         * createTime below follows the same rule.
         */
        private long startTime;
        private int spread;
        private int projectType;
        private long createTime;
        private int commentNum;
        private int supportNum;
        private int investmentIntention;
        private int valuationStatus;
        private int pageSize;
        /**
         * One int for each of these project attributes. As with the other ints, an absent key
         * reads as 0.
         */
        private int projectcity;
        private int projectprocess;
        private int projectother;
        private int projectmoney;
        private int projectage;
        private int projecteducation;
        private int projectwork;
        private int projectindustry;
        private int showtype;
        /**
         * Held as a String, so a value that carries separators or unit text arrives as sent and is
         * not checked as a number.
         */
        private String tenThousands;//万股

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getSupportNum() {
            return supportNum;
        }

        public void setSupportNum(int supportNum) {
            this.supportNum = supportNum;
        }

        public int getInvestmentIntention() {
            return investmentIntention;
        }

        public void setInvestmentIntention(int investmentIntention) {
            this.investmentIntention = investmentIntention;
        }

        public int getValuationStatus() {
            return valuationStatus;
        }

        public void setValuationStatus(int valuationStatus) {
            this.valuationStatus = valuationStatus;
        }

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShortSentence() {
            return shortSentence;
        }

        public void setShortSentence(String shortSentence) {
            this.shortSentence = shortSentence;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(int payMoney) {
            this.payMoney = payMoney;
        }

        public int getSupport() {
            return support;
        }

        public void setSupport(int support) {
            this.support = support;
        }

        public int getInvestor() {
            return investor;
        }

        public void setInvestor(int investor) {
            this.investor = investor;
        }

        public int getTargetInvestment() {
            return targetInvestment;
        }

        public void setTargetInvestment(int targetInvestment) {
            this.targetInvestment = targetInvestment;
        }

        public int getLeastInvestment() {
            return leastInvestment;
        }

        public void setLeastInvestment(int leastInvestment) {
            this.leastInvestment = leastInvestment;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getSmallLogo() {
            return smallLogo;
        }

        public void setSmallLogo(String smallLogo) {
            this.smallLogo = smallLogo;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getCustomerPoint() {
            return customerPoint;
        }

        public void setCustomerPoint(String customerPoint) {
            this.customerPoint = customerPoint;
        }

        public String getTeaminfo() {
            return teaminfo;
        }

        public void setTeaminfo(String teaminfo) {
            this.teaminfo = teaminfo;
        }

        public String getProjectInfo() {
            return projectInfo;
        }

        public void setProjectInfo(String projectInfo) {
            this.projectInfo = projectInfo;
        }

        public String getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(String productInfo) {
            this.productInfo = productInfo;
        }

        public String getMarket() {
            return market;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public String getFinanceAndData() {
            return financeAndData;
        }

        public void setFinanceAndData(String financeAndData) {
            this.financeAndData = financeAndData;
        }

        public String getCorevalue() {
            return corevalue;
        }

        public void setCorevalue(String corevalue) {
            this.corevalue = corevalue;
        }

        public String getPlan() {
            return plan;
        }

        public void setPlan(String plan) {
            this.plan = plan;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public int getLeaderStatus() {
            return leaderStatus;
        }

        public void setLeaderStatus(int leaderStatus) {
            this.leaderStatus = leaderStatus;
        }

        public int getAfterInvestStatus() {
            return afterInvestStatus;
        }

        public void setAfterInvestStatus(int afterInvestStatus) {
            this.afterInvestStatus = afterInvestStatus;
        }

        public int getUpCount() {
            return upCount;
        }

        public void setUpCount(int upCount) {
            this.upCount = upCount;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public String getBankInfo() {
            return bankInfo;
        }

        public void setBankInfo(String bankInfo) {
            this.bankInfo = bankInfo;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getSpread() {
            return spread;
        }

        public void setSpread(int spread) {
            this.spread = spread;
        }

        public int getProjectType() {
            return projectType;
        }

        public void setProjectType(int projectType) {
            this.projectType = projectType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getProjectcity() {
            return projectcity;
        }

        public void setProjectcity(int projectcity) {
            this.projectcity = projectcity;
        }

        public int getProjectprocess() {
            return projectprocess;
        }

        public void setProjectprocess(int projectprocess) {
            this.projectprocess = projectprocess;
        }

        public int getProjectother() {
            return projectother;
        }

        public void setProjectother(int projectother) {
            this.projectother = projectother;
        }

        public int getProjectmoney() {
            return projectmoney;
        }

        public void setProjectmoney(int projectmoney) {
            this.projectmoney = projectmoney;
        }

        public int getProjectage() {
            return projectage;
        }

        public void setProjectage(int projectage) {
            this.projectage = projectage;
        }

        public int getProjecteducation() {
            return projecteducation;
        }

        public void setProjecteducation(int projecteducation) {
            this.projecteducation = projecteducation;
        }

        public int getProjectwork() {
            return projectwork;
        }

        public void setProjectwork(int projectwork) {
            this.projectwork = projectwork;
        }

        public int getProjectindustry() {
            return projectindustry;
        }

        public void setProjectindustry(int projectindustry) {
            this.projectindustry = projectindustry;
        }

        public int getShowtype() {
            return showtype;
        }

        public void setShowtype(int showtype) {
            this.showtype = showtype;
        }

        /**
         * These fields are declared after the accessors above. Their place in the class makes no
         * difference to Gson or to Java serialization, both of which match fields by name. The
         * object fields stay null when their key is absent, so callers must check before reading
         * nested values.
         */
        private AreaObjectBean areaObject;
        private ProjectInfoObjectBean projectInfoObject;
        private BankInfoObjectBean bankInfoObject;
        private int investorNum;
        /**
         * chatgroupId is a String while chatgroupMayiId is an int, so the two cannot be swapped.
         * Gson accepts a numeric string such as "123" for the int field but fails on non-numeric
         * text.
         */
        private String chatgroupId;
        private int chatgroupMayiId;
        /**
         * Each list is null when its key is absent and empty when the input holds []. Callers
         * should handle both cases before iterating.
         */
        private List<TeaminfoListBean> teaminfoList;
        private List<ImagesListBean> imagesList;
        private List<VideoListBean> videoList;

        public AreaObjectBean getAreaObject() {
            return areaObject;
        }

        public void setAreaObject(AreaObjectBean areaObject) {
            this.areaObject = areaObject;
        }

        public ProjectInfoObjectBean getProjectInfoObject() {
            return projectInfoObject;
        }

        public void setProjectInfoObject(ProjectInfoObjectBean projectInfoObject) {
            this.projectInfoObject = projectInfoObject;
        }

        public BankInfoObjectBean getBankInfoObject() {
            return bankInfoObject;
        }

        public void setBankInfoObject(BankInfoObjectBean bankInfoObject) {
            this.bankInfoObject = bankInfoObject;
        }

        public String getTenThousands() {
            return tenThousands;
        }

        public void setTenThousands(String tenThousands) {
            this.tenThousands = tenThousands;
        }

        public int getInvestorNum() {
            return investorNum;
        }

        public void setInvestorNum(int investorNum) {
            this.investorNum = investorNum;
        }

        public String getChatgroupId() {
            return chatgroupId;
        }

        public void setChatgroupId(String chatgroupId) {
            this.chatgroupId = chatgroupId;
        }

        public int getChatgroupMayiId() {
            return chatgroupMayiId;
        }

        public void setChatgroupMayiId(int chatgroupMayiId) {
            this.chatgroupMayiId = chatgroupMayiId;
        }

        /**
         * Returns the live list, like the other list getters here, so edits made through it change
         * this record.
         */
        public List<TeaminfoListBean> getTeaminfoList() {
            return teaminfoList;
        }

        public void setTeaminfoList(List<TeaminfoListBean> teaminfoList) {
            this.teaminfoList = teaminfoList;
        }

        public List<ImagesListBean> getImagesList() {
            return imagesList;
        }

        public void setImagesList(List<ImagesListBean> imagesList) {
            this.imagesList = imagesList;
        }

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<VideoListBean> videoList) {
            this.videoList = videoList;
        }

        //团队信息
        public static class TeaminfoListBean implements Serializable {


            /**
             * Education entry whose dates are plain Strings. No date parsing or ordering check
             * happens here, so a startTime later than endTime is stored without complaint.
             */
            public static class CollegeBean {

                private String major;
                private String school;
                private String startTime;
                private String endTime;
                private String diploma;
                /**
                 * null is a reserved literal in Java and cannot be a field name, so the field is
                 * called nullX and this annotation binds it to the JSON key "null". A missing key
                 * leaves it false.
                 */
                @SerializedName("null")
                private boolean nullX;

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                public String getMajor() {
                    return major;
                }

                public void setMajor(String major) {
                    this.major = major;
                }

                public String getSchool() {
                    return school;
                }

                public void setSchool(String school) {
                    this.school = school;
                }

                public String getDiploma() {
                    return diploma;
                }

                public void setDiploma(String diploma) {
                    this.diploma = diploma;
                }

                /**
                 * Reads the value bound to the "null" key. Gson fills the field directly and does
                 * not go through this accessor or its setter.
                 */
                public boolean is_$Null181() {
                    return nullX;
                }

                public void set_$Null181(boolean nullX) {
                    this.nullX = nullX;
                }
            }

            public static class WorksBean implements Serializable {
            }
        }

        //视频
        public static class VideoListBean implements Serializable {
        }

        //图片
        public static class ImagesListBean implements Serializable {
        }

        /**
         * Company details for the project, each held as a String. When the object is present but a
         * key is missing, the matching field stays null rather than empty.
         */
        public static class ProjectInfoObjectBean implements Serializable {
            /**
             * company :
             * growth :
             * employeeNum :
             * site :
             * licence :
             */

            private String company;
            private String growth;
            /**
             * employeeNum is a String, so a head count arrives unparsed. Any arithmetic needs the
             * caller to convert it and to handle text that is not a number.
             */
            private String employeeNum;
            private String site;
            private String licence;

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getGrowth() {
                return growth;
            }

            public void setGrowth(String growth) {
                this.growth = growth;
            }

            public String getEmployeeNum() {
                return employeeNum;
            }

            public void setEmployeeNum(String employeeNum) {
                this.employeeNum = employeeNum;
            }

            public String getSite() {
                return site;
            }

            public void setSite(String site) {
                this.site = site;
            }

            public String getLicence() {
                return licence;
            }

            public void setLicence(String licence) {
                this.licence = licence;
            }
        }

        public static class BankInfoObjectBean  implements Serializable {
        }

        /**
         * Province and city identity for the project. The ids are kept as Strings even when the
         * source sends digits, so comparisons are textual: "330000" equals only that exact string,
         * and a numeric comparison needs parsing first.
         */
        public static class AreaObjectBean implements Serializable {

            /**
             * cityFirstId : 330000
             * cityFirstName : 浙江省
             * citySecondId : 330100
             * citySecondName : 杭州市
             */
            private String cityFirstId;
            private String cityFirstName;
            /**
             * citySecondId and citySecondName are filled independently of the first-level pair.
             * Nothing here checks that the second-level city belongs to the first-level region.
             */
            private String citySecondId;
            private String citySecondName;

            public String getCityFirstId() {
                return cityFirstId;
            }

            public void setCityFirstId(String cityFirstId) {
                this.cityFirstId = cityFirstId;
            }

            public String getCityFirstName() {
                return cityFirstName;
            }

            public void setCityFirstName(String cityFirstName) {
                this.cityFirstName = cityFirstName;
            }

            public String getCitySecondId() {
                return citySecondId;
            }

            public void setCitySecondId(String citySecondId) {
                this.citySecondId = citySecondId;
            }

            public String getCitySecondName() {
                return citySecondName;
            }

            public void setCitySecondName(String citySecondName) {
                this.citySecondName = citySecondName;
            }
        }
    }
}
