package com.peltario.mayiangel.event;

/**
 * The personal introduction text written in EditContentActivity.
 */
public class PersonalIntroductionEvent {
    private String value;

    public PersonalIntroductionEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
