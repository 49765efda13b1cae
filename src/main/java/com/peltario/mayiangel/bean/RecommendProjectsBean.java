/*
 * Describes a recommended-projects response as a head and a body. HeadBean carries a status code,
 * token, function id and status message. BodyBean wraps a list of DataBean entries, one per
 * project, each with an optional AreaBean. All members are plain accessors that store and return
 * references unchanged, so a missing part reads as null and an unset number as 0. Reaching a
 * project goes through getBody() and then getData(), and either may return null.
 */
package com.peltario.mayiangel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 项目推荐
 */

public class RecommendProjectsBean implements Serializable {

    /**
     * Head and body are independent; setting one leaves the other null.
     */
    private HeadBean head;
    private BodyBean body;

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class HeadBean {

        /**
         * The status code is a String, not an int, so it has to be compared as text.
         */
        private String _statuscode;
        private String _token;
        /**
         * The only numeric head field; it defaults to 0 when not set.
         */
        private int _funid;
        private String _statusmsg;

        public String get_statuscode() {
            return _statuscode;
        }

        public void set_statuscode(String _statuscode) {
            this._statuscode = _statuscode;
        }

        public String get_token() {
            return _token;
        }

        public void set_token(String _token) {
            this._token = _token;
        }

        public int get_funid() {
            return _funid;
        }

        public void set_funid(int _funid) {
            this._funid = _funid;
        }

        public String get_statusmsg() {
            return _statusmsg;
        }

        public void set_statusmsg(String _statusmsg) {
            this._statusmsg = _statusmsg;
        }
    }

    public static class BodyBean {
        /**
         * Null until setData is called. No empty list is created by default, so callers must check
         * for null before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Keeps the caller's list object itself, so adding or removing items through either
         * reference changes what getData returns.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Static nested type holding one project entry; instances are built independently of
         * BodyBean.
         */
        public static class DataBean {

            private int comment_num;
            private String invest_direction;
            /**
             * Long value stored as given, with no unit conversion.
             */
            private long create_time;
            /**
             * Free-text city kept alongside the structured area object; the two are set separately
             * and nothing links them.
             */
            private String city;
            private String short_sentence;
            private int up_count;
            /**
             * small_logo, big_logo, logo and background_image are separate Strings, and each
             * getter returns only its own field with no fallback to another.
             */
            private String small_logo;
            private String background_image;
            /**
             * An int, so it holds no fractional part; its unit is not defined here.
             */
            private int money;
            private String name;
            private String big_logo;
            private int id;
            private int member_id;
            private int view_count;
            /**
             * Status is a String here, unlike the int investorGroupStatus in
             * InvestmentGroupDetailBean.
             */
            private String status;
            private AreaBean area;

            private String logo;

            /**
             * These accessors appear before the process field is declared. Java resolves fields
             * regardless of declaration order, so they behave like the other getter/setter pairs.
             */
            public String getProcess() {
                return process;
            }

            public void setProcess(String process) {
                this.process = process;
            }

            /**
             * Null until setProcess is called.
             */
            private String process;

            public int getMember_id() {
                return member_id;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            public AreaBean getArea() {
                return area;
            }

            public void setArea(AreaBean area) {
                this.area = area;
            }

            public int getComment_num() {
                return comment_num;
            }

            public void setComment_num(int comment_num) {
                this.comment_num = comment_num;
            }

            public String getInvest_direction() {
                return invest_direction;
            }

            public void setInvest_direction(String invest_direction) {
                this.invest_direction = invest_direction;
            }

            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getShort_sentence() {
                return short_sentence;
            }

            public void setShort_sentence(String short_sentence) {
                this.short_sentence = short_sentence;
            }

            public int getUp_count() {
                return up_count;
            }

            public void setUp_count(int up_count) {
                this.up_count = up_count;
            }

            public String getSmall_logo() {
                return small_logo;
            }

            public void setSmall_logo(String small_logo) {
                this.small_logo = small_logo;
            }

            public String getBackground_image() {
                return background_image;
            }

            public void setBackground_image(String background_image) {
                this.background_image = background_image;
            }

            public int getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBig_logo() {
                return big_logo;
            }

            public void setBig_logo(String big_logo) {
                this.big_logo = big_logo;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getView_count() {
                return view_count;
            }

            public void setView_count(int view_count) {
                this.view_count = view_count;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Has the same four city fields as
             * InvestmentGroupDetailBean.DataBean.InvestorGroupLocaleObjectBean but is a distinct
             * type, so an instance of one cannot be passed where the other is expected.
             */
            public static class AreaBean {
                private String cityFirstId;
                private String cityFirstName;
                private String citySecondId;
                private String citySecondName;

                public String getCitySecondName() {
                    return citySecondName;
                }

                public void setCitySecondName(String citySecondName) {
                    this.citySecondName = citySecondName;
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

                public String getCityFirstId() {
                    return cityFirstId;
                }

                public void setCityFirstId(String cityFirstId) {
                    this.cityFirstId = cityFirstId;
                }
            }
        }
    }
}
