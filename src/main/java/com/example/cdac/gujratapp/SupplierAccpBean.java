/*
 * Holds one purchase-order row as strings. It is filled through setters and read back through
 * getters, with no conversion or checks. supplierAccp sets only order quantity, PO date, drug
 * name, PO prefix and rp flag. SupplierAccpListAdapter also reads PO number and store id, so those
 * two fields stay null for beans built there.
 */
package com.example.cdac.gujratapp;

public class SupplierAccpBean {
    private String poNo;
    private String poTotRecAmt;
    private String poPrefix;
    private String poDate;
    private String orderQty;
    private String drugName;
    private String rpFlag;
    /**
     * Cost-part fields that are only set and read through their accessors; none of them appears in
     * toString.
     */
    private String poMISC;
    private String poTESTING;
    private String poEXCISE;
    private String poRPRO;
    private String poLSP;
    private String poSSP;
    private String poStoreId;

    public String getPoStoreId() {
        return poStoreId;
    }

    public void setPoStoreId(String poStoreId) {
        this.poStoreId = poStoreId;
    }

    public String getPoTotRecAmt() {
        return poTotRecAmt;
    }

    public String getPoLSP() {
        return poLSP;
    }

    public String getPoSSP() {
        return poSSP;
    }

    public String getPoRPRO() {
        return poRPRO;
    }

    public String getPoMISC() {
        return poMISC;
    }

    public String getPoTESTING() {
        return poTESTING;
    }

    public String getPoEXCISE() {
        return poEXCISE;
    }

    public void setPoTotRecAmt(String poTotRecAmt) {
        this.poTotRecAmt = poTotRecAmt;
    }

    public void setPoLSP(String poLSP) {
        this.poLSP = poLSP;
    }

    public void setPoSSP(String poSSP) {
        this.poSSP = poSSP;
    }

    public void setPoRPRO(String poRPRO) {
        this.poRPRO = poRPRO;
    }

    public void setPoMISC(String poMISC) {
        this.poMISC = poMISC;
    }

    public void setPoTESTING(String poTESTING) {
        this.poTESTING = poTESTING;
    }

    public void setPoEXCISE(String poEXCISE) {
        this.poEXCISE = poEXCISE;
    }


    public void setRpFlag(String rpFlag) {
        this.rpFlag = rpFlag;
    }

    public void setPoDate(String poDate) {
        this.poDate = poDate;
    }

    public void setPoPrefix(String poPrefix) {
        this.poPrefix = poPrefix;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setOrderQty(String orderQty) {
        this.orderQty = orderQty;
    }

    public void setPoNo(String poNo) {
        this.poNo = poNo;
    }

    public String getPoDate() {
        return poDate;
    }

    public String getPoPrefix() {
        return poPrefix;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getOrderQty() {
        return orderQty;
    }

    public String getPoNo() {
        return poNo;
    }

    public String getRpFlag() {
        return rpFlag;
    }


    /**
     * This is the text the list's tap toast shows. It labels poPrefix as "PO No" and orderQty as
     * "Avl Qty", e.g. prefix P1 and quantity 10 give "PO No =P1, Avl Qty =10".
     */
    @Override
    public String toString() {
        return "[ Drug Name =" + drugName + ", PO No =" + poPrefix + ", Avl Qty =" + orderQty + " , PO Date=" + poDate + "]";

    }
}
