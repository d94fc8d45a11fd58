/*
 * Mutable set of seven support contact strings: a working hour text, plus a name, mobile and email
 * for a tsr and for a sales engineer. Each setter stores its argument unchanged, so empty or null
 * contacts reach callers as given. toString lists all seven fields.
 */
package com.valbelix.redconnect.models;

public final class SupportData {
    /**
     * The email and mobile fields are raw strings, with no format check.
     */
    private String salesEngEmail;
    private String salesEngMobile;
    private String salesEngName;
    private String tsrEmail;
    private String tsrMobile;
    private String tsrName;
    /**
     * workingHour is free text; nothing here parses or checks it.
     */
    private String workingHour;

    public final String getSalesEngEmail() {
        return this.salesEngEmail;
    }

    public final String getSalesEngMobile() {
        return this.salesEngMobile;
    }

    public final String getSalesEngName() {
        return this.salesEngName;
    }

    public final String getTsrEmail() {
        return this.tsrEmail;
    }

    public final String getTsrMobile() {
        return this.tsrMobile;
    }

    public final String getTsrName() {
        return this.tsrName;
    }

    public final String getWorkingHour() {
        return this.workingHour;
    }

    public final void setSalesEngEmail(String salesEngEmail) {
        this.salesEngEmail = salesEngEmail;
    }

    public final void setSalesEngMobile(String salesEngMobile) {
        this.salesEngMobile = salesEngMobile;
    }

    public final void setSalesEngName(String salesEngName) {
        this.salesEngName = salesEngName;
    }

    public final void setTsrEmail(String tsrEmail) {
        this.tsrEmail = tsrEmail;
    }

    public final void setTsrMobile(String tsrMobile) {
        this.tsrMobile = tsrMobile;
    }

    public final void setTsrName(String tsrName) {
        this.tsrName = tsrName;
    }

    public final void setWorkingHour(String workingHour) {
        this.workingHour = workingHour;
    }

    /**
     * Prints workingHour first, then the three tsr fields and then the three sales engineer
     * fields, each group in name, mobile, email order, which differs from the declaration order;
     * unset fields print as null.
     */
    public String toString() {
        String workingHour = this.workingHour;
        String tsrName = this.tsrName;
        String tsrMobile = this.tsrMobile;
        String tsrEmail = this.tsrEmail;
        String salesEngName = this.salesEngName;
        String salesEngMobile = this.salesEngMobile;
        String salesEngEmail = this.salesEngEmail;
        return "SupportData(workingHour=" + workingHour + ", tsrName=" + tsrName + ", tsrMobile=" + tsrMobile + ", tsrEmail=" + tsrEmail + ", salesEngName=" + salesEngName + ", salesEngMobile=" + salesEngMobile + ", salesEngEmail=" + salesEngEmail + ")";
    }
}
