/*
 * Models a project detail response made of a head with a status code and message, and a body whose
 * list holds project records. Each record carries ownership and contact fields, money, stock and
 * direction values, support fields, three int flags, several text sections and a comment count. It
 * also holds a nested info object and a team list, where each member lists work entries and
 * college entries. All levels implement Serializable, so a full record can be serialized as one
 * object if its lists are serializable. Reading runs getBody(), then getData(), then each record
 * and its nested getters, and nothing here writes any field.
 */
package com.peltario.mayiangel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 项目详情
 */
public class ProjectDetailBean implements Serializable {

    /**
     * Head and body are independent fields; the class does not tie the body contents to the head
     * status.
     */
    private HeadBean head;
    private BodyBean body;

    public HeadBean getHead() {
        return head;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class HeadBean implements Serializable {

        /**
         * The status code is a string, so callers compare it as text, not as a number.
         */
        private String _statuscode;
        private String _statusmsg;

        public String get_statuscode() {
            return _statuscode;
        }

        public String get_statusmsg() {
            return _statusmsg;
        }
    }

    public static class BodyBean implements Serializable {

        /**
         * Declared as List, so it serializes only if the runtime list type does.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private int id;
            private int member_id;
            /**
             * An int, not a boolean; this class gives its values no meaning.
             */
            private int isMyProject;
            private String small_logo;
            private String name;
            private String company;
            private String real_name;
            private String phone;
            /**
             * A string status, separate from the head status code.
             */
            private String status;
            private String city;
            /**
             * money is an int while stock stays a string; neither is checked or combined with the
             * other here.
             */
            private int money;
            private String stock;
            private String invest_direction;
            /**
             * A long, so it holds values beyond the int range; no unit conversion happens here.
             */
            private long create_time;
            private int support_num;
            /**
             * The support count and support status are kept apart, and an unset status reads as 0.
             */
            private int support_status;
            /**
             * yyzz, grzx and qyzc are three int fields read through matching getters; this class
             * gives them no meaning.
             */
            private int yyzz;
            private int grzx;
            private int qyzc;
            /**
             * The text sections from here to corevalue are plain strings with no length or format
             * rules in this class.
             */
            private String short_sentence;
            private String summary;
            private String customer_point;
            private String product_info;
            private String market;
            private String yysj;
            private String corevalue;
            /**
             * Kept as its own int and not derived from any comment list here.
             */
            private int comment_num;
            /**
             * Can be null when absent, so callers reading employeeNum or licence must check it
             * first.
             */
            private ProjectInfoBean project_info;
            /**
             * Each team member carries its own works and college lists, and either can be null
             * when unset.
             */
            private List<TeaminfoBean> teaminfo;

            public int getId() {
                return id;
            }

            public int getMember_id() {
                return member_id;
            }

            public int getIsMyProject() {
                return isMyProject;
            }

            public String getSmall_logo() {
                return small_logo;
            }

            public String getName() {
                return name;
            }

            public String getCompany() {
                return company;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getPhone() {
                return phone;
            }

            public String getStatus() {
                return status;
            }

            public String getCity() {
                return city;
            }

            public int getMoney() {
                return money;
            }

            public String getStock() {
                return stock;
            }

            public String getInvest_direction() {
                return invest_direction;
            }

            public long getCreate_time() {
                return create_time;
            }

            public int getSupport_num() {
                return support_num;
            }

            public int getSupport_status() {
                return support_status;
            }

            public int getYyzz() {
                return yyzz;
            }

            public int getGrzx() {
                return grzx;
            }

            public int getQyzc() {
                return qyzc;
            }

            public String getShort_sentence() {
                return short_sentence;
            }

            public String getSummary() {
                return summary;
            }

            public String getCustomer_point() {
                return customer_point;
            }

            public String getProduct_info() {
                return product_info;
            }

            public String getMarket() {
                return market;
            }

            public String getYysj() {
                return yysj;
            }

            public String getCorevalue() {
                return corevalue;
            }

            public int getComment_num() {
                return comment_num;
            }

            public ProjectInfoBean getProject_info() {
                return project_info;
            }

            public List<TeaminfoBean> getTeaminfo() {
                return teaminfo;
            }

            public static class ProjectInfoBean implements Serializable {

                /**
                 * employeeNum is a string, so it can hold any text and must be parsed before use
                 * as a number.
                 */
                private String employeeNum;
                private String licence;

                public String getEmployeeNum() {
                    return employeeNum;
                }

                public String getLicence() {
                    return licence;
                }
            }

            public static class TeaminfoBean implements Serializable {

                private String name;
                private String headImage;
                private String introduce;
                /**
                 * A member can hold several works entries and several college entries, and each
                 * list keeps its order.
                 */
                private List<WorksBean> works;
                private List<CollegeBean> college;

                public String getName() {
                    return name;
                }

                public String getHeadImage() {
                    return headImage;
                }

                public String getIntroduce() {
                    return introduce;
                }

                public List<WorksBean> getWorks() {
                    return works;
                }

                public List<CollegeBean> getCollege() {
                    return college;
                }

                public static class WorksBean implements Serializable {

                    /**
                     * One work entry made of company, department and position strings.
                     */
                    private String company;
                    private String department;
                    private String position;

                    public String getCompany() {
                        return company;
                    }

                    public String getDepartment() {
                        return department;
                    }

                    public String getPosition() {
                        return position;
                    }
                }

                public static class CollegeBean implements Serializable {

                    /**
                     * One education entry made of school, major and diploma strings, independent
                     * of the diploma field in NewUserLoginBean.
                     */
                    private String school;
                    private String major;
                    private String diploma;

                    public String getSchool() {
                        return school;
                    }

                    public String getMajor() {
                        return major;
                    }

                    public String getDiploma() {
                        return diploma;
                    }
                }
            }
        }
    }
}
