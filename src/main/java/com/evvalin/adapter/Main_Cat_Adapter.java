/*
 * Fills a list view of categories from a list of Menu_List entries and an array of image resource
 * ids. Each row shows an entry's name and an image. Tapping a row opens Select_Code with that
 * image id and the whole entry as extras. Row views are reused through a ViewHolder kept as each
 * view's tag.
 */
package com.evvalin.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvalin.Model.Menu_List;
import com.evvalin.freegiftcodegenerator.R;
import com.evvalin.freegiftcodegenerator.Select_Code;

import java.util.ArrayList;

public class Main_Cat_Adapter extends BaseAdapter {
	Context context;
	ArrayList<Menu_List> catItems;
	Integer[] img_array;

	public Main_Cat_Adapter(Context context, ArrayList<Menu_List> items,
			Integer[] img_array) {
		this.context = context;
		this.catItems = items;
		this.img_array = img_array;
	}

	/*
	 * private view holder class
	 */
	private class ViewHolder {
		TextView txtTitle;
		ImageView imageView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.main_cat_list_item, null);
			holder = new ViewHolder();
			holder.txtTitle = (TextView) convertView.findViewById(R.id.tv_title);

			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_cat_image);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Row n reads list entry n+1 but takes its image from img_array[n]; for example, row 0
		// shows entry 1's name with the first image.
		Menu_List catItem = (Menu_List) getItem(position + 1);

		holder.txtTitle.setText(catItem.getKey_name());

		// Titles are capped at two lines, and longer ones end in an ellipsis.
		holder.txtTitle.setMaxLines(2);

		holder.txtTitle.setEllipsize(TextUtils.TruncateAt.END);

		holder.imageView.setImageResource(img_array[position]);

		// A new listener is set on every bind and replaces the one from the view's earlier
		// position, so a recycled row opens the entry it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Menu_List catItem = (Menu_List) getItem(position + 1);

				Intent ii = new Intent(context, Select_Code.class);
				ii.putExtra("img_path", img_array[position]);
				ii.putExtra("menu_list", catItem);
				context.startActivity(ii);

			}
		});

		return convertView;
	}

	@Override
	public int getCount() {
		// There are four fewer rows than entries: with 10 entries the count is 6, and rows 0 to 5
		// show entries 1 to 6. With fewer than 4 entries the count is negative.
		return catItems.size() - 4;
	}

	@Override
	public Object getItem(int position) {
		return catItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// indexOf uses equals, which Menu_List does not override, so this returns the position
		// unless the same object also sits earlier in the list.
		return catItems.indexOf(getItem(position));
	}
}
