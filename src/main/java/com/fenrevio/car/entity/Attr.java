/*
 * Holds one attribute as id, value and price strings. AttrAdapter shows the value and price, and
 * attr_id has only a setter.
 */
package com.fenrevio.car.entity;

public class Attr {
    private String attr_id;
    private String attr_value;
    private String attr_price;

    public void setAttr_id(String attr_id) {
        this.attr_id = attr_id;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }

    public String getAttr_price() {
        return attr_price;
    }

    public void setAttr_price(String attr_price) {
        this.attr_price = attr_price;
    }
}
