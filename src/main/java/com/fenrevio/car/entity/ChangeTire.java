/*
 * Holds a first-level category, with its id, name, an image string and its child Catgory list. The
 * adapters show only cat_name.
 */
package com.fenrevio.car.entity;

import java.util.ArrayList;

public class ChangeTire {
    private String cat_id;
    private String cat_name;
    private String cat_img;
    private ArrayList<Catgory> arrayList;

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

    /**
     * cat_img has a setter but no getter, so it cannot be read back through this class.
     */
    public void setCat_img(String cat_img) {
        this.cat_img = cat_img;
    }

    /**
     * Returns the stored list itself, or null if setArrayList was never called.
     */
    public ArrayList<Catgory> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<Catgory> arrayList) {
        this.arrayList = arrayList;
    }
}
