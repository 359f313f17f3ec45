/*
 * Carries one record as six String fields, each with a getter and setter. It has the goods and
 * price fields of MerchantActivity but not juli or shop_address.
 */
package com.fenrevio.car.entity;

public class MicroMaintain {
    private String goods_id;
    private String goods_name;
    private String goods_thumb;
    private String list_number;
    /**
     * Both prices stay as the text that was set; for example "99.00" remains a String. Comparing
     * or summing them needs parsing by the caller, which must also allow for null before a setter
     * runs.
     */
    private String market_price;
    private String shop_price;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public String getList_number() {
        return list_number;
    }

    public void setList_number(String list_number) {
        this.list_number = list_number;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }
}
