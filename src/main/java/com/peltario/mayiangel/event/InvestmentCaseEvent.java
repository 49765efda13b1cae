/*
 * Carries one string fixed at construction; receivers split it on commas to get the separate
 * cases.
 */
package com.peltario.mayiangel.event;

/**
 * The chosen investment cases, comma-joined.
 */
public class InvestmentCaseEvent {
    private String value;

    public InvestmentCaseEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
