/*
 * Supplies the drawer list rows for navigation items. getView inflates navmenu_listitem only when
 * no recycled row is given. It then fills the row with the item's title in the theme font color
 * and its iconDeselected icon. Count and items come from the list passed to the constructor, which
 * is held by reference.
 */
package com.melraria.CiarlelliCraig;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NavigationItemArrayAdapter extends ArrayAdapter<NavigationData.NavigationItem>{

	private List<NavigationData.NavigationItem> navitems = new ArrayList<NavigationData.NavigationItem>();
	private ImageView navIcon;
	private TextView navTitle;
	private Context context;


	public NavigationItemArrayAdapter(Context context, int textViewResourceId, List<NavigationData.NavigationItem> objects) {
		super(context, textViewResourceId, objects);
		this.context=context;
		this.navitems = objects;
	}

	public int getCount() {
		return this.navitems.size();
	}

	public NavigationData.NavigationItem getItem(int index) {
		return this.navitems.get(index);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.navmenu_listitem, parent, false);

		}


		NavigationData.NavigationItem thenavitem = getItem(position);
		// navIcon and navTitle are overwritten on every getView call and hold the views of the row
		// currently being filled.
		navIcon    = (ImageView) row.findViewById(R.id.navitem_icon);

		navTitle = (TextView) row.findViewById(R.id.navitem_name);
		
		navTitle.setTextColor(Color.parseColor(FSMA.data.ndata.fontColor));
		navTitle.setText(thenavitem.Title);
		navIcon.setImageDrawable(thenavitem.iconDeselected);

		return row;
	} 
}
