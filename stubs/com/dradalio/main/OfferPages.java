// Stand-in for the JuZi ad server side: its pages (full ad, login, offers, feedback, Alipay, more
// apps) are only recorded as asked for; loadImage really decodes an image from the app's assets.
package com.dradalio.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's pages, and an image from the assets (DownLing's icons).
 */
public class OfferPages {

	/** The pages asked for, in order. */
	static final List<String> pages = new ArrayList<String>();

	private Bitmap bitmap;

	private OfferPages(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * Decodes assets/path through AppConnect's context, so AppConnect.getInstance must have been
	 * called first.
	 */
	static OfferPages loadImage(String path) throws IOException {
		InputStream in = AppConnect.context.getAssets().open(path);
		try {
			return new OfferPages(BitmapFactory.decodeStream(in));
		} finally {
			in.close();
		}
	}

	static void showFullAd(Context context) {
		ask("fullAd");
	}

	static void login(Context context) {
		ask("login");
	}

	static void showOffers(Context context) {
		ask("offers");
	}

	static void showFeedback(Context context) {
		ask("feedback");
	}

	static void showAlipay(Context context, String partner) {
		ask("alipay " + partner);
	}

	static void showMore(Context context) {
		ask("more");
	}

	private static void ask(String page) {
		pages.add(page);
		Log.i("OfferPages", "page asked for: " + page);
	}
}
