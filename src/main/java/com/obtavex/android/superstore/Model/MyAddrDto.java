/*
 * Holds one address: id, consignee, sex, phone, province, city, area and street address as
 * strings, plus a reach flag. Because it is Serializable, it can travel in an Intent extra or a
 * Bundle. reach defaults to false and is the only field with a setter.
 */
package com.obtavex.android.superstore.Model;

import java.io.Serializable;

public class MyAddrDto implements Serializable {

    private String address_id;
    private String consignee;
    private String sex;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;
    private boolean reach;

    public String getAddress_id() {
        return address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public boolean isReach() {
        return reach;
    }

    public void setReach(boolean reach) {
        this.reach = reach;
    }
}
