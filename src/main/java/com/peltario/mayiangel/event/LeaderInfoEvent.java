/*
 * Carries the leader's icon, name, company and position as four strings fixed at construction, so
 * one event is one complete snapshot of the card.
 */
package com.peltario.mayiangel.event;

/**
 * The investment group leader's card, from its editor to CreateInvestmentGroupActivity.
 */
public class LeaderInfoEvent {
    private String icon;
    private String name;
    private String company;
    private String position;

    /**
     * All four parameters are Strings, so callers must keep the order icon, name, company,
     * position; the compiler won't catch a swap.
     */
    public LeaderInfoEvent(String icon, String name, String company, String position) {
        this.icon = icon;
        this.name = name;
        this.company = company;
        this.position = position;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }
}
