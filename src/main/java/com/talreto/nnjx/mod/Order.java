/*
 * Sorts CodeMod entries by number in descending order by swapping the operands of Integer.compare;
 * equal counts compare as 0.
 */
package com.talreto.nnjx.mod;

import java.util.Comparator;

/**
 * Puts the most frequent CodeMod first.
 */
public class Order implements Comparator<CodeMod> {
    @Override
    public int compare(CodeMod o1, CodeMod o2) {
        return Integer.compare(o2.getNumber(), o1.getNumber());
    }
}
