/*
 * Holds two parallel sets of fields in one object: id, title, add_time, img and html, which
 * SalesPromotionAdapter reads from, and id1, title1, promotion_img1 and html1, of which
 * SalesPromotionAdapter1 reads title1 and promotion_img1.
 */
package com.fenrevio.car.entity;

public class Area2_cuxiao {
    private String id;
    private String title;
    private String add_time;
    private String img;
    private String html;
    private String id1;
    private String title1;
    private String promotion_img1;
    private String html1;

    /**
     * id has a setter but no getter here, so it cannot be read back through this class.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    /**
     * Like id, id1 can be set but not read through this class.
     */
    public void setId1(String id1) {
        this.id1 = id1;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getPromotion_img1() {
        return promotion_img1;
    }

    public void setPromotion_img1(String promotion_img1) {
        this.promotion_img1 = promotion_img1;
    }

    public String getHtml1() {
        return html1;
    }

    public void setHtml1(String html1) {
        this.html1 = html1;
    }
}
