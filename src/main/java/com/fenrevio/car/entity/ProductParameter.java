/*
 * Carries one detail record: goods_name, two prices and listnumber as Strings, plus a list of
 * ImgView entries that each hold one thumb string.
 */
package com.fenrevio.car.entity;

import java.util.ArrayList;

public class ProductParameter {
    private String goods_name;
    private String market_price;
    private String shop_price;
    private String listnumber;
    /**
     * The setter stores the given list object itself and the getter returns that same object, so
     * changes made through either reference show here. It is null until setImgViewslist runs.
     */
    private ArrayList<ImgView> imgViewslist;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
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

    public String getListnumber() {
        return listnumber;
    }

    public void setListnumber(String listnumber) {
        this.listnumber = listnumber;
    }

    public ArrayList<ImgView> getImgViewslist() {
        return imgViewslist;
    }

    public void setImgViewslist(ArrayList<ImgView> imgViewslist) {
        this.imgViewslist = imgViewslist;
    }
}
