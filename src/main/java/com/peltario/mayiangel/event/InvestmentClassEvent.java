package com.peltario.mayiangel.event;

/**
 * The chosen investment classes (industry ids or values), comma-joined.
 */
public class InvestmentClassEvent {
    private String value;

    public InvestmentClassEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
