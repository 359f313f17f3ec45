/*
 * Holds one appointment order: order, goods and shop details as strings, plus a list of
 * AppointmentTime entries. The setters store values as given, with no checks or copying.
 */
package com.fenrevio.car.entity;

import java.util.ArrayList;

public class AppointmentOrder {
    private String order_id;
    private String goods_name;
    private String shop_address;
    private String shop_image;
    /**
     * Both prices are strings, so any sum or comparison has to parse them first.
     */
    private String goods_price;
    private String market_price;
    private String goods_id;
    /**
     * This field is null until setArrayList is called.
     */
    private ArrayList<AppointmentTime> arrayList;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getShop_image() {
        return shop_image;
    }

    public void setShop_image(String shop_image) {
        this.shop_image = shop_image;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this order.
     */
    public ArrayList<AppointmentTime> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<AppointmentTime> arrayList) {
        this.arrayList = arrayList;
    }
}
