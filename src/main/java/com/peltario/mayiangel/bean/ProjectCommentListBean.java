/*
 * Wraps a body whose list holds project comments. Each comment has author fields, content, a
 * creation time, an up count, an isUp flag, a selected flag, a list of nested replies and a list
 * of head images. Every level implements Serializable, so the whole tree can go through Java
 * serialization. Comments expose setters for the up count, the isUp flag and selection, so a
 * caller can update one comment in place, and nested replies have setters for every field.
 */
package com.peltario.mayiangel.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目评论列表
 */
public class ProjectCommentListBean implements Serializable {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private int id;
            private int member_id;
            private String head_image;
            private String real_name;
            private String content;
            private long create_time;
            /**
             * setUp_num and setIsUp are separate, and changing one does not update the other, so
             * both must be set to keep them in step.
             */
            private int up_num;
            private int isUp;
            /**
             * Defaults to false and changes only through setSelected; no other field affects it.
             */
            private boolean selected;
            /**
             * Declared as ArrayList, which is Serializable, so the nested lists serialize along
             * with the comment.
             */
            private ArrayList<ZcommentBean> zcomment;
            private ArrayList<HeadListBean> headList;

            public int getId() {
                return id;
            }

            public int getMember_id() {
                return member_id;
            }

            public String getHead_image() {
                return head_image;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getContent() {
                return content;
            }

            public long getCreate_time() {
                return create_time;
            }

            public int getUp_num() {
                return up_num;
            }

            public void setUp_num(int up_num) {
                this.up_num = up_num;
            }

            public int getIsUp() {
                return isUp;
            }

            public void setIsUp(int isUp) {
                this.isUp = isUp;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public ArrayList<ZcommentBean> getZcomment() {
                return zcomment;
            }

            public ArrayList<HeadListBean> getHeadList() {
                return headList;
            }

            /**
             * Reply entry with a getter and a setter for every field, so replies can be built or
             * edited locally.
             */
            public static class ZcommentBean implements Serializable {

                private String real_name;
                private String content;
                private String headImage;
                /**
                 * Here the time is a string, while the enclosing comment keeps its create_time as
                 * a long.
                 */
                private String create_time;

                public String getReal_name() {
                    return real_name;
                }

                public void setReal_name(String real_name) {
                    this.real_name = real_name;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getHeadImage() {
                    return headImage;
                }

                public void setHeadImage(String headImage) {
                    this.headImage = headImage;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }
            }

            /**
             * Holds only one head image string.
             */
            public static class HeadListBean implements Serializable {

                private String head_image;

                public String getHead_image() {
                    return head_image;
                }
            }
        }
    }
}
