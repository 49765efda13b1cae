/*
 * Wraps a body whose list holds progress records for a personal check. Each record has a step
 * number, identity, phone and bank card strings, a region and address, emergency contact fields
 * and a company. Callers go through getBody() and getData() to each record, and every getter is
 * read-only.
 */
package com.peltario.mayiangel.bean;

import java.util.List;

/**
 * 个人征信认证进度
 */
public class PersonalCertificationStatusBean {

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
             * The only int field in the record; it reads as 0 when unset and is not range checked.
             */
            private int step;
            private String real_name;
            /**
             * A plain string with no format check.
             */
            private String url;
            private String phone;
            /**
             * Card and id numbers are strings, so long digit runs keep every digit and any leading
             * zeros.
             */
            private String bank_card;
            private String idcard_num;
            private String province;
            private String city;
            private String county;
            /**
             * Free address text, separate from the province, city and county fields above.
             */
            private String address;
            private String emergency_contact_name;
            private String emergency_contact_phone;
            private String company;

            public int getStep() {
                return step;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getUrl() {
                return url;
            }

            public String getPhone() {
                return phone;
            }

            public String getBank_card() {
                return bank_card;
            }

            public String getIdcard_num() {
                return idcard_num;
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

            public String getAddress() {
                return address;
            }

            public String getEmergency_contact_name() {
                return emergency_contact_name;
            }

            public String getEmergency_contact_phone() {
                return emergency_contact_phone;
            }

            public String getCompany() {
                return company;
            }
        }
    }
}
