package com.example.cdac.gujratapp;

/**
 * One drug of an indent being written: rate (val1), indent quantity (val2), drug name (val3),
 * brand id (val4) and the row total.
 */
public class DrugListBean {
    private double val1;
    private double val2;
    private String val3;
    private int val4;
    private Double total;

    public DrugListBean(double val1, double val2, String val3, int val4, Double total) {
        this.val1 = val1;
        this.val2 = val2;
        this.val3 = val3;
        this.val4 = val4;
        this.total = total;
    }

    public double getVal1() {
        return val1;
    }

    public double getVal2() {
        return val2;
    }

    public void setVal2(double val2) {
        this.val2 = val2;
    }

    public String getVal3() {
        return val3;
    }

    public int getVal4() {
        return val4;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }
}
