package com.peltario.mayiangel.event;

import com.hyphenate.easeui.bean.NewProjectDetailBean;

/**
 * The own latest project of an entrepreneur, for ChatActivity.
 */
public class ProjectDetailHolder {
    private NewProjectDetailBean.DataBean value;

    public ProjectDetailHolder(NewProjectDetailBean.DataBean value) {
        this.value = value;
    }

    public NewProjectDetailBean.DataBean getValue() {
        return value;
    }
}
