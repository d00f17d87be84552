/*
 * Builds a ListView in code over the PCddMod list from the "PCddMod" argument; createAdapter is
 * the hook the trend and prediction fragments override, called once per onCreateView with that
 * list.
 */
package com.talreto.nnjx;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * PC egg history: lists the draws of its "PCddMod" argument. The trend and prediction pages differ
 * only in the adapter.
 */
public class LSJGFrament extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        @SuppressWarnings("unchecked")
        List<PCddMod> draws = (List<PCddMod>) getArguments().getSerializable("PCddMod");
        ListView listView = new ListView(getActivity());
        listView.setAdapter(createAdapter(draws));
        return listView;
    }

    /**
     * Default adapter for the history page; subclasses return their own BaseAdapter over the same
     * draws.
     */
    protected BaseAdapter createAdapter(List<PCddMod> draws) {
        return new PCddKjJGAdapter(draws, getActivity());
    }
}
