/*
 * Serializable record of one entry with an order number, several amounts kept as text, a status
 * string and a start and end value held as long. It is built in one step by the twelve-argument
 * constructor, the only one declared, and then read or adjusted through get/set pairs. The object
 * computes nothing itself; every value is exactly what was passed or set.
 */
package com.lorbevia.merchant.Entity;

import java.io.Serializable;

public class Bal_Entity implements Serializable {
    /**
     * Arguments map one to one onto fields in declaration order: seven strings, then startDate and
     * endDate, then three strings. Because so many neighbouring arguments are strings, a swapped
     * pair still compiles; for example, passing orderno where freight belongs stores the order
     * number as freight.
     */
    public Bal_Entity(String tolmoney, String refundmoney, String freight, String orderno, String receivertime,
                      String amount, String supplierjstatus, long startDate, long endDate, String tatolAmount
            , String yesAmount, String notAmount) {
        this.tolmoney = tolmoney;
        this.refundmoney = refundmoney;
        this.freight = freight;
        this.orderno = orderno;
        this.receivertime = receivertime;
        this.amount = amount;
        this.supplierjstatus = supplierjstatus;
        this.startDate = startDate;
        this.endDate = endDate;
        this.tatolAmount = tatolAmount;
        this.yesAmount = yesAmount;
        this.notAmount = notAmount;
    }

    /**
     * Package-private, so other classes in this package can read these without the getters.
     */
    String tolmoney,refundmoney,freight,orderno,receivertime,amount,supplierjstatus;
    /**
     * These two are primitive longs and every other field is a String, so the whole object
     * serializes without custom code.
     */
    long startDate,endDate;
    String tatolAmount,yesAmount,notAmount;

    public String getTolmoney() {
        return tolmoney;
    }

    public void setTolmoney(String tolmoney) {
        this.tolmoney = tolmoney;
    }

    public String getRefundmoney() {
        return refundmoney;
    }

    public void setRefundmoney(String refundmoney) {
        this.refundmoney = refundmoney;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getReceivertime() {
        return receivertime;
    }

    public void setReceivertime(String receivertime) {
        this.receivertime = receivertime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSupplierjstatus() {
        return supplierjstatus;
    }

    public void setSupplierjstatus(String supplierjstatus) {
        this.supplierjstatus = supplierjstatus;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getTatolAmount() {
        return tatolAmount;
    }

    public void setTatolAmount(String tatolAmount) {
        this.tatolAmount = tatolAmount;
    }

    public String getYesAmount() {
        return yesAmount;
    }

    public void setYesAmount(String yesAmount) {
        this.yesAmount = yesAmount;
    }

    public String getNotAmount() {
        return notAmount;
    }

    public void setNotAmount(String notAmount) {
        this.notAmount = notAmount;
    }
}
