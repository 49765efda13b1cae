package com.peltario.mayiangel.event;

import com.hyphenate.easeui.bean.NewProjectDetailBean;

/**
 * The chat peer's project (null when none), for ChatActivity.
 */
public class ProjectDetailCarrier {
    private NewProjectDetailBean.DataBean value;

    public ProjectDetailCarrier(NewProjectDetailBean.DataBean value) {
        this.value = value;
    }

    public NewProjectDetailBean.DataBean getValue() {
        return value;
    }
}
