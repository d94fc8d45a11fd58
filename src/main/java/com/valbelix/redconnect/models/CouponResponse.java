/*
 * Plain holder for the result of a coupon operation: status and error codes, coupon and product
 * details, and several point totals. The codes and point totals start with defaults, unlike the
 * other fields. An object that was never filled therefore reads as statusType -1, errorCode -1 and
 * "0" points rather than null.
 */
package com.valbelix.redconnect.models;

public final class CouponResponse {
    /**
     * statusType and errorCode are boxed Integers. After a setter is given null, the getter
     * returns null, and unboxing that to int throws a NullPointerException.
     */
    private Integer statusType = -1;
    private String couponCode;

    private String date;

    private String partGroup;

    private Integer errorCode = -1;

    /**
     * Points are stored as text. The "0" default parses to 0 with Integer.parseInt, while other
     * values must be checked by callers before parsing.
     */
    private String couponPoints="0";

    private String logType;
    private String totalPoints="0";

    private String soldCode;
    private String currentPoints="0";

    private String errorMsg;


    private String balancePoints="0";

    public final String getBalancePoints() {
        return balancePoints;
    }
    public final void setBalancePoints(String balancePoints) {
        this.balancePoints = balancePoints;
    }
    private String prodName;

    public final String getTotalPoints() {
        return totalPoints;
    }
    public final void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    public final String getCouponPoints() {
        return couponPoints;
    }
    public final void setCouponPoints(String couponPoints) {
        this.couponPoints = couponPoints;
    }

    public final String getCurrentPoints() {
        return currentPoints;
    }

    public final void setCurrentPoints(String currentPoints) {
        this.currentPoints = currentPoints;
    }

    public final  Integer getErrorCode() {
        return errorCode;
    }

    public final void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public final String getCouponCode() {
        return couponCode;
    }

    public final void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public final Integer getStatusType() {
        return statusType;
    }
    public final void setStatusType(Integer statusType) {
        this.statusType = statusType;
    }


    public final String getErrorMsg() {
        return errorMsg;
    }

    public final void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }


    public final String getPartGroup() {
        return partGroup;
    }

    public final void setPartGroup(String partGroup) {
        this.partGroup = partGroup;
    }

    public final String getProdName() {
        return prodName;
    }

    public final void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public final String getDisName() {
        return disName;
    }

    public final void setDisName(String disName) {
        this.disName = disName;
    }


    public final String getDate() {
        return date;
    }

    public final void setDate(String date) {
       this.date = date;
    }

    public final String getSoldCode() {
        return soldCode;
    }

    public final void setSoldCode(String soldCode) {
        this.soldCode = soldCode;
    }

    public final String getLogType() {
        return logType;
    }

    public final void setLogType(String logType) {
        this.logType = logType;
    }

    /**
     * Declared last but used by getDisName and setDisName above; Java allows fields anywhere in
     * the class body.
     */
    private String disName;
}
