/*
 * Mutable redemption result whose defaults are not null: both point fields start as the text "0"
 * and both integer codes start at -1, while errorMsg starts null. Each setter replaces the value
 * as given.
 */
package com.valbelix.redconnect.models;

public final class RedemptionResponse {
    private String balancePoints = "0";
    /**
     * A code still at -1 was never set unless -1 itself was passed in; the setters also accept
     * null, because these fields are boxed Integers, so a caller must check for null before
     * unboxing.
     */
    private Integer errorCode = -1;
    private String errorMsg;
    private String redeemedPoints = "0";
    private Integer statusType = -1;

    public final String getBalancePoints() {
        return this.balancePoints;
    }

    public final Integer getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMsg() {
        return this.errorMsg;
    }

    public final String getRedeemedPoints() {
        return this.redeemedPoints;
    }

    public final Integer getStatusType() {
        return this.statusType;
    }

    public final void setBalancePoints(String balancePoints) {
        this.balancePoints = balancePoints;
    }

    public final void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public final void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public final void setRedeemedPoints(String redeemedPoints) {
        this.redeemedPoints = redeemedPoints;
    }

    public final void setStatusType(Integer statusType) {
        this.statusType = statusType;
    }
}
