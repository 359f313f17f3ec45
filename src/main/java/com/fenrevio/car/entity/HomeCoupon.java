/*
 * Holds one coupon offer as strings: amount, coupons_type, end_time, id, seller_id, seller_name
 * and status. Every field has a plain getter and setter with no checks, so values such as status
 * and end_time are kept exactly as received. Since amount is a string, it has to be parsed before
 * any arithmetic.
 */
package com.fenrevio.car.entity;

public class HomeCoupon {
    private String amount;
    private String coupons_type;
    private String end_time;
    private String id;
    private String seller_id;
    private String seller_name;
    private String status;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
