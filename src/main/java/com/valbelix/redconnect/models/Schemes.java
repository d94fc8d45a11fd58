/*
 * Mutable holder of three strings, description, imageUrl and subject, each starting null and set
 * without checks; the class has no toString, so printing an instance shows only the default object
 * text.
 */
package com.valbelix.redconnect.models;

public final class Schemes {

    private String description;
    private String imageUrl;
    private String subject;

    public final String getDescription() {
        return this.description;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getSubject() {
        return this.subject;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setSubject(String subject) {
        this.subject = subject;
    }
}
