/*
 * Mutable profile record for one user, holding 44 fields: identity and contact data, place names
 * with matching ids, bank and tax data, points balances, links to a sales engineer and a tsr, and
 * status flags. Nearly every value is a string, including ids, points, coordinates and dates; only
 * intuserID is a Long and profileUpdate an Integer. Each setter stores its argument unchanged,
 * with no validation, and toString prints every field on one line.
 */
package com.valbelix.redconnect.models;

public final class User {
    /**
     * aadhar and panNo are stored exactly as given; this class checks neither their length nor
     * their format.
     */
    private String aadhar;
    private String accountHolderName;
    private String accountNumber;
    private String address;
    private String altNo;
    /**
     * Date-like values such as anniversary, birthDay and lastLogin are plain strings with no
     * enforced format.
     */
    private String anniversary;
    /**
     * balancePoints, redeemedPoints and totalPoints are separate strings. Nothing in this class
     * keeps totalPoints equal to the sum of the other two or converts any of them to a number, so
     * a caller that adds them must parse each one and handle null or non-numeric text; for
     * example, "120" + "30" on strings gives "12030", not 150.
     */
    private String balancePoints;
    private String bankStatus;
    /**
     * The bank fields accountHolderName, accountNumber, bankname, branch, branchCity and ifsc are
     * stored separately with no format check, and toString prints them in full.
     */
    private String bankname;
    private String birthDay;
    private String branch;
    private String branchCity;
    private String city;
    /**
     * Each place name (city, district, region, state) has a matching id string that is set on its
     * own; changing a name does not update its id, so callers must set both to keep them
     * consistent.
     */
    private String cityId;
    private String district;
    private String districtId;
    private String email;
    private String garageName;
    private String ifsc;
    /**
     * intuserID is the only Long field and starts null, so unboxing it before it is set throws
     * NullPointerException.
     */
    private Long intuserID;
    private String lastLogin;
    /**
     * lat and long_ hold coordinates as text, so a caller must parse them before use; a value such
     * as "12.97" becomes a double only through an explicit conversion.
     */
    private String lat;
    /**
     * The field is named long_ because long is a Java keyword; its accessors are getLong and
     * setLong, and toString prints it under the label long.
     */
    private String long_;
    /**
     * mechId is a string id separate from the numeric intuserID; nothing here relates the two.
     */
    private String mechId;
    /**
     * mobileNo and altNo are separate strings; no check ensures they differ or that either one
     * holds only digits.
     */
    private String mobileNo;
    private String name;
    private String panNo;
    private String panPhoto;
    private String photo;
    /**
     * pincode is kept as text, which also keeps any leading zero that a numeric type would drop;
     * "012345" stays six characters.
     */
    private String pincode;
    /**
     * profileUpdate is the only field with a non-null default, 0, so reading it on a new instance
     * returns 0 rather than null, though setProfileUpdate can still store null.
     */
    private Integer profileUpdate = 0;
    private String redeemedPoints;
    private String region;
    private String regionId;
    /**
     * The salesEngineer and salesEngineerId pair, like tsrName and tsrId, links the user to a
     * contact by both name and id; each part is stored separately, with no cross-check.
     */
    private String salesEngineer;
    private String salesEngineerId;
    private String state;
    private String stateId;
    /**
     * status, bankStatus, userMode and usertype are free strings; no allowed set of values is
     * enforced here.
     */
    private String status;
    private String totalPoints;
    private String tsrId;
    private String tsrName;
    private String userMode;
    private String usertype;

    public final String getAadhar() {
        return this.aadhar;
    }

    public final String getAccountHolderName() {
        return this.accountHolderName;
    }

