package com.peltario.mayiangel.event;

/**
 * The risk test's total score.
 */
public class RiskTestEvent {
    private int value;

    public RiskTestEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
