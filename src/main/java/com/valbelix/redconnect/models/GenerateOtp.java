/*
 * Holds a single mutable aadhaar_number string, read and written only through its getter and
 * setter.
 */
package com.valbelix.redconnect.models;

public final class GenerateOtp {

    private String aadhaar_number;

    public final String getAadhaar_number() {
        return this.aadhaar_number;
    }

    public final void setAadhaar_number(String aadhaarNumber) {
        this.aadhaar_number = aadhaarNumber;
    }
}
