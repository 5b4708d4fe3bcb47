/*
 * Supplies list rows for a List of ContactData.ContactItem, with each row showing the item's name
 * in the heading colour and its address as the summary. getCount and getItem read the list passed
 * to the constructor directly. getView inflates contact_listitem only when no row is offered for
 * reuse, and gives each new row a gradient background. A recycled row keeps its background and
 * only has its texts and name colour set again.
 */
package com.melraria.CiarlelliCraig;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ContactListArrayAdapter extends ArrayAdapter<ContactData.ContactItem>{
	/**
	 * These fields are overwritten on every getView call, so they only ever refer to the views of
	 * the row most recently bound.
	 */
	private TextView fName;
	private TextView fSummary;
	private ImageView contactIcon;
	private List<ContactData.ContactItem> contactitems=new ArrayList<ContactData.ContactItem>();
	private Context context;

	public ContactListArrayAdapter(Context context, int textViewResourceId,List<ContactData.ContactItem> objects) {
		super(context, textViewResourceId, objects);
		this.context=context;
		this.contactitems=objects;
	}
	
	@Override
	public int getCount() {
		return this.contactitems.size();
	}
	
	@Override
	public ContactData.ContactItem getItem(int index) {
		return this.contactitems.get(index);
	}
	
	
	@Override
	public View getView(int position, View row, ViewGroup parent) {
		// A null row means there is nothing to recycle. The gradient runs from the background
		// colour down to the tab colour with its value scaled by 0.7, so 0.8 becomes 0.56.
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.contact_listitem, parent, false);
			float[] hsv=new float[3];
			Color.colorToHSV(Color.parseColor(FSMA.data.ndata.tabColor), hsv);
			hsv[2] *= 0.7f; // slightly darker
			int newcolor=Color.HSVToColor(hsv);
				GradientDrawable gdx = new GradientDrawable(
			            Orientation.TOP_BOTTOM,   
			            new int[] {Color.parseColor(FSMA.data.ndata.backgroundColor),newcolor});
			    gdx.setCornerRadius(0f);
			row.setBackgroundDrawable(gdx);
		}
		// The position comes from the list view, within 0 to getCount minus one, so get does not
		// go out of range.
		ContactData.ContactItem thecontactitem= getItem(position);
		
		fName = (TextView) row.findViewById(R.id.contactitem_title);
		fSummary=(TextView)row.findViewById(R.id.contactitem_summary);
		fName.setText(thecontactitem.name);
		fName.setTextColor(Color.parseColor(FSMA.data.ndata.headingColor));
		fSummary.setText(thecontactitem.address);

		return row;
	}
}
