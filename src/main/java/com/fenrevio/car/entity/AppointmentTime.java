/*
 * Holds one appointment time and its phone number, both as strings that are stored as given.
 */
package com.fenrevio.car.entity;

public class AppointmentTime {
    private String appoint_time;
    private String phone;

    public String getAppoint_time() {
        return appoint_time;
    }

    public void setAppoint_time(String appoint_time) {
        this.appoint_time = appoint_time;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
