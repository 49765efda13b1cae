/*
 * Holds an update check reply, where data carries the version string, the apk value and the remark
 * text.
 */
package com.peltario.mayiangel.bean;

/**
 * 版本更新
 */
public class CheckUpdateBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String version;
        private String apk;
        private String remark;

        public String getVersion() {
            return version;
        }

        public String getApk() {
            return apk;
        }

        public String getRemark() {
            return remark;
        }
    }
}
