/*
 * Holds a located place: coordinates fixed at construction, plus province, city, area, street and
 * code added by chained setters that each return this. Only city and area have getters, so those
 * are the only fields readers of this class can get back.
 */
package com.fenvolix.calendar.model;

/**
 * 定位得到的地区，由 GetLocationService 通过 RxBus 发出。
 */
public class AreaBean {
    private String longitude;
    private String latitude;
    private String province;
    private String city;
    private String area;
    private String addressDetail;
    private String cityCode;

    /**
     * Coordinates are kept as strings, and any field whose setter is never called stays null.
     */
    public AreaBean(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public AreaBean setProvince(String province) {
        this.province = province;
        return this;
    }

    public AreaBean setCity(String city) {
        this.city = city;
        return this;
    }

    public String getCity() {
        return city;
    }

    public AreaBean setArea(String area) {
        this.area = area;
        return this;
    }

    public String getArea() {
        return area;
    }

    /**
     * 街道
     */
    public AreaBean setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
        return this;
    }

    /**
     * 区域编码
     */
    public AreaBean setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }
}
