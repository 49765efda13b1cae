package com.peltario.mayiangel.event;

/**
 * The chat peer's type: 1 investor, 2 entrepreneur.
 */
public class MemberTypeEvent {
    private int value;

    public MemberTypeEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
