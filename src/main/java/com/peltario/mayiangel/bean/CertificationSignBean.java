/*
 * Holds the reply to a credit authorisation signing request. head carries a status code and a
 * message, and body.data is a list of entries that each hold one URL.
 */
package com.peltario.mayiangel.bean;

import java.util.List;

/**
 * 征信授权签署
 */
public class CertificationSignBean {

    private HeadBean head;
    private BodyBean body;

    public HeadBean getHead() {
        return head;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class HeadBean {

        /**
         * Both head values are strings, so a status code is compared as text, not as a number.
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

    public static class BodyBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
