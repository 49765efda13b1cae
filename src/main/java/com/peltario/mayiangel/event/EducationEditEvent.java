package com.peltario.mayiangel.event;

/**
 * One edited part of an education entry; the parts not edited are null.
 */
public class EducationEditEvent {
    private String school;
    private String major;
    private String degree;

    public EducationEditEvent(String school, String major, String degree) {
        this.school = school;
        this.major = major;
        this.degree = degree;
    }

    public String getSchool() {
        return school;
    }

    public String getMajor() {
        return major;
    }

    public String getDegree() {
        return degree;
    }
}
