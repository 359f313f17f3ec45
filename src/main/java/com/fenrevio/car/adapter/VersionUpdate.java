/*
 * Holds one notice as four strings, id, title, content and add_time, set through setters;
 * VersionUpdateAdapter reads only title and add_time.
 */
package com.fenrevio.car.adapter;

public class VersionUpdate {
    private String id;
    private String title;
    private String content;
    /**
     * Kept as the string that was set; nothing in this class parses it as a date.
     */
    private String add_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
