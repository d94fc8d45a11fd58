/*
 * Mutable holder for one notification's fields. The five strings dateCreated, message, read, title
 * and token start as empty strings, while count and id start null. Only setDateCreated passes its
 * argument to r3_2.j, with the label "<set-?>", before storing it; the other setters store any
 * value, including null, unchanged.
 */
package com.valbelix.redconnect.models;

import com.google.android.gms.measurement.internal.r3_2;

public final class Notification {

    /**
     * count and id are boxed Integers, so they stay null until set, unlike the string fields, and
     * unboxing an unset value into an int throws NullPointerException.
     */
    private Integer count;
    private String dateCreated = "";
    private Integer id;
    private String message = "";
    private String read = "";
    private String title = "";
    private String token = "";

    public final Integer getCount() {
        return this.count;
    }

    public final String getDateCreated() {
        return this.dateCreated;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getRead() {
        return this.read;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setDateCreated(String dateCreated) {
        r3_2.j(dateCreated, "<set-?>");
        this.dateCreated = dateCreated;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setRead(String read) {
        this.read = read;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
