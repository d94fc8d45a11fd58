/*
 * Mutable login credentials: authType, name, otp and password, all starting as empty strings. Only
 * setAuthType passes its argument to r3_2.j, with a label, before storing it; the other three
 * setters store any value, including null, unchanged.
 */
package com.valbelix.redconnect.models;

import com.google.android.gms.measurement.internal.r3_2;

public final class userCreds {
    private String authType = "";
    private String name = "";
    /**
     * otp and password are held side by side as plain strings; nothing here decides which one
     * applies.
     */
    private String otp = "";
    private String password = "";

    public final String getAuthType() {
        return this.authType;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOtp() {
        return this.otp;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setAuthType(String authType) {
        r3_2.j(authType, "<set-?>");
        this.authType = authType;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOtp(String otp) {
        this.otp = otp;
    }

    public final void setPassword(String password) {
        this.password = password;
    }
}
