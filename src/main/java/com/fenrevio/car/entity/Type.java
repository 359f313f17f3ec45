/*
 * Carries one entry of three Strings (id, name and img), each with a getter and setter and each
 * null until set.
 */
package com.fenrevio.car.entity;

public class Type {
    private String id;
    private String name;
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
