/*
 * ArrayAdapter that lists contacts for DodajPosiljaocaActivity and holds the state AdapterFilter
 * works on. items is the list the adapter displays, so clear and add change it. allItems is a copy
 * taken at construction and serves as the full source for filtering. filteredItems holds the
 * matches of the latest filter pass. getView also updates the activity's static senders map for
 * each row it binds, and formats the row's number for display.
 */
package app.ui.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.DodajPosiljaocaActivity;
import ba.bhtelecom.mojbhtelecom.R;

import java.util.ArrayList;

import crash.CrashReporter;
import app.telecom.util.AppUtils;

public final class ContactAdapter extends ArrayAdapter {
    public final ArrayList allItems;
    public final DodajPosiljaocaActivity activity;
    public final AdapterFilter filter = new AdapterFilter(this);
    public final ArrayList filteredItems;
    /**
     * Points only at the holder of the most recently bound row. Each row's own holder is kept in
     * its view's tag.
     */
    public RowViewHolder holder;
    public final ArrayList items;

    public ContactAdapter(DodajPosiljaocaActivity dodajPosiljaocaActivity, Context context, ArrayList arrayList) {
        super(context, R.layout.dodaj_posiljaoca_row, arrayList);
        this.activity = dodajPosiljaocaActivity;
        this.items = arrayList;
        // A separate copy, so the filter's clear and add on the displayed list leave the full
        // contact set intact.
        this.allItems = new ArrayList(arrayList);
        this.filteredItems = new ArrayList();
    }

    public final Filter getFilter() {
        return this.filter;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        try {
            // A recycled view already has its holder in the tag, so inflating and lookups happen
            // only for new views.
            if (view == null) {
                view = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.dodaj_posiljaoca_row, viewGroup, false);
                this.holder = new RowViewHolder();
                this.holder.title = (TextView) view.findViewById(R.id.textView1);
                this.holder.subtitle = (TextView) view.findViewById(R.id.textView2);
                view.setTag(this.holder);
            } else {
                this.holder = (RowViewHolder) view.getTag();
            }
            EditTouchListener editTouchListener = (EditTouchListener) this.items.get(i);
            if (editTouchListener != null) {
                // Keeps the selected senders only while the number is a valid mobile number.
                if (DodajPosiljaocaActivity.senders.get(editTouchListener.number) != null && editTouchListener.number.toString().matches("^(003876|[+]3876|3876|06|6)\\d{7,8}")) {
                    DodajPosiljaocaActivity.senders.put(editTouchListener.number, editTouchListener.name);
                } else {
                    DodajPosiljaocaActivity.senders.remove(editTouchListener.number);
                }
                this.holder.title.setText(editTouchListener.name);
                String str = "+";
                // Dashes, spaces and plus signs are stripped before AppUtils.toIntenationalPrefix
                // converts the number.
                String intenationalPrefix = AppUtils.toIntenationalPrefix(editTouchListener.number.toString().replace("-", "").replace(" ", "").replace(str, ""));
                // The converted number is split as 3, 2 and 3 characters plus the rest:
                // "38761123456" becomes "+387 61 123 456". A result shorter than 8 characters
                // throws StringIndexOutOfBoundsException. The exception is caught below, and the
                // subtitle keeps the recycled view's old text.
                this.holder.subtitle.setText(str + intenationalPrefix.substring(0, 3) + " " + intenationalPrefix.substring(3, 5) + " " + intenationalPrefix.substring(5, 8) + " " + intenationalPrefix.substring(8, intenationalPrefix.length()));
            }
        } catch (Exception e) {
            CrashReporter.getInstance().report(e);
        }
        return view;
    }
}
