/*
 * Holds one comment as author, content, create and user_photo strings. All of them are stored as
 * given, and create is not parsed as a date here.
 */
package com.fenrevio.car.entity;

public class HComment {
    private String author;
    private String content;
    private String create;
    private String user_photo;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate() {
        return create;
    }

    public void setCreate(String create) {
        this.create = create;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }
}
