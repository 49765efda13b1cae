// Stand-in for the city picker's data: a district.
package com.lljjcoder.bean;

/**
 * Holds three strings fixed at construction.
 */
public class DistrictBean {
    private final String id;
    private final String name;
    private final String zipcode;

    public DistrictBean(String id, String name, String zipcode) {
        this.id = id;
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getZipcode() {
        return zipcode;
    }
}
