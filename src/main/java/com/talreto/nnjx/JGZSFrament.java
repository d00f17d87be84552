/*
 * Reuses the LSJGFrament list with PCddZSAdapter in place of the history adapter.
 */
package com.talreto.nnjx;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * PC egg trend: the draws of its "PCddMod" argument with their sums and labels.
 */
public class JGZSFrament extends LSJGFrament {
    @Override
    protected BaseAdapter createAdapter(List<PCddMod> draws) {
        return new PCddZSAdapter(draws, getActivity());
    }
}
