/*
 * Narrows the contact adapter's rows to those whose name contains the typed text, ignoring case.
 * performFiltering runs on the Filter's worker thread: it rebuilds the adapter's filteredItems
 * from allItems, which is never narrowed, and returns a copy. publishResults then runs on the UI
 * thread and replaces the adapter's displayed rows with that copy, or empties them when nothing
 * matched.
 */
package app.ui.components;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;

import crash.CrashReporter;

public final class AdapterFilter extends Filter {
    public final ContactAdapter adapter;

    public AdapterFilter(ContactAdapter contactAdapter) {
        this.adapter = contactAdapter;
    }

    public final CharSequence convertResultToString(Object obj) {
        // Turns a result row back into text using the same name field that performFiltering
        // matches against.
        return ((EditTouchListener) obj).name;
    }

    public final FilterResults performFiltering(CharSequence charSequence) {
        ContactAdapter contactAdapter = this.adapter;
        if (charSequence != null) {
            try {
                // filteredItems is reused across calls, so the results below hold a copy of it.
                contactAdapter.filteredItems.clear();
                Iterator it = contactAdapter.allItems.iterator();
                while (it.hasNext()) {
                    EditTouchListener editTouchListener = (EditTouchListener) it.next();
                    // Both sides are lowercased, so the query "ana" matches "Ivana". An empty
                    // query matches every row.
                    if (editTouchListener.name.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        contactAdapter.filteredItems.add(editTouchListener);
                    }
                }
            } catch (Exception unused) {
            }
            // Results are still built if the loop threw, holding only the rows matched before the
            // failure.
            FilterResults filterResults = new FilterResults();
            ArrayList resultItems = new ArrayList(contactAdapter.filteredItems);
            filterResults.values = resultItems;
            filterResults.count = resultItems.size();
            return filterResults;
        }
        // A null constraint yields null values and a count of 0. publishResults then takes the
        // zero branch and clears the list.
        return new FilterResults();
    }

    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        try {
            ArrayList arrayList = (ArrayList) filterResults.values;
            int i = filterResults.count;
            ContactAdapter contactAdapter = this.adapter;
            try {
                // A count of 0, from no matches or a null constraint, skips the loop and empties
                // the adapter below.
                if (i > 0) {
                    contactAdapter.clear();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        contactAdapter.add((EditTouchListener) it.next());
                        contactAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                contactAdapter.clear();
                contactAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                CrashReporter.getInstance().report(e);
            }
        } catch (Exception e2) {
            CrashReporter.getInstance().report(e2);
        }
    }
}
