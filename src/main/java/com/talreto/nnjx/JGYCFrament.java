/*
 * Reuses the LSJGFrament list and swaps in PCddYCAdapter for the same draws.
 */
package com.talreto.nnjx;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * PC egg prediction: each draw of its "PCddMod" argument against its predicted sum.
 */
public class JGYCFrament extends LSJGFrament {
    @Override
    protected BaseAdapter createAdapter(List<PCddMod> draws) {
        return new PCddYCAdapter(draws, getActivity());
    }
}
