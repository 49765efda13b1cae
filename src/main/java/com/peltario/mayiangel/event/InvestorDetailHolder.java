package com.peltario.mayiangel.event;

import com.hyphenate.easeui.bean.InvestorDetailBean;

/**
 * The chat peer's investor detail (null when none), for ChatActivity.
 */
public class InvestorDetailHolder {
    private InvestorDetailBean.BodyBean.DataBean value;

    public InvestorDetailHolder(InvestorDetailBean.BodyBean.DataBean value) {
        this.value = value;
    }

    public InvestorDetailBean.BodyBean.DataBean getValue() {
        return value;
    }
}
