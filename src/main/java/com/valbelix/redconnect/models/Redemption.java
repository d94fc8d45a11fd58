/*
 * Mutable holder of eight strings describing one redemption: date, itemName, message, mode, otp,
 * points, redemptionId and status. Every field starts null and each setter stores its argument
 * unchanged, with no validation or conversion.
 */
package com.valbelix.redconnect.models;

public final class Redemption {
    /**
     * date is kept as raw text; no format is enforced here.
     */
    private String date;
    private String itemName;
    private String message;
    private String mode;
    private String otp;
    /**
     * points is text, not a number, so callers must parse it before any arithmetic and must handle
     * a null or non-numeric value.
     */
    private String points;
    private String redemptionId;
    private String status;

    public final String getDate() {
        return this.date;
    }

    public final String getItemName() {
        return this.itemName;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getMode() {
        return this.mode;
    }

    public final String getOtp() {
        return this.otp;
    }

    public final String getPoints() {
        return this.points;
    }

    public final String getRedemptionId() {
        return this.redemptionId;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }

    public final void setOtp(String otp) {
        this.otp = otp;
    }

    public final void setPoints(String points) {
        this.points = points;
    }

    public final void setRedemptionId(String redemptionId) {
        this.redemptionId = redemptionId;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
