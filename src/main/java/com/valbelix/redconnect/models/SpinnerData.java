/*
 * Mutable item holding a boxed Long id, a name and two image strings, imagePath and imgUrl; no
 * method here derives one image field from the other, and the id can be null, so callers must
 * check it before unboxing.
 */
package com.valbelix.redconnect.models;

public final class SpinnerData {
    private Long id;
    private String imagePath;
    private String imgUrl;
    private String name;

    public final Long getId() {
        return this.id;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getImgUrl() {
        return this.imgUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
