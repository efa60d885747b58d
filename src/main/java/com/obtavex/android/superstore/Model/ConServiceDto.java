/*
 * Holds five text fields for a service entry (title, person, phone, address and link), each with a
 * getter only, so no code in this class assigns them.
 */
package com.obtavex.android.superstore.Model;

public class ConServiceDto {

    private String serviceTitle;
    private String servicePerson;
    private String servicePhone;
    private String serviceAddress;
    private String serviceLink;

    public String getServiceTitle() {
        return serviceTitle;
    }

    public String getServicePerson() {
        return servicePerson;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public String getServiceLink() {
        return serviceLink;
    }
}
