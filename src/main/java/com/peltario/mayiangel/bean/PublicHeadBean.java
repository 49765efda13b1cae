/*
 * Models the common reply shape: a head with a status code and message as strings, and a body
 * whose data is one string.
 */
package com.peltario.mayiangel.bean;

/**
 * 通用返回头
 */
public class PublicHeadBean {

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
         * The code is a String, so callers compare it as text. Both head fields stay null when the
         * reply omits them.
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

        private String data;

        public String getData() {
            return data;
        }
    }
}
