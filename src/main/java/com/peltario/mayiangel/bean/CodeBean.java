/*
 * Holds a verification code reply, keeping only the head with its status code and message, both as
 * strings.
 */
package com.peltario.mayiangel.bean;

/**
 * 验证码
 */
public class CodeBean {

    private HeadBean head;

    public HeadBean getHead() {
        return head;
    }

    public static class HeadBean {

        private String _statuscode;
        private String _statusmsg;

        public String get_statuscode() {
            return _statuscode;
        }

        public String get_statusmsg() {
            return _statusmsg;
        }
    }
}
