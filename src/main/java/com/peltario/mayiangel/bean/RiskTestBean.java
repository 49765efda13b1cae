/*
 * Models a list of risk test questions under top-level data, each with a title and four option
 * strings, a to d.
 */
package com.peltario.mayiangel.bean;

import java.util.List;

/**
 * 风险测试题
 */
public class RiskTestBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Any option the reply leaves out stays null, so a view that shows all four must check
         * each one.
         */
        private String title;
        private String option_a;
        private String option_b;
        private String option_c;
        private String option_d;

        public String getTitle() {
            return title;
        }

        public String getOption_a() {
            return option_a;
        }

        public String getOption_b() {
            return option_b;
        }

        public String getOption_c() {
            return option_c;
        }

        public String getOption_d() {
            return option_d;
        }
    }
}
