/*
 * Holds one indent or demand summary row as plain strings, with one getter and setter per field.
 * There is no constructor that sets values and no setter checks its input, so each field is null
 * until set and keeps exactly what it was given.
 */
package com.example.cdac.gujratapp;

/**
 * One indent row (or one demand summary row), every value kept as the string it arrived as.
 */
public class IndentDtlBean {
    /**
     * Every field starts null; a getter called before its setter returns null.
     */
    private String reqNoDate;
    private String reqStoreName;
    private String reqType;
    private String reqNo;
    /**
     * Ids are stored as strings, so compare them with equals rather than ==, and parse them before
     * doing arithmetic.
     */
    private String reqStoreId;
    private String levelType;
    private String userLevel;
    private String approvalFlag;
    private String userId;
    /**
     * Kept as received; an empty or non-numeric value is stored without complaint.
     */
    private String toStoreId;
    /**
     * The year in the form the source sent it; no format is checked here.
     */
    private String financialYear;

    public String getReqNoDate() {
        return reqNoDate;
    }

    public void setReqNoDate(String reqNoDate) {
        this.reqNoDate = reqNoDate;
    }

    public String getReqStoreName() {
        return reqStoreName;
    }

    public void setReqStoreName(String reqStoreName) {
        this.reqStoreName = reqStoreName;
    }

    public String getReqType() {
        return reqType;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    public String getReqNo() {
        return reqNo;
    }

    public void setReqNo(String reqNo) {
        this.reqNo = reqNo;
    }

    public String getReqStoreId() {
        return reqStoreId;
    }

    public void setReqStoreId(String reqStoreId) {
        this.reqStoreId = reqStoreId;
    }

    public String getLevelType() {
        return levelType;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getApprovalFlag() {
        return approvalFlag;
    }

    public void setApprovalFlag(String approvalFlag) {
        this.approvalFlag = approvalFlag;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToStoreId() {
        return toStoreId;
    }

    public void setToStoreId(String toStoreId) {
        this.toStoreId = toStoreId;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }
}
