/*
 * Carries one detail record in eleven fields. Ten of them are Strings (goods_id, goods_name,
 * goods_img, list_number, both prices, shop_address, shop_hours, shop_tell and juli) and the last
 * is a list of Attr entries. Every value is stored and returned unchanged, with no validation or
 * conversion.
 */
package com.fenrevio.car.entity;

import java.util.ArrayList;

public class ShopDetail {
    private String goods_id;
    private String goods_name;
    private String goods_img;
    private String list_number;
    /**
     * Like every other String here, the prices are plain text; no accessor parses them, rounds
     * them or rejects an odd value.
     */
    private String shop_price;
    private String market_price;
    private String shop_address;
    private String shop_hours;
    private String shop_tell;
    private String juli;
    /**
     * setAttrs keeps the very list it is given and getAttrs hands that same object back. It is
     * null until set, so a caller that iterates over it needs a null check first.
     */
    private ArrayList<Attr> attrs;

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getList_number() {
        return list_number;
    }

    public void setList_number(String list_number) {
        this.list_number = list_number;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getShop_hours() {
        return shop_hours;
    }

    public void setShop_hours(String shop_hours) {
        this.shop_hours = shop_hours;
    }

    public String getShop_tell() {
        return shop_tell;
    }

    public void setShop_tell(String shop_tell) {
        this.shop_tell = shop_tell;
    }

    public String getJuli() {
        return juli;
    }

    public ArrayList<Attr> getAttrs() {
        return attrs;
    }

    public void setAttrs(ArrayList<Attr> attrs) {
        this.attrs = attrs;
    }
}
