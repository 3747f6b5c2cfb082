/*
 * Binds rows for two different lists, chosen by the constructor: saved payment cards owned by
 * KarticeListActivity, or user accounts owned by AccountHolder. getView inflates a row only when
 * no recycled view is given. It caches the row's children in a holder stored as the view's tag,
 * then fills them from the item at that position. Card rows also attach CardClickListeners for the
 * preferred star and the delete text. Account rows attach a ClickHandler to their icon.
 */
package cards;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.KarticeListActivity;

import app.account.AccountDetails;
import app.account.IconRowViews;
import app.renlaza.ClickHandler;
import app.tasks2.AccountHolder;

import java.util.ArrayList;

public final class CardListAdapter extends ArrayAdapter {
	/**
	 * Set only by the constructors. 0 renders card rows; any other value renders account rows.
	 */
	public final int mode;
	public final Object owner;
   public final ArrayList items;
   /**
    * Reassigned at the start of every getView, from a new holder or the recycled row's tag. It is
    * valid only for the row currently being bound.
    */
   public Object holder;

   public CardListAdapter(final KarticeListActivity adapter, final Context context, final ArrayList data) {
      super(context, R.layout.kartice_header_row, data);
      this.mode = 0;
      this.items = data;
      this.owner = adapter;
   }

   public CardListAdapter(final AccountHolder adapter, final Context context, final ArrayList data) {
      super(context, R.layout.korisnicki_racuni_row, data);
      this.mode = 1;
      this.items = data;
      this.owner = adapter;
   }
   
