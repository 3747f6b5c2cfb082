/*
 * Feeds an expandable list from a list of group titles and a map from each title to its
 * CountryItem rows, keeping every child checkbox in step with the activity's selectedCountries
 * collection. getChildView binds each row's checked state from that collection and tags the
 * checkbox with its item. onCheckedChanged then toggles the item in the collection, shows or hides
 * the selection label and asks the activity to refresh. Failed lookups return null or zero instead
 * of throwing, so a group missing from the map shows no children.
 */
package app.renlaza;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.datepicker.m_2;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.renlazaFragments.RRenlazaIzaberiDrzaveActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class CountryListAdapter extends BaseExpandableListAdapter implements CompoundButton.OnCheckedChangeListener  {
    public final RRenlazaIzaberiDrzaveActivity activity;
    /**
     * Each entry is cast to String when drawn and also serves as the key into childrenByGroup.
     */
    public final ArrayList groups;
    /**
     * Maps a group title to an ArrayList of CountryItem; the insertion order of the LinkedHashMap
     * does not drive display, the groups list does.
     */
    public final LinkedHashMap childrenByGroup;
    /**
     * Reassigned on every group or child bind; it only refers to the row currently being bound.
     */
    public ChildRowHolder holder;

    public CountryListAdapter(RRenlazaIzaberiDrzaveActivity activity, ArrayList groups, LinkedHashMap children) {
        this.activity = activity;
        this.groups = groups;
        this.childrenByGroup = children;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        try {
            // An out-of-range position or a title with no list ends in the catch and returns null.
            ArrayList chList = (ArrayList) childrenByGroup.get(groups.get(groupPosition));
            return chList.get(childPosition);
        } catch (Exception ss) { return null; }
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) { return childPosition; }
    @Override
    public final int getChildrenCount(int groupPosition) {
        try {
            // A missing list makes size() throw, so the group reports zero children.
            ArrayList chList = (ArrayList) childrenByGroup.get(groups.get(groupPosition));
            return chList.size();
        } catch (Exception e) { return 0; }
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            // A new row view is inflated only when the list has none to recycle; recycled views
            // carry their holder in the tag.
            if(view==null) {
                LayoutInflater inflater = activity.getLayoutInflater();
                view = inflater.inflate(R.layout.r_renlaza_header_row, parent, false);
                holder = new ChildRowHolder();
                holder.label = (TextView) view.findViewById(R.id.textView01);
                view.setTag(holder);
            } else {
                holder = (ChildRowHolder) view.getTag();
            }
            String group = (String) getGroup(groupPosition);
            if(group != null){
                holder.label.setText(group);
            }

            ImageView indicator = (ImageView) view.findViewById(R.id.header_indicator);
            TextView mZemlja = (TextView) view.findViewById(R.id.textView01);

            // Expanded groups get the down arrow, bg_09 background and accent text; collapsed ones
            // get the right arrow, bg_02 and gray text.
            if(isExpanded) {
                indicator.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_orange_24dp));
                view.setBackgroundResource(R.drawable.bg_09);
                mZemlja.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            } else {
                indicator.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_keyboard_arrow_right_orange_24dp));
                view.setBackgroundResource(R.drawable.bg_02);
                mZemlja.setTextColor(activity.getResources().getColor(R.color.bht_gray));
            }
            return view;
        } catch (Exception e) { }

        return view;
    }

    @Override
    public final Object getGroup(int groupPosition) { return groups.get(groupPosition); }

    @Override
    public final int getGroupCount() { return groups.size(); }

    @Override
    public final long getGroupId(int groupPosition) { return groupPosition; }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            // Child rows keep label and checkbox in the holder; the label click listener is
            // attached once, at inflation.
            if (view == null) {
                LayoutInflater inflater = activity.getLayoutInflater();
                view = inflater.inflate(R.layout.r_renlaza_child_row, parent, false);
                holder = new ChildRowHolder();
                holder.label = (TextView) view.findViewById(R.id.textView01);
                holder.label.setOnClickListener(new m_2(3, this));
                holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox_01);
                view.setTag(holder);
            } else {
                holder = (ChildRowHolder) view.getTag();
            }

            // getChild returns null on failure, in which case the recycled row keeps its old text
            // and state.
            CountryItem item = (CountryItem) getChild(groupPosition, childPosition);
            if(item != null){
                holder.label.setText(item.name);
                // The listener is removed before setChecked so that rebinding a recycled row does
                // not fire onCheckedChanged and toggle the selection.
                holder.checkBox.setOnCheckedChangeListener(null);

                if (activity.selectedCountries.contains(item)) holder.checkBox.setChecked(true);
                else holder.checkBox.setChecked(false);

                // Tagging both views with the item lets the listeners find the country without
                // knowing its position.
                holder.checkBox.setTag(item);
                holder.label.setTag(item);
                holder.checkBox.setOnCheckedChangeListener(this);
            }
        } catch (Exception e) { }

        return view;
    }

    /**
     * Ids are plain positions, so they are not stable across data changes.
     */
    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) { return true; }
    @Override
    public final boolean hasStableIds() { return false; }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // isChecked is ignored: membership is toggled, which matches the box only because
            // getChildView sets the box from that same collection.
            CountryItem item = (CountryItem) buttonView.getTag();

            if (activity.selectedCountries.contains(item)) activity.selectedCountries.remove(item);
            else activity.selectedCountries.add(item);

            // The label animates only when its visibility actually changes, so repeated ticks do
            // not replay the show animation.
            if (activity.selectedCountries.size() > 0) {
                if (activity.binding.selectionLabel.getVisibility() != View.VISIBLE) {
                    activity.binding.selectionLabel.setVisibility(View.VISIBLE);
                    activity.binding.selectionLabel.startAnimation(activity.showAnimation);
                }
            } else {
                if (activity.binding.selectionLabel.getVisibility() == View.VISIBLE) {
                    activity.binding.selectionLabel.setVisibility(View.GONE);
                    activity.binding.selectionLabel.startAnimation(activity.hideAnimation);
                }
            }

            // Called after every toggle, including when the last country was removed.
            activity.refreshSelection();
        } catch (Exception e) { }
    }
}
