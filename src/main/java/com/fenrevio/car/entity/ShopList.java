/*
 * Carries one list row as seventeen String fields, each with a getter and setter and each null
 * until set. They hold goods values (id, goods_name, goods_img, list_number, two prices), shop
 * values (shop_address, shop_hours, coordinates, juli, distance), category values (cat_id,
 * cat_name, cat_img), and address and phone. Nothing here requires any of these groups to be
 * filled.
 */
package com.fenrevio.car.entity;

public class ShopList {
    private String id;
    private String goods_name;
    private String list_number;
    /**
     * Prices stay as the text that was set; nothing rounds or validates them.
     */
    private String market_price;
    private String shop_price;
    private String shop_address;
    private String goods_img;
    /**
     * juli and distance are independent fields; setting one never updates the other.
     */
    private String juli;
    private String cat_id;
    private String cat_name;
    /**
     * address is stored apart from shop_address, so a row can carry either one or both, with
     * different text.
     */
    private String address;
    private String phone;
    private String cat_img;
    /**
     * Coordinates are kept as text, so code that needs numbers must parse them. For example,
     * Double.parseDouble("116.40") gives 116.4, while a null or empty value throws at that point.
     */
    private String shop_longitude;
    private String shop_latitude;
    private String shop_hours;
    private String distance;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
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

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCat_img() {
        return cat_img;
    }

    public void setCat_img(String cat_img) {
        this.cat_img = cat_img;
    }

    public String getShop_longitude() {
        return shop_longitude;
    }

    public void setShop_longitude(String shop_longitude) {
        this.shop_longitude = shop_longitude;
    }

    public String getShop_latitude() {
        return shop_latitude;
    }

    public void setShop_latitude(String shop_latitude) {
        this.shop_latitude = shop_latitude;
    }

    public String getShop_hours() {
        return shop_hours;
    }

    public void setShop_hours(String shop_hours) {
        this.shop_hours = shop_hours;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
