/*
 * Holds item_url, link and sort strings. Only item_url has a getter, so link and sort can be set
 * but not read back through this class.
 */
package com.fenrevio.car.entity;

public class Area2_cuxiao1 {
    private String item_url;
    private String link;
    private String sort;

    public String getItem_url() {
        return item_url;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
