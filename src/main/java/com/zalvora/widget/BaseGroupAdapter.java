package com.zalvora.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.zalvora.parsers.AppType;
import com.zalvora.parsers.Group;

/**
 * Adapter over the items of a Group; it shows nothing until setGroup is called.
 */
public abstract class BaseGroupAdapter<T extends AppType> extends BaseAdapter {

	protected Group<T> group;

	/**
	 * The context is not kept.
	 */
	public BaseGroupAdapter(Context context) {
	}

	public int getCount() {
		return group == null ? 0 : group.size();
	}

	public Object getItem(int position) {
		// Valid only after setGroup, for positions below getCount.
		return group.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public void setGroup(Group<T> g) {
		group = g;
		// A null group makes getCount return 0.
		notifyDataSetChanged();
	}
}
