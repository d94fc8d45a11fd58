/*
 * Holds three nullable values. With the Gson converter that ApiClient installs, the field names
 * id, name and type become the JSON keys, and a field left null is left out of the body.
 */
package com.valbelix.redconnect.models;

/**
 * An id, a name and a type: a spinner row (state, district, city, pincode, user type) and the
 * small request bodies that carry one value (a PAN number, a name, a search text and user type).
 */
public final class StringData {
    /**
     * Boxed, so a body that carries only a name has no id.
     */
    private Integer id;
    private String name;
    private String type;

    public final Integer getId() {
        return this.id;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