    public final String getAccountNumber() {
        return this.accountNumber;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getAltNo() {
        return this.altNo;
    }

    public final String getAnniversary() {
        return this.anniversary;
    }

    public final String getBalancePoints() {
        return this.balancePoints;
    }

    public final String getBankStatus() {
        return this.bankStatus;
    }

    public final String getBankname() {
        return this.bankname;
    }

    public final String getBirthDay() {
        return this.birthDay;
    }

    public final String getBranch() {
        return this.branch;
    }

    public final String getBranchCity() {
        return this.branchCity;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCityId() {
        return this.cityId;
    }

    public final String getDistrict() {
        return this.district;
    }

    public final String getDistrictId() {
        return this.districtId;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getGarageName() {
        return this.garageName;
    }

    public final String getIfsc() {
        return this.ifsc;
    }

    public final Long getIntuserID() {
        return this.intuserID;
    }

    public final String getLastLogin() {
        return this.lastLogin;
    }

    public final String getLat() {
        return this.lat;
    }

    /**
     * Returns long_, under an accessor name that matches the label toString uses rather than the
     * field name.
     */
    public final String getLong() {
        return this.long_;
    }

    public final String getMechId() {
        return this.mechId;
    }

    public final String getMobileNo() {
        return this.mobileNo;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPanNo() {
        return this.panNo;
    }

    public final String getPanPhoto() {
        return this.panPhoto;
    }

    public final String getPhoto() {
        return this.photo;
    }

    public final String getPincode() {
        return this.pincode;
    }

    public final Integer getProfileUpdate() {
        return this.profileUpdate;
    }

    public final String getRedeemedPoints() {
        return this.redeemedPoints;
    }

    public final String getRegion() {
        return this.region;
    }

    public final String getRegionId() {
        return this.regionId;
    }

    public final String getSalesEngineer() {
        return this.salesEngineer;
    }

    public final String getSalesEngineerId() {
        return this.salesEngineerId;
    }

    public final String getState() {
        return this.state;
    }

    public final String getStateId() {
        return this.stateId;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTotalPoints() {
        return this.totalPoints;
    }

    public final String getTsrId() {
        return this.tsrId;
    }

    public final String getTsrName() {
        return this.tsrName;
    }

    public final String getUserMode() {
        return this.userMode;
    }

    public final String getUsertype() {
        return this.usertype;
    }

    public final void setAadhar(String aadhar) {
        this.aadhar = aadhar;
    }

    public final void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public final void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setAltNo(String altNo) {
        this.altNo = altNo;
    }

    public final void setAnniversary(String anniversary) {
        this.anniversary = anniversary;
    }

    public final void setBalancePoints(String balancePoints) {
        this.balancePoints = balancePoints;
    }

    public final void setBankStatus(String bankStatus) {
        this.bankStatus = bankStatus;
    }

    public final void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public final void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public final void setBranch(String branch) {
        this.branch = branch;
    }

    public final void setBranchCity(String branchCity) {
        this.branchCity = branchCity;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    public final void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setGarageName(String garageName) {
        this.garageName = garageName;
    }

    public final void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    /**
     * Accepts null as well as any Long, so an id that was set earlier can be cleared.
     */
    public final void setIntuserID(Long intuserID) {
        this.intuserID = intuserID;
    }

    public final void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public final void setLat(String lat) {
        this.lat = lat;
    }

    public final void setLong(String long_) {
        this.long_ = long_;
    }

    public final void setMechId(String mechId) {
        this.mechId = mechId;
    }

    public final void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPanNo(String panNo) {
        this.panNo = panNo;
    }

    public final void setPanPhoto(String panPhoto) {
        this.panPhoto = panPhoto;
    }

    public final void setPhoto(String photo) {
        this.photo = photo;
    }

    public final void setPincode(String pincode) {
        this.pincode = pincode;
    }

    /**
     * Accepts null, which replaces the 0 default.
     */
    public final void setProfileUpdate(Integer profileUpdate) {
        this.profileUpdate = profileUpdate;
    }

    public final void setRedeemedPoints(String redeemedPoints) {
        this.redeemedPoints = redeemedPoints;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public final void setSalesEngineer(String salesEngineer) {
        this.salesEngineer = salesEngineer;
    }

    public final void setSalesEngineerId(String salesEngineerId) {
        this.salesEngineerId = salesEngineerId;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    /**
     * Sets only totalPoints and leaves balancePoints and redeemedPoints unchanged, so the three
     * can drift apart if callers update just one of them.
     */
    public final void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    public final void setTsrId(String tsrId) {
        this.tsrId = tsrId;
    }

    public final void setTsrName(String tsrName) {
        this.tsrName = tsrName;
    }

    public final void setUserMode(String userMode) {
        this.userMode = userMode;
    }

    /**
     * The lower-case t in usertype carries over into the getter and setter names, unlike userMode.
     */
    public final void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    /**
     * Copies all 44 fields into locals and joins them into one string, starting with intuserID and
     * name rather than following the declaration order; unset fields print as null, except
     * profileUpdate, which prints 0 until it is changed.
     */
    public String toString() {
        Long intuserID = this.intuserID;
        String name = this.name;
        String mobileNo = this.mobileNo;
        String garageName = this.garageName;
        String altNo = this.altNo;
        String email = this.email;
        String region = this.region;
        String regionId = this.regionId;
        String salesEngineer = this.salesEngineer;
        String salesEngineerId = this.salesEngineerId;
        String tsrName = this.tsrName;
        String tsrId = this.tsrId;
        String address = this.address;
        String city = this.city;
        String cityId = this.cityId;
        String state = this.state;
        String stateId = this.stateId;
        String district = this.district;
        String districtId = this.districtId;
        String pincode = this.pincode;
        String aadhar = this.aadhar;
        String accountNumber = this.accountNumber;
        String accountHolderName = this.accountHolderName;
        String ifsc = this.ifsc;
        String bankname = this.bankname;
        String branch = this.branch;
        String panNo = this.panNo;
        String panPhoto = this.panPhoto;
        String birthDay = this.birthDay;
        String branchCity = this.branchCity;
        String anniversary = this.anniversary;
        String photo = this.photo;
        String mechId = this.mechId;
        String lastLogin = this.lastLogin;
        String balancePoints = this.balancePoints;
        String redeemedPoints = this.redeemedPoints;
        String totalPoints = this.totalPoints;
        String usertype = this.usertype;
        String status = this.status;
        String lat = this.lat;
        String long_ = this.long_;
        Integer profileUpdate = this.profileUpdate;
        String userMode = this.userMode;
        String bankStatus = this.bankStatus;
        return "User(intuserID=" + intuserID + ", name=" + name + ", mobileNo=" + mobileNo + ", garageName=" + garageName + ", altNo=" + altNo + ", email=" + email + ", region=" + region + ", regionId=" + regionId + ", salesEngineer=" + salesEngineer + ", salesEngineerId=" + salesEngineerId + ", tsrName=" + tsrName + ", tsrId=" + tsrId + ", address=" + address + ", city=" + city + ", cityId=" + cityId + ", state=" + state + ", stateId=" + stateId + ", district=" + district + ", districtId=" + districtId + ", pincode=" + pincode + ", aadhar=" + aadhar + ", accountNumber=" + accountNumber + ", accountHolderName=" + accountHolderName + ", ifsc=" + ifsc + ", bankname=" + bankname + ", branch=" + branch + ", panNo=" + panNo + ", panPhoto=" + panPhoto + ", birthDay=" + birthDay + ", branchCity=" + branchCity + ", anniversary=" + anniversary + ", photo=" + photo + ", mechId=" + mechId + ", lastLogin=" + lastLogin + ", balancePoints=" + balancePoints + ", redeemedPoints=" + redeemedPoints + ", totalPoints=" + totalPoints + ", usertype=" + usertype + ", status=" + status + ", lat=" + lat + ", long=" + long_ + ", profileUpdate=" + profileUpdate + ", userMode=" + userMode + ", bankStatus=" + bankStatus + ")";
    }
}
