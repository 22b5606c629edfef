/*
 * Launches an activity chosen by a system property, plays its PaintView for a set number of
 * frames, and saves a PNG of what the screen shows. The surface drawing goes under the window's
 * drawing, as on a device, and a dialog that is showing is saved to its own PNG. The visible view
 * tree is printed with ids, texts and sizes.
 */
package com.soltavo.times.wolve1.all;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltavo.times.wolve1.all.g2d.PaintView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs an activity under Robolectric as Android does and writes what it shows to
 * target/. mvn -q test -Dtest=Start [-Dactivity=class] [-Dframes=n] [-Dclick=view id name]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// asSubclass throws if the named class is not an Activity.
		String name = System.getProperty("activity", MainActivity.class.getName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(name).asSubclass(Activity.class)).setup().get();
		View root = activity.getWindow().getDecorView();
		// Null when the activity has no PaintView; the surface steps are then skipped.
		PaintView pv = find(root, PaintView.class);
		int frames = Integer.getInteger("frames", 25);
		String click = System.getProperty("click");
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		// The surface shows through the window, as a SurfaceView's hole does on a device.
		Drawable background = root.getBackground();
		if (background != null)
			background.draw(canvas);
		if (pv != null) {
			// The host's part for the surface: its size, then ViewThread's work frame by frame.
			pv.surfaceChanged(pv.getHolder(), 0, pv.getWidth(), pv.getHeight());
			for (int i = 0; i < frames; i++) {
				// The click happens once, halfway: with 25 frames, before frame 12; the view is
				// found by its resource entry name.
				if (click != null && i == frames / 2)
					root.findViewById(activity.getResources().getIdentifier(click, "id",
							activity.getPackageName())).performClick();
				pv.advanceFrame();
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
			}
			// Draws the view at its place in the window, as its surface would appear there.
			int[] at = new int[2];
			pv.getLocationInWindow(at);
			canvas.save();
			canvas.translate(at[0], at[1]);
			pv.doDraw(canvas);
			canvas.restore();
			System.out.println("PaintView state " + pv.getState() + " after " + frames + " frames");
		}
		// Runs the tasks still queued so that the window is drawn in its latest state.
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap win = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// The window's background is taken away while the window is drawn, so it does not cover
		// the surface drawing, then put back.
		root.setBackground(null);
		root.draw(new Canvas(win));
		root.setBackground(background);
		canvas.drawBitmap(win, 0, 0, null);
		save(bmp, "target/screen.png");
		print(root, "");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View dv = dialog.getWindow().getDecorView();
			Bitmap d = Bitmap.createBitmap(dv.getWidth(), dv.getHeight(), Bitmap.Config.ARGB_8888);
			dv.draw(new Canvas(d));
			save(d, "target/dialog.png");
			System.out.println("dialog:");
			print(dv, "");
		}
	}

	/**
	 * Depth-first and pre-order: the view itself comes before its children, and the first match is
	 * returned.
	 */
	private static <T> T find(View v, Class<T> type) {
		if (type.isInstance(v))
			return type.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T found = find(((ViewGroup) v).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	/**
	 * A view that is not visible is skipped along with all its children; each level indents by two
	 * spaces.
	 */
	private static void print(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		String id = v.getId() > 0 && v.getResources() != null ? idName(v) : "";
		String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
		System.out.println(indent + v.getClass().getSimpleName() + id + text + " " + v.getWidth()
				+ "x" + v.getHeight());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
	}

	/**
	 * Empty when the id has no resource entry, such as an id set in code.
	 */
	private static String idName(View v) {
		try {
			return " #" + v.getResources().getResourceEntryName(v.getId());
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * PNG is lossless, so the quality argument has no effect; the path is relative to the working
	 * directory.
	 */
	private static void save(Bitmap bmp, String file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + file);
	}
}
