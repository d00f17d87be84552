/*
 * Holds one draw's issue number, numbers, date and sales figures as strings that Gson matches to
 * JSON keys of the same names, so renaming a field breaks that mapping. Being Serializable, a draw
 * and its prize list can travel in a Bundle or Intent.
 */
package com.talreto.nnjx;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One draw of the results service, filled by Gson from an entry of "result.list"; the prize list
 * is parsed separately and set afterwards.
 */
public class KjListMod implements Serializable {
    private String issueno;
    private String number;
    private String refernumber;
    private String opendate;
    private String saleamount;
    private String totalmoney;
    /**
     * Callers of getPrizeModArrayList must allow for null when the prize list was never set.
     */
    private ArrayList<PrizeMod> prizeModArrayList;

    public String getIssueno() {
        return issueno;
    }

    public void setIssueno(String issueno) {
        this.issueno = issueno;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRefernumber() {
        return refernumber;
    }

    public String getOpendate() {
        return opendate;
    }

    public void setOpendate(String opendate) {
        this.opendate = opendate;
    }

    public String getSaleamount() {
        return saleamount;
    }

    public void setSaleamount(String saleamount) {
        this.saleamount = saleamount;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public ArrayList<PrizeMod> getPrizeModArrayList() {
        return prizeModArrayList;
    }

    public void setPrizeModArrayList(ArrayList<PrizeMod> prizeModArrayList) {
        this.prizeModArrayList = prizeModArrayList;
    }
}
