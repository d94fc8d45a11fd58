/*
 * Mutable holder of four strings, message, ref_id, status and type, each with a plain getter and
 * setter that stores any value unchanged, plus a toString that shows all four on one line.
 */
package com.valbelix.redconnect.models;

public final class GenerateOtpResponse {
    private String message;
    private String ref_id;
    private String status;
    private String type;

    public final String getMessage() {
        return this.message;
    }

    public final String getRef_id() {
        return this.ref_id;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getType() {
        return this.type;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setRef_id(String refId) {
        this.ref_id = refId;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * Copies each field into a local and prints ref_id first and status before message, an order
     * that differs from the declaration order; unset fields print as the text null.
     */
    public String toString() {
        String refId = this.ref_id;
        String status = this.status;
        String message = this.message;
        String type = this.type;
        return "GenerateOtpResponse(ref_id=" + refId + ", status=" + status + ", message=" + message + ", type=" + type + ")";
    }
}
