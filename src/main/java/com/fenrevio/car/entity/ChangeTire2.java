/*
 * Holds one category as three plain strings (an id, a name and an icon value), each with a getter
 * and setter that do no checks, so an unset field stays null.
 */
package com.fenrevio.car.entity;

/**
 * 更换轮胎实体类
 *
 */
public class ChangeTire2 {
    private String cat_id2;
    private String cat_name2;
    private String cat_img2;//图标

    public String getCat_id2() {
        return cat_id2;
    }

    public void setCat_id2(String cat_id2) {
        this.cat_id2 = cat_id2;
    }

    public String getCat_name2() {
        return cat_name2;
    }

    public void setCat_name2(String cat_name2) {
        this.cat_name2 = cat_name2;
    }

    public String getCat_img2() {
        return cat_img2;
    }

    public void setCat_img2(String cat_img2) {
        this.cat_img2 = cat_img2;
    }
}
