package com.peltario.mayiangel.event;

/**
 * The professional test's count of wrong answers; 0 means passed.
 */
public class ProfessionalTestEvent {
    private int value;

    public ProfessionalTestEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
