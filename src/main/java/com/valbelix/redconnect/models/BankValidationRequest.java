/*
 * Plain holder for the five text values of a bank account check: name, bank account, ifsc, token
 * and phone. Each is read and written through its own getter and setter with no checks.
 */
package com.valbelix.redconnect.models;

public final class BankValidationRequest {
    private String name;

    private String bankAccount;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getBankAccount() {
        return bankAccount;
    }

    public final void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    /**
     * These fields are declared among the accessors, and all start null until set.
     */
    private String ifsc;

    private String token;

    public final String getIfsc() {
        return ifsc;
    }

    public final void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    private String phone;

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }
}
