package com.peltario.mayiangel.event;

/**
 * The chosen assets status, from AssetsStatusActivity to GoAuthenticateActivity.
 */
public class AssetsStatusEvent {
    private String value;

    public AssetsStatusEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
