/*
 * Holds one data object with a chat group id, a name, a small logo and a nested project info
 * object that carries only a company string. All access goes through getters.
 */
package com.peltario.mayiangel.bean;

/**
 * 项目基本信息
 */
public class NewProjectInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Reading the company takes two steps, getProjectInfoObject() and then getCompany(), and
         * the first can return null.
         */
        private ProjectInfoObjectBean projectInfoObject;
        private String chatgroupId;
        private String name;
        private String smallLogo;

        public ProjectInfoObjectBean getProjectInfoObject() {
            return projectInfoObject;
        }

        public String getChatgroupId() {
            return chatgroupId;
        }

        public String getName() {
            return name;
        }

        public String getSmallLogo() {
            return smallLogo;
        }

        public static class ProjectInfoObjectBean {

            private String company;

            public String getCompany() {
                return company;
            }
        }
    }
}
