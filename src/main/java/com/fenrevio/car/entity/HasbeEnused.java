/*
 * Holds one coupon record as strings: amount, coupons_sn, coupons_type, end_time and seller_name.
 * Because amount is a string, any arithmetic needs parsing first, and end_time is kept as given
 * with no date parsing in this class.
 */
package com.fenrevio.car.entity;

public class HasbeEnused {
    private String amount;
    private String coupons_sn;
    private String coupons_type;
    private String end_time;
    private String seller_name;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCoupons_sn() {
        return coupons_sn;
    }

    public void setCoupons_sn(String coupons_sn) {
        this.coupons_sn = coupons_sn;
    }

    public String getCoupons_type() {
        return coupons_type;
    }

    public void setCoupons_type(String coupons_type) {
        this.coupons_type = coupons_type;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }
}
