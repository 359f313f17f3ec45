/*
 * Holds one String, thumb, and is the element type of ProductParameter's image list.
 */
package com.fenrevio.car.entity;

public class ImgView {
    private String thumb;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
