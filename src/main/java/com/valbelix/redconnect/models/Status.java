/*
 * Mutable status record: an int code, a message, and five strings appType, entityUid, statusFlag,
 * userName and userType. The no-argument constructor leaves code at 0 and sets message to an empty
 * string, while the two-argument constructor takes both code and message. In that constructor and
 * in setMessage, the message is passed to r3_2.j with a label before it is stored.
 */
package com.valbelix.redconnect.models;

import com.google.android.gms.measurement.internal.r3_2;

public final class Status {
    private String appType;
    /**
     * code is a primitive int, so it defaults to 0 and can never be null, unlike the boxed codes
     * in RedemptionResponse.
     */
    private int code;
    private String entityUid;
    private String message;
    private String statusFlag;
    private String userName;
    private String userType;

    public Status() {
        this.message = "";
    }

    public Status(int code, String message) {
        r3_2.j(message, "message");
        this.code = code;
        this.message = message;
    }

    public final String getAppType() {
        return this.appType;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getEntityUid() {
        return this.entityUid;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatusFlag() {
        return this.statusFlag;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getUserType() {
        return this.userType;
    }

    public final void setAppType(String appType) {
        this.appType = appType;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setEntityUid(String entityUid) {
        this.entityUid = entityUid;
    }

    public final void setMessage(String message) {
        r3_2.j(message, "<set-?>");
        this.message = message;
    }

    public final void setStatusFlag(String statusFlag) {
        this.statusFlag = statusFlag;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final void setUserType(String userType) {
        this.userType = userType;
    }
}
