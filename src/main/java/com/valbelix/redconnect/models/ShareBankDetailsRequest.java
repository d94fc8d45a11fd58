/*
 * Mutable holder of nine strings for sharing bank details: the account holder name, account number
 * and status, bank name, branch name and city, ifsc code, a response string and uId. Each setter
 * stores its value unchanged, with no format check on the account number or the ifsc code.
 * toString reports every field on one line.
 */
package com.valbelix.redconnect.models;

public final class ShareBankDetailsRequest {
    private String accHolderName;
    private String accNo;
    /**
     * accStatus and response are plain strings like the rest; no allowed set of values is enforced
     * here.
     */
    private String accStatus;
    private String bankName;
    private String branchCity;
    private String branchName;
    private String ifscCode;
    private String response;
    /**
     * The accessors for this field are named getUId and setUId.
     */
    private String uId;

    public final String getAccHolderName() {
        return this.accHolderName;
    }

    public final String getAccNo() {
        return this.accNo;
    }

    public final String getAccStatus() {
        return this.accStatus;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final String getBranchCity() {
        return this.branchCity;
    }

    public final String getBranchName() {
        return this.branchName;
    }

    public final String getIfscCode() {
        return this.ifscCode;
    }

    public final String getResponse() {
        return this.response;
    }

    public final String getUId() {
        return this.uId;
    }

    public final void setAccHolderName(String accHolderName) {
        this.accHolderName = accHolderName;
    }

    public final void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public final void setAccStatus(String accStatus) {
        this.accStatus = accStatus;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public final void setBranchCity(String branchCity) {
        this.branchCity = branchCity;
    }

    public final void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public final void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public final void setResponse(String response) {
        this.response = response;
    }

    public final void setUId(String uId) {
        this.uId = uId;
    }

    /**
     * Copies each field into a local and joins them in a fixed order, starting with the bank name,
     * which is printed under the label bName rather than bankName; the account number and ifsc
     * code appear unmasked, and any unset field prints as null.
     */
    public String toString() {
        String bankName = this.bankName;
        String accNo = this.accNo;
        String accHolderName = this.accHolderName;
        String ifscCode = this.ifscCode;
        String branchName = this.branchName;
        String branchCity = this.branchCity;
        String uId = this.uId;
        String accStatus = this.accStatus;
        String response = this.response;
        return "ShareBankDetailsRequest(bName=" + bankName + ", accNo=" + accNo + ", accHolderName=" + accHolderName + ", ifscCode=" + ifscCode + ", branchName=" + branchName + ", branchCity=" + branchCity + ", uId=" + uId + ", accStatus=" + accStatus + ", response=" + response + ")";
    }
}
