// Stand-in for the city picker's data: a province (or the group of municipalities, 直辖市) with its cities.
package com.lljjcoder.bean;

import java.util.List;

public class ProvinceBean {
    private final String id;
    private final String name;
    private final String zipcode;
    private final List<CityBean> cityList;

    public ProvinceBean(String id, String name, String zipcode, List<CityBean> cityList) {
        this.id = id;
        this.name = name;
        this.zipcode = zipcode;
        this.cityList = cityList;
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

    public List<CityBean> getCityList() {
        return cityList;
    }
}
