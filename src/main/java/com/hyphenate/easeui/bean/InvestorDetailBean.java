/*
 * Holds an investor detail reply: a head with a status code, and a body with a list of investor
 * records. Every level implements Serializable, so a record can travel whole inside a Bundle, as
 * the chat screen does when it shows an investor card. The class has getters only, so every field
 * keeps its Java default (null, or 0 for ints) until something outside these methods fills it.
 */
package com.hyphenate.easeui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 投资人详情
 */
public class InvestorDetailBean implements Serializable {

    private HeadBean head;
    private BodyBean body;

    public HeadBean getHead() {
        return head;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class HeadBean implements Serializable {

        private String _statuscode;

        public String get_statuscode() {
            return _statuscode;
        }
    }

    public static class BodyBean implements Serializable {

        /**
         * Null, not empty, when nothing has filled it, so callers must check it before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            /**
             * Passed to the investor card listener when the chat screen's card is tapped.
             */
            private int id;
            private String real_name;
            private String title_card;
            /**
             * The chat screen treats any non-zero value as already followed and 0 as not followed.
             */
            private int support_status;
            private String company;
            private String position;
            private int support_num;
            private int comment_num;
            private int follow_num;
            private String intro;
            private String introduction;
            /**
             * Kept as Object, so its runtime type depends on what filled it; check the type before
             * casting.
             */
            private Object investment_case;
            private String successcase;
            private String multiple;
            private String workyear;
            private String direction;

            public int getId() {
                return id;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getTitle_card() {
                return title_card;
            }

            public int getSupport_status() {
                return support_status;
            }

            public String getCompany() {
                return company;
            }

            public String getPosition() {
                return position;
            }

            public int getSupport_num() {
                return support_num;
            }

            public int getComment_num() {
                return comment_num;
            }

            public int getFollow_num() {
                return follow_num;
            }

            public String getIntro() {
                return intro;
            }

            public String getIntroduction() {
                return introduction;
            }

            public Object getInvestment_case() {
                return investment_case;
            }

            public String getSuccesscase() {
                return successcase;
            }

            public String getMultiple() {
                return multiple;
            }

            public String getWorkyear() {
                return workyear;
            }

            public String getDirection() {
                return direction;
            }
        }
    }
}
