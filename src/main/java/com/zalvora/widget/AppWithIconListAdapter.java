/*
 * Shows each app preference's picture in a gallery, using a remote resource manager as the image
 * source and cache. The constructor registers an observer on that manager, and removeObserver
 * detaches it. setGroup requests every image not yet cached. When the manager reports a finished
 * fetch, the observer posts a refresh, and getView then reloads each picture from the cache.
 */
package com.zalvora.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.zalvora.gallery.R;
import com.zalvora.parsers.AppPreference;
import com.zalvora.parsers.Group;
import com.zalvora.util.RemoteResourceManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Observable;
import java.util.Observer;

public class AppWithIconListAdapter extends BaseAppAdapter implements
		ObservableAdapter {

	private static final boolean DEBUG = false;
	private static final String TAG = "AppWithIconListAdapter";

	private Context mContext;
	private RemoteResourceManager mRrm;
	private RemoteResourceManagerObserver mResourcesObserver;
	/**
	 * A Handler created here binds to the constructing thread's looper, so refreshes posted below
	 * run on that thread.
	 */
	private Handler mHandler = new Handler();

	public AppWithIconListAdapter(Context context,
			RemoteResourceManager rrm) {
		super(context);
		mContext = context;
		mRrm = rrm;
		mResourcesObserver = new RemoteResourceManagerObserver();
		mRrm.addObserver(mResourcesObserver);
	}

	public void removeObserver() {
		mRrm.deleteObserver(mResourcesObserver);
	}

	/**
	 * A fresh view is built on every call. An IOException from the cache falls back to the loading
	 * drawable, and every view is fixed at 300 by 400 pixels.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView i = new ImageView(mContext);
		try {
			InputStream in = mRrm.getInputStream(Uri.parse(((AppPreference) getItem(position)).getApppoppic()));
			try {
				i.setImageBitmap(BitmapFactory.decodeStream(in));
			} finally {
				// Closing in finally releases the stream even when decoding throws.
				in.close();
			}
		} catch (IOException e) {
			Log.v("AppAdapter", "setImage IOException");
			
			i.setImageResource(R.drawable.yl_loading);
			
			e.printStackTrace();
		}
		i.setAdjustViewBounds(true);
		i.setLayoutParams(new Gallery.LayoutParams(300, 400));
		return i;
	}

	public void setGroup(Group<AppPreference> g) {
		// The base adapter stores the group first, so the group field read in the loop refers to
		// the new items.
		super.setGroup(g);
		
		/* Request each item's image unless it is already cached */
		for (int i = 0; i < group.size(); ++i) {
			Uri photoUri = Uri.parse(group.get(i).getApppoppic());
			if (!mRrm.exists(photoUri)) {
				mRrm.request(photoUri);
			} else
				notifyDataSetChanged();
		}
	}

	private class RemoteResourceManagerObserver implements Observer {

		public void update(Observable observable, Object data) {
			// The refresh is posted to the handler's thread rather than run on update's caller.
			mHandler.post(new Runnable() {
				public void run() {
					Log.d("remoteResource", "Fetcher got: update");

					notifyDataSetChanged();
				}
			});
		}
	}

}
