package com.example.cdac.gujratapp;

/**
 * One lab row: a sample received or pending (order quantity, send date, drug, secret code) or a
 * payment (amount, date, drug, status), every value kept as the string it arrived as.
 */
public class LabDtlBean {
    private String orderQty;
    private String sampleSentDate;
    private String drugName;
    private String secCode;
    private String reqAmt;
    private String reqStatus;

    public String getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(String orderQty) {
        this.orderQty = orderQty;
    }

    public String getSampleSentDate() {
        return sampleSentDate;
    }

    public void setSampleSentDate(String sampleSentDate) {
        this.sampleSentDate = sampleSentDate;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getSecCode() {
        return secCode;
    }

    public void setSecCode(String secCode) {
        this.secCode = secCode;
    }

    public String getReqAmt() {
        return reqAmt;
    }

    public void setReqAmt(String reqAmt) {
        this.reqAmt = reqAmt;
    }

    public String getReqStatus() {
        return reqStatus;
    }

    public void setReqStatus(String reqStatus) {
        this.reqStatus = reqStatus;
    }

    @Override
    public String toString() {
        return "[ Drug Name =" + drugName + ", Sec Code =" + secCode + ", Order Qty =" + orderQty + " , Date=" + sampleSentDate + ", Amount =" + reqAmt + ", Status =" + reqStatus + "]";
    }
}
