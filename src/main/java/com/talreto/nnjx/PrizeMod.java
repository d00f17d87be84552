/*
 * Holds one prize level as strings filled by Gson through reflection; with getters only, the
 * fields are fixed once parsed and must keep the JSON key names.
 */
package com.talreto.nnjx;

import java.io.Serializable;

/**
 * One prize level of a draw, filled by Gson from an entry of a draw's "prize" array.
 */
public class PrizeMod implements Serializable {
    private String prizename;
    private String require;
    private String num;
    private String singlebonus;

    public String getPrizename() {
        return prizename;
    }

    public String getRequire() {
        return require;
    }

    public String getNum() {
        return num;
    }

    public String getSinglebonus() {
        return singlebonus;
    }
}
