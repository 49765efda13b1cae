/*
 * Holds a list of test questions, each with a title, two answer options and the correct answer,
 * all strings read through getters.
 */
package com.peltario.mayiangel.bean;

import java.util.List;

/**
 * 专业测试题
 */
public class ProfessionalTestBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String answer_a;
        private String answer_b;
        /**
         * This class does not check that the correct answer matches answer_a or answer_b.
         */
        private String correct_answer;

        public String getTitle() {
            return title;
        }

        public String getAnswer_a() {
            return answer_a;
        }

        public String getAnswer_b() {
            return answer_b;
        }

        public String getCorrect_answer() {
            return correct_answer;
        }
    }
}
