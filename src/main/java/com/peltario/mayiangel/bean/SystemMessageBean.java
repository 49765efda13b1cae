/*
 * Reuses PublicHeadBean's head type, so status checks work the same way here. Its body's data is a
 * list of plain message strings instead of one string.
 */
package com.peltario.mayiangel.bean;

import java.util.List;

/**
 * 系统消息列表：通用返回头和消息的文字
 */
public class SystemMessageBean {

    private PublicHeadBean.HeadBean head;
    private BodyBean body;

    public PublicHeadBean.HeadBean getHead() {
        return head;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<String> data;

        public List<String> getData() {
            return data;
        }
    }
}
