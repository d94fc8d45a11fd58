/*
 * Plain holder for a coupon submission: coupon code, user id, latitude and longitude, user type, a
 * from value and SMS text. All are kept as strings that start null.
 */
package com.valbelix.redconnect.models;

public final class Coupon {
    private String couponCode;
    private String intuserId;
    /**
     * Coordinates are text, so callers format and parse them themselves.
     */
    private String lat;
    /**
     * The trailing underscore avoids the keyword long; getLong and setLong read and write this
     * field.
     */
    private String long_;
    private String userType;
    private String from;
    private String smsText;

    public final String getCouponCode() {
        return couponCode;
    }

    public final void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public final String getIntuserId() {
        return intuserId;
    }

    public final void setIntuserId(String intuserId) {
        this.intuserId = intuserId;
    }

    public final String getLat() {
        return lat;
    }

    public final void setLat(String lat) {
        this.lat = lat;
    }

    public final String getLong() {
        return long_;
    }

    public final void setLong(String long_) {
        this.long_ = long_;
    }

    public final String getUserType() {
        return userType;
    }

    public final void setUserType(String userType) {
        this.userType = userType;
    }

    public final String getFrom() {
        return from;
    }

    public final void setFrom(String from) {
        this.from = from;
    }

    public final String getSmsText() {
        return smsText;
    }

    public final void setSmsText(String smsText) {
        this.smsText = smsText;
    }
}
