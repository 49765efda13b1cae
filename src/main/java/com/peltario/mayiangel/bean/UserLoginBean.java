/*
 * Models the login reply: a status code string under head and a token under body.data.
 */
package com.peltario.mayiangel.bean;

/**
 * 登录
 */
public class UserLoginBean {

    private HeadBean head;
    private BodyBean body;

    public HeadBean getHead() {
        return head;
    }

    public BodyBean getBody() {
        return body;
    }

    /**
     * Declares its own head with only the status code, unlike PublicHeadBean's head, which also
     * keeps the message.
     */
    public static class HeadBean {

        private String _statuscode;

        public String get_statuscode() {
            return _statuscode;
        }
    }

    public static class BodyBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            /**
             * If the reply lacks body or data, getBody or getData returns null, so reading the
             * token needs a null check at each level.
             */
            private String token;

            public String getToken() {
                return token;
            }
        }
    }
}
