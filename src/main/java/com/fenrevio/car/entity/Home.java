/*
 * Holds a name, content text and two int fields, img and bg_img. Unlike the URL strings the other
 * entities hold, these are ints and read as 0 until set.
 */
package com.fenrevio.car.entity;

public class Home {
    private String name;
    private int img;
    private int bg_img;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getBg_img() {
        return bg_img;
    }

    public void setBg_img(int bg_img) {
        this.bg_img = bg_img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
