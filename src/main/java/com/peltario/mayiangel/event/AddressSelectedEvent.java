/*
 * Carries one picked address as strings set once in the constructor. The region is held both
 * whole, as location, and split into province, city and county, next to the typed street address.
 */
package com.peltario.mayiangel.event;

/**
 * The address picked in HomeAddressActivity: the region text, its three parts and the street
 * address typed below it.
 */
public class AddressSelectedEvent {
    private String fullAddress;
    private String location;
    private String province;
    private String city;
    private String county;
    private String address;

    /**
     * All six parameters are Strings, so callers must keep this order; swapping two still
     * compiles.
     */
    public AddressSelectedEvent(String fullAddress, String location, String province, String city, String county, String address) {
        this.fullAddress = fullAddress;
        this.location = location;
        this.province = province;
        this.city = city;
        this.county = county;
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getAddress() {
        return address;
    }
}
