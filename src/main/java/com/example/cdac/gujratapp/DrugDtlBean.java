/*
 * Holds one drug stock record as plain properties, where each setter stores its value unchanged
 * and each getter returns it, with no validation or derived values. toString reports only name,
 * batch, available quantity and expiry.
 */
package com.example.cdac.gujratapp;

public class DrugDtlBean {

    /**
     * These five fields start with non-null defaults, either empty strings or zeros, so a fresh
     * bean reads as blank rather than null.
     */
    private String itemNumber = "";
    private String description = "";
    /**
     * price and ext are boxed Doubles, so their setters accept null and the getters then return
     * null; quantity is a primitive int and always holds a number.
     */
    private Double price = 0.0;
    private int quantity = 0;
    private Double ext = 0.0;
    /**
     * This field and the six below start null and stay null until set; all of them hold text,
     * including the quantity, rate and expiry values.
     */
    private String drugName;

    private String reOrderValue;
    private String rateInBase;
    private String batchName;
    private String expDate;
    private String avlQty;
    private String rateWithUnit;
    public String getRateWithUnit() {
        return rateWithUnit;
    }
    public String getDrugName() {
        return drugName;
    }
    public String getBatchName() {
        return batchName;
    }
    public String getExpDate() {
        return expDate;
    }
    public String getAvlQty() {
        return avlQty;
    }
    public String getReOrderValue() {
        return reOrderValue;
    }
    public String getRateInBase() {
        return rateInBase;
    }
    public void setReOrderValue(String reOrderValue) {
        this.reOrderValue = reOrderValue;
    }
    public void setRateInBase(String rateInBase) {
        this.rateInBase = rateInBase;
    }
    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }
    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }
    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }
    public void setAvlQty(String avlQty) {
        this.avlQty = avlQty;
    }
    public void setRateWithUnit(String rateWithUnit) {
        this.rateWithUnit = rateWithUnit;
    }
    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Double getExt() {
        return ext;
    }

    public void setExt(Double ext) {
        this.ext = ext;
    }

    /**
     * Prints only four of the stored values, and any that are not yet set appear as "null", e.g.
     * "[ Drug Name =null, Batch No =null, ...".
     */
    @Override
    public String toString() {
        return "[ Drug Name ="+drugName+", Batch No ="+batchName+", Avl Qty ="+avlQty+" , Exp date="+expDate+"]";
    }

}
