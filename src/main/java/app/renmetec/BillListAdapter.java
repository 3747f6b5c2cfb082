package app.renmetec;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountData;
import app.account.LabelValuePair;
import app.bills.ui.BillActionListener;
import app.bills.ui.BillInfo;
import app.bills.ui.BillViewHolder;
import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.R;

/**
 * One expandable list adapter for several screens; mode picks the row type. Each group is one
 * item and its single child holds the item's actions or text.
 * 0: postpaid favourite numbers (AccountEntry), rename.
 * 1: prepaid favourite numbers (NumberEntry), rename and delete.
 * 2: bills of one connection (BillItem), open, e-mail and pay.
 * 3: own bills (BillInfo), open, e-mail and pay.
 * 4: user accounts (AccountData), select, rename and remove.
 * 5: terms (LabelValuePair), title and text.
 * context is the screen that owns the list: an Activity, or the BillPaymentFragment in mode 3.
 * The row listeners read it under three names (host, context, activity); all three are that one
 * screen, set once here.
 */
public final class BillListAdapter extends BaseExpandableListAdapter {
	public final Object context;
	public final Object host;
	public final Object activity;
	public final List items;
	public final int mode;
	public final LayoutInflater inflater;

	public BillListAdapter(Object context, List items, int mode) {
		this.context = context;
		this.host = context;
		this.activity = context;
		this.items = items == null ? new ArrayList() : items;
		this.mode = mode;
		Context ctx = context instanceof Fragment ? ((Fragment) context).requireContext() : (Activity) context;
		this.inflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getGroupCount() {
		return items.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return items.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View row = inflater.inflate(R.layout.bill_list_group, parent, false);
		TextView title = row.findViewById(R.id.bl_title);
		TextView subtitle = row.findViewById(R.id.bl_subtitle);
		TextView status = row.findViewById(R.id.bl_status);
		Object item = items.get(groupPosition);
		switch (mode) {
			case 0: {
				AccountEntry entry = (AccountEntry) item;
				title.setText(entry.name);
				subtitle.setText(entry.formattedNumber);
				break;
			}
			case 1: {
				NumberEntry entry = (NumberEntry) item;
				title.setText(entry.alias);
				subtitle.setText(entry.label);
				break;
			}
			case 2: {
				BillItem bill = (BillItem) item;
				app.renmetec.BillViewHolder holder = new app.renmetec.BillViewHolder();
				holder.invoiceText = title;
				holder.amountText = subtitle;
				holder.statusText = status;
				holder.invoiceText.setText(bill.invoiceNumber);
				holder.amountText.setText(bill.dueDate);
				holder.statusText.setText(bill.description);
				row.setTag(holder);
				break;
			}
			case 3: {
				BillInfo bill = (BillInfo) item;
				BillViewHolder holder = new BillViewHolder();
				holder.dateView = title;
				holder.amountView = subtitle;
				holder.statusView = status;
				holder.dateView.setText(bill.billDate);
				holder.amountView.setText(bill.amount);
				holder.statusView.setText(bill.status);
				row.setTag(holder);
				break;
			}
			case 4: {
				AccountData account = (AccountData) item;
				title.setText(account.accountName);
				subtitle.setText(account.label);
				break;
			}
			default: {
				title.setText(((LabelValuePair) item).label);
				subtitle.setVisibility(View.GONE);
				break;
			}
		}
		return row;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View row = inflater.inflate(R.layout.bill_list_child, parent, false);
		TextView text = row.findViewById(R.id.bl_child_text);
		Button first = row.findViewById(R.id.bl_button_1);
		Button second = row.findViewById(R.id.bl_button_2);
		Button third = row.findViewById(R.id.bl_button_3);
		Object item = items.get(groupPosition);
		switch (mode) {
			case 0: {
				text.setVisibility(View.GONE);
				first.setText(R.string.bl_preimenuj);
				first.setOnClickListener(new AccountDialogClickListener(this, (AccountEntry) item));
				second.setVisibility(View.GONE);
				third.setVisibility(View.GONE);
				break;
			}
			case 1: {
				NumberEntry entry = (NumberEntry) item;
				text.setVisibility(View.GONE);
				first.setText(R.string.bl_preimenuj);
				first.setOnClickListener(new NumberActionListener(this, entry, 0));
				second.setText(R.string.bl_obrisi);
				second.setOnClickListener(new NumberActionListener(this, entry, 1));
				third.setVisibility(View.GONE);
				break;
			}
			case 2: {
				BillItem bill = (BillItem) item;
				text.setVisibility(View.GONE);
				first.setText(R.string.bl_otvori_racun);
				first.setOnClickListener(new BillClickListener(this, bill, 0));
				second.setText(R.string.posalji_na_mail);
				second.setOnClickListener(new BillClickListener(this, bill, 1));
				// Only a bill with more than 0.9 KM left is offered for payment, the same limit
				// the loaders use for the paid label.
				if (AppUtils.parseDoubleSafe(bill.documentId) > 0.9) {
					third.setText(R.string.bl_plati);
					third.setOnClickListener(new BillClickListener(this, bill, 2));
				} else {
					third.setVisibility(View.GONE);
				}
				break;
			}
			case 3: {
				BillInfo bill = (BillInfo) item;
				text.setVisibility(View.GONE);
				first.setText(R.string.bl_otvori_racun);
				first.setOnClickListener(new BillActionListener(this, bill, 1));
				second.setText(R.string.posalji_na_mail);
				second.setOnClickListener(new BillActionListener(this, bill, 2));
				// A bill still being processed (overdue is set for those) is not offered again.
				if (AppUtils.parseDoubleSafe(bill.debt) > 0.9 && !bill.overdue) {
					third.setText(R.string.bl_plati);
					third.setOnClickListener(new BillActionListener(this, bill, 0));
				} else {
					third.setVisibility(View.GONE);
				}
				break;
			}
			case 4: {
				AccountData account = (AccountData) item;
				text.setVisibility(View.GONE);
				first.setText(R.string.bl_odaberi);
				first.setOnClickListener(new app.account.AccountDialogClickListener(this, account, 1));
				second.setText(R.string.bl_preimenuj);
				second.setOnClickListener(new app.account.AccountDialogClickListener(this, account, 0));
				third.setText(R.string.ukloni);
				third.setOnClickListener(new app.account.AccountDialogClickListener(this, account, 2));
				break;
			}
			default: {
				text.setText(((LabelValuePair) item).value);
				first.setVisibility(View.GONE);
				second.setVisibility(View.GONE);
				third.setVisibility(View.GONE);
				break;
			}
		}
		return row;
	}
}
