/*
 * Mutable holder of three strings, description, image and type, with plain getters and setters;
 * every field starts null and any value passed in, including null, is stored unchanged.
 */
package com.valbelix.redconnect.models;

public final class Issue {

    private String description;
    private String image;
    private String type;

    public final String getDescription() {
        return this.description;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getType() {
        return this.type;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
