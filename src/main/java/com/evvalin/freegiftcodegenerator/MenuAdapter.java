/*
 * Turns each MenuFragment.MenuItem into a menu_row view showing its icon and title; the adapter
 * starts empty, so items must be added before the list shows anything.
 */
package com.evvalin.freegiftcodegenerator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MenuAdapter extends ArrayAdapter<MenuFragment.MenuItem> {

	public MenuAdapter(Context context) {
		// getView inflates menu_row itself rather than using this resource id.
		super(context, 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.menu_row, parent, false);
		}
		MenuFragment.MenuItem item = getItem(position);
		((ImageView) convertView.findViewById(R.id.menu_icon))
				.setImageResource(item.menuIcon);
		((TextView) convertView.findViewById(R.id.menu_title))
				.setText(item.menuTitle);
		return convertView;
	}
}
