/*
 * Shows a list of Bridge objects, with each row inflated from listview_item and given the Bridge's
 * image resource in imgAnimal and its text in tvContent.
 */
package com.lansarel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ReportAdapter extends ArrayAdapter<Bridge> {

    public ReportAdapter(Context context, ArrayList<Bridge> bridges) {
        super(context, R.layout.listview_item, bridges);
    }

    // A row: the Bridge's image and text
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row handed back for reuse is refilled rather than inflated again. Passing parent with
        // false gives the new row the parent's layout params without attaching it, since the list
        // adds it itself.
        View item = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.listview_item, parent, false);
        Bridge bridge = getItem(position);
        ((ImageView) item.findViewById(R.id.imgAnimal)).setImageResource(bridge.getImagen());
        ((TextView) item.findViewById(R.id.tvContent)).setText(bridge.getNombre());
        return item;
    }
}
