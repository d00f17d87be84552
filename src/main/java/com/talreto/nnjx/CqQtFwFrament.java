/*
 * Builds a plain ListView over the serialized PCddMod list under the "PCddMod" argument: the
 * titles feed a one-line ArrayAdapter, and a tap starts CqsbWebviewActivity2 with the chosen
 * entry's url under "url", which MyWebviewActivity reads as its page address. The arguments must
 * be set before the view is created.
 */
package com.talreto.nnjx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the services of its "PCddMod" argument by title; a tap opens the service's page.
 */
public class CqQtFwFrament extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        @SuppressWarnings("unchecked")
        final List<PCddMod> services = (List<PCddMod>) getArguments().getSerializable("PCddMod");
        // titles is filled in the same order as services, so one row position indexes both lists.
        List<String> titles = new ArrayList<>();
        for (PCddMod service : services) {
            titles.add(service.getTitle());
        }
        // The view is built in code, so inflater and container go unused.
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CqsbWebviewActivity2.class);
                intent.putExtra("url", services.get(position).getUrl());
                startActivity(intent);
            }
        });
        return listView;
    }
}
