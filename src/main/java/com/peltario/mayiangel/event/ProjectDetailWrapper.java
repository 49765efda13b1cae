package com.peltario.mayiangel.event;

import com.hyphenate.easeui.bean.NewProjectDetailBean;

/**
 * The latest project of a group chat's owner, for ChatActivity.
 */
public class ProjectDetailWrapper {
    private NewProjectDetailBean.DataBean value;

    public ProjectDetailWrapper(NewProjectDetailBean.DataBean value) {
        this.value = value;
    }

    public NewProjectDetailBean.DataBean getValue() {
        return value;
    }
}