   public View getView(final int pos, View listItem, final ViewGroup parent) {
	   switch (mode) {
	   case 0:
		   try {
	           final KarticeListActivity activity = (KarticeListActivity)this.owner;
	           // Inflating only when nothing is recycled avoids repeated findViewById calls.
	           // Recycled rows reuse the holder saved in their tag.
	           if(listItem == null) {
	              LayoutInflater inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
	              listItem = inflater.inflate(R.layout.kartice_header_row, parent, false);
	              this.holder = new CardViewHolder();
	              ((CardViewHolder)this.holder).titleView = (TextView)listItem.findViewById(R.id.textView3);
	              ((CardViewHolder)this.holder).expiryView = (TextView)listItem.findViewById(R.id.textView1);
	              ((CardViewHolder)this.holder).numberView = (TextView)listItem.findViewById(R.id.textView2);
	              ((CardViewHolder)this.holder).cardIcon = (ImageView)listItem.findViewById(R.id.imageView1);
	              ((CardViewHolder)this.holder).preferredButton = (ImageView)listItem.findViewById(R.id.imageView2);
	              ((CardViewHolder)this.holder).cardLayout = (RelativeLayout)listItem.findViewById(R.id.rLayout1);
	              ((CardViewHolder)this.holder).deleteView = (TextView)listItem.findViewById(R.id.textView4);
	              listItem.setTag((CardViewHolder)this.holder);
	              
	           } else {
	              this.holder = (CardViewHolder)listItem.getTag();
	           }

	           // Each bind also attaches new CardClickListeners carrying this row's card: action 0
	           // on the star button and action 1 on the delete text.
	           CardDetails card = (CardDetails)this.items.get(pos);
	           if(card != null) {
	              ((CardViewHolder)this.holder).titleView.setText(card.fullName);
	              ((CardViewHolder)this.holder).numberView.setText(card.maskedNumber);
	              ((CardViewHolder)this.holder).expiryView.setText(card.expiry);
	              ((CardViewHolder)this.holder).cardIcon.setVisibility(View.VISIBLE);
	              // The brand from cardType is checked first, lowercased, so "VISA" also matches.
	              // Style is checked only when no brand matches. For example, an unmatched brand
	              // with "style3" gets the yellow icon, and one with "style1" hides the icon.
	              if(card.cardType.toLowerCase().equals("visa")) {
	                 ((CardViewHolder)this.holder).cardIcon.setBackground(activity.getResources().getDrawable(R.mipmap.visa_card_icon));
	              } else if(card.cardType.toLowerCase().equals("master")) {
	                 ((CardViewHolder)this.holder).cardIcon.setBackground(activity.getResources().getDrawable(R.mipmap.master_card_icon));
	              } else if(card.cardType.toLowerCase().equals("maestro")) {
	                 ((CardViewHolder)this.holder).cardIcon.setBackground(activity.getResources().getDrawable(R.mipmap.maestro_card_icon));
	              } else if(card.style.equals("style2")) {
	                 ((CardViewHolder)this.holder).cardIcon.setBackground(activity.getResources().getDrawable(R.mipmap.red_card_icon));
	              } else if(card.style.equals("style3")) {
	                 ((CardViewHolder)this.holder).cardIcon.setBackground(activity.getResources().getDrawable(R.mipmap.yellow_card_icon));
	              } else {
	                 ((CardViewHolder)this.holder).cardIcon.setVisibility(View.GONE);
	              }

	              // Preferred cards get the plain style backgrounds and the starred circle; other
	              // cards get the _01 variants. A style other than the three listed leaves the
	              // layout background as it was.
	              if(card.preferred) {
	                 if(card.style.equals("style1")) {
	                    ((CardViewHolder)this.holder).cardLayout.setBackgroundResource(R.drawable.kartica_01);
	                 }

	                 if(card.style.equals("style2")) {
	                    ((CardViewHolder)this.holder).cardLayout.setBackgroundResource(R.drawable.kartica_02);
	                 }

	                 if(card.style.equals("style3")) {
	                    ((CardViewHolder)this.holder).cardLayout.setBackgroundResource(R.drawable.kartica_03);
	                 }

	                 ((CardViewHolder)this.holder).preferredButton.setBackgroundResource(R.drawable.krug_i_zvijezdica);
	              } else {
	                 if(card.style.equals("style1")) {
	                    ((CardViewHolder)this.holder).cardLayout.setBackgroundResource(R.drawable.kartica_01_01);
	                 }

	                 if(card.style.equals("style2")) {
	                    ((CardViewHolder)this.holder).cardLayout.setBackgroundResource(R.drawable.kartica_02_01);
	                 }

	                 if(card.style.equals("style3")) {
	                    ((CardViewHolder)this.holder).cardLayout.setBackgroundResource(R.drawable.kartica_03_01);
	                 }

	                 ((CardViewHolder)this.holder).preferredButton.setBackgroundResource(R.drawable.krug_i_zvijezdica_01);
	              }

	              ((CardViewHolder)this.holder).titleView.setTag(card);
	              ((CardViewHolder)this.holder).preferredButton.setOnClickListener(new CardClickListener(this, card, 0));
	              ((CardViewHolder)this.holder).deleteView.setOnClickListener(new CardClickListener(this, card, 1));
	           }
	        } catch (Exception e) {
	           // A binding failure is logged and the row is still returned, possibly partly
	           // filled.
	           Log.e("CardListAdapter", "Failed to bind card row", e);
	        }

	        return listItem;
	   default:
		   try {
	           // Inflation uses the holder's activity, which must be an Activity for the cast to
	           // succeed.
	           final AccountHolder activitya = (AccountHolder)this.owner;
	           if(listItem == null) {
	              LayoutInflater inflater = (LayoutInflater)((Activity)activitya.activity).getSystemService("layout_inflater");
	              listItem = inflater.inflate(R.layout.korisnicki_racuni_row, parent, false);
	              this.holder = new IconRowViews();
	              ((IconRowViews)this.holder).label = (TextView)listItem.findViewById(R.id.kor_rac_ime);
	              ((IconRowViews)this.holder).icon = (ImageView)listItem.findViewById(R.id.pod_imageview_1);
	              listItem.setTag((IconRowViews)this.holder);
	              
	           } else {
	              this.holder = (IconRowViews)listItem.getTag();
	           }

	           // The label shows "name / number", for example "Home / 123". The account type is
	           // kept in the label's tag.
	           AccountDetails accountInfo = (AccountDetails)this.items.get(pos);
	           if(accountInfo != null) {
	              ((IconRowViews)this.holder).label.setText(accountInfo.name + " / " + accountInfo.number);
	              ((IconRowViews)this.holder).label.setTag(accountInfo.type);
	              ((IconRowViews)this.holder).icon.setOnClickListener(new ClickHandler(this, 10, accountInfo));
	           }
	        } catch (Exception e) {
	        }

	        // Unlike card rows, failures while binding an account row are dropped without logging.
	        return listItem;
	   }
      
   }
}
