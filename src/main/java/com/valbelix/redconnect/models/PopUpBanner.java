/*
 * Mutable pair of strings, imageUrl and status, with plain getters and setters and a toString that
 * prints both; any field that was never set shows as null.
 */
package com.valbelix.redconnect.models;

public final class PopUpBanner {

    private String imageUrl;
    private String status;

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public String toString() {
        String imageUrl = this.imageUrl;
        String status = this.status;
        return "PopUpBanner(imageUrl=" + imageUrl + ", status=" + status + ")";
    }
}
