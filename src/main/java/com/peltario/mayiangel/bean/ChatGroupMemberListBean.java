/*
 * Holds a group member list reply. data has one entry per member with an id, a real name, a head
 * image and a nickname. The entries have setters, so they can be filled in code as well as parsed
 * from a reply.
 */
package com.peltario.mayiangel.bean;

import java.util.List;

/**
 * 群成员列表
 */
public class ChatGroupMemberListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A numeric id, which is 0 when the reply leaves it out.
         */
        private int id;
        private String realName;
        private String headImage;
        private String nickName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
