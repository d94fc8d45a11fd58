/*
 * Plain holder for the twelve text fields of a bank account check's result. Each has a getter and
 * setter that store the value as given, and toString prints them all.
 */
package com.valbelix.redconnect.models;

public final class BankValidationResponse {

    /**
     * Every field, codes included, is a String that starts null. Nothing here parses or checks the
     * values, so callers compare the text themselves.
     */
    private String status;

    private String subCode;

    private String message;

    private String accountStatus;

    private String refId;

    private String nameAtBank;

    /**
     * accountStatusCode is kept apart from accountStatus; neither setter touches the other field.
     */
    private String accountStatusCode;

    private String utr;

    private String bankName;

    private String city;

    private String branch;

    private String micr;

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getSubCode() {
        return subCode;
    }

    public final void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getAccountStatus() {
        return accountStatus;
    }

    public final void setAccountStatus(String accountStatus) { this.accountStatus = accountStatus;}

    public final String getRefId() {
        return refId;
    }

    public final void setRefId(String refId) {
        this.refId = refId;
    }

    public final String getNameAtBank() {
        return nameAtBank;
    }

    public final void setNameAtBank(String nameAtBank) {
        this.nameAtBank = nameAtBank;
    }

    public final String getAccountStatusCode() {
        return accountStatusCode;
    }

    public final void setAccountStatusCode(String accountStatusCode) {
        this.accountStatusCode = accountStatusCode;
    }

    public final String getUtr() {
        return utr;
    }

    public final void setUtr(String utr) {
        this.utr = utr;
    }

    public final String getBankName() {
        return bankName;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public final String getCity() {
        return city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getBranch() {
        return branch;
    }

    public final void setBranch(String branch) {
        this.branch = branch;
    }

    public final String getMicr() {
        return micr;
    }

    public final void setMicr(String micr) {
        this.micr = micr;
    }

    @Override
    public String toString() {
        // Prints the fields in a different order from their declaration, with accountStatusCode
        // and nameAtBank right after accountStatus. Unset fields appear as the word null, so a
        // fresh object prints null for all twelve.
        return "BankValidationResponse(status=" + this.status + ", subCode=" + this.subCode + ", message=" + this.message + ", accountStatus=" + this.accountStatus + ", accountStatusCode=" + this.accountStatusCode + ", nameAtBank=" + this.nameAtBank + ", refId=" + this.refId + ", bankName=" + this.bankName + ", utr=" + this.utr + ", city=" + this.city + ", branch=" + this.branch + ", micr=" + this.micr + ")";
    }
}
