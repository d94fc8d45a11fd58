/*
 * Mutable holder of five strings: expiry, message, status, subCode and token. Each setter stores
 * its argument as given, with no parsing, so expiry stays plain text and any date handling is left
 * to the caller. toString shows all five fields.
 */
package com.valbelix.redconnect.models;

public final class JwtTokenResponse {

    private String expiry;
    private String message;
    private String status;
    private String subCode;
    private String token;

    public final String getExpiry() {
        return this.expiry;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getSubCode() {
        return this.subCode;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    /**
     * Builds a one-line summary in the order status, subCode, message, token, expiry; the token
     * value is included in full, and unset fields print as null.
     */
    public String toString() {
        String status = this.status;
        String subCode = this.subCode;
        String message = this.message;
        String token = this.token;
        String expiry = this.expiry;
        return "JwtTokenResponse(status=" + status + ", subCode=" + subCode + ", message=" + message + ", token=" + token + ", expiry=" + expiry + ")";
    }
}
