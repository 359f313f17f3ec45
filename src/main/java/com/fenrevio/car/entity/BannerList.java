/*
 * Holds one banner entry as image URL, sort, phone and link strings. Each is stored as given.
 */
package com.fenrevio.car.entity;

public class BannerList {
    private String item_url;
    private String sort;
    private String phone;
    private String link;

    public String getItem_url() {
        return item_url;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    /**
     * sort has a setter but no getter here, so it cannot be read back through this class.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
