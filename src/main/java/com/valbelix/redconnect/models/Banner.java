/*
 * Plain holder for a banner's id, image URL, deletion marker and a numeric fileName, each stored
 * as given.
 */
package com.valbelix.redconnect.models;

public final class Banner {
    private String bannerId;
    private Integer fileName;
    private String imageUrl;
    private String isDeleted;

    public final String getBannerId() {
        return bannerId;
    }

    public final void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    /**
     * Returns the stored text, not a boolean, and setDeleted writes this same field, so callers
     * must compare its value themselves.
     */
    public final String isDeleted() {
        return isDeleted;
    }

    public final void setDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public final Integer getFileName() {
        return fileName;
    }

    public final void setFileName(Integer fileName) {
        this.fileName = fileName;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
