/*
 * Carries six String fields with plain accessors: succeed, sid, uid, user_id, user_name and
 * user_photo. No value is checked or converted.
 */
package com.fenrevio.car.entity;

public class User {
    /**
     * succeed is kept as text, so callers compare it as a String, not as a boolean or a number.
     */
    private String succeed;
    private String sid;
    /**
     * uid and user_id are separate fields; nothing here keeps them equal.
     */
    private String uid;
    private String user_id;
    private String user_name;
    private String user_photo;

    public String getSucceed() {
        return succeed;
    }

    public void setSucceed(String succeed) {
        this.succeed = succeed;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }
}
