/*
 * Wraps a body whose list carries certification progress records. Each record has a step number,
 * identity and contact fields, a region split into province, city and county, and a lock flag.
 * Callers walk getBody(), then getData(), then each record; every getter returns the stored value,
 * null for unset strings and 0 for unset ints.
 */
package com.peltario.mayiangel.bean;

import java.util.List;

/**
 * 投资人认证进度
 */
public class InvestorCertificationStatusBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * Plain int with no range check here; an unset step reads as 0.
             */
            private int step;
            private String real_name;
            private String company;
            private String position;
            /**
             * Identity number and phone fields are strings, which keeps leading zeros and any
             * letters intact.
             */
            private String idcard_num;
            private String emergency_contact_name;
            private String emergency_contact_phone;
            private String phone;
            private String province;
            private String city;
            private String county;
            /**
             * An int flag rather than a boolean; this class gives its values no meaning, and an
             * unset flag reads as 0.
             */
            private int islock;

            public int getStep() {
                return step;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getCompany() {
                return company;
            }

            public String getPosition() {
                return position;
            }

            public String getIdcard_num() {
                return idcard_num;
            }

            public String getEmergency_contact_name() {
                return emergency_contact_name;
            }

            public String getEmergency_contact_phone() {
                return emergency_contact_phone;
            }

            public String getPhone() {
                return phone;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getCounty() {
                return county;
            }

            public int getIslock() {
                return islock;
            }
        }
    }
}
