package com.peltario.mayiangel.event;

/**
 * The investment idea text written in EditContentActivity.
 */
public class InvestmentIdeaEvent {
    private String value;

    public InvestmentIdeaEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
