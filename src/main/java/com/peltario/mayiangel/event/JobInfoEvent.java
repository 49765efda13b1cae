package com.peltario.mayiangel.event;

/**
 * One edited part of a work entry; the part not edited is null.
 */
public class JobInfoEvent {
    private String company;
    private String position;

    public JobInfoEvent(String company, String position) {
        this.company = company;
        this.position = position;
    }

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }
}
