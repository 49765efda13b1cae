// Stand-in for the city picker's data: a city with its districts.
package com.lljjcoder.bean;

import java.util.List;

/**
 * Fields are set once, and getDistrictList returns the very list passed in.
 */
public class CityBean {
    private final String id;
    private final String name;
    private final String zipcode;
    private final List<DistrictBean> districtList;

    public CityBean(String id, String name, String zipcode, List<DistrictBean> districtList) {
        this.id = id;
        this.name = name;
        this.zipcode = zipcode;
        this.districtList = districtList;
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

    public List<DistrictBean> getDistrictList() {
        return districtList;
    }
}
