/*
 * Mutable holder pairing a code string with its count; Order sorts these by count, highest first.
 */
package com.talreto.nnjx.mod;

/**
 * A drawn number and how many times it came up.
 */
public class CodeMod {
    private String code;
    private int number;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
