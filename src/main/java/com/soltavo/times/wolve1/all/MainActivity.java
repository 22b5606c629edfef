/*
 * Builds the full-screen screen: it places an ad, adds the engine's paint view with its gesture
 * listener, and wires five action buttons and a tip button. onResume turns the speaker on, holds a
 * bright-screen wake lock, starts the prologue and recomputes touch scaling. onPause releases the
 * lock, shuts down the engine's recording and playback, and restores the speaker. The tip button
 * opens a ranking dialog built in onCreateDialog.
 */
package com.soltavo.times.wolve1.all;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorrovik.bee.lib.SpeakerHelper;

public class MainActivity extends Activity {

	private final int DLG_RATEME = 1;
	private final int DLG_UPGRADE = 2;

	/**
	 * Created with the activity; the Action2 and Action4 listener classes reach the engine through
	 * this package-visible field.
	 */
	Engine mEngine = new Engine();
	Context context;

	private PowerManager.WakeLock mWL = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		AdsHelper.createAdWhirl(this);

		LinearLayout bgV = (LinearLayout) findViewById(R.id.BgLayout);


		// getPView returns the same view on both calls, so the touch listener is set on the view
		// just added.
		bgV.addView(mEngine.getPView(this), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		mEngine.getPView(this).setOnTouchListener(
				GestureMapper.getTouchListener(mEngine));

		Button btnAction1 = (Button) findViewById(R.id.btnAct1);
		btnAction1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mEngine.onBtnAction1Pressed();

			}
		});

		Button btnAction2 = (Button) findViewById(R.id.btnAct2);
		btnAction2.setOnClickListener(new Action2ClickListener(this));

		Button btnAction3 = (Button) findViewById(R.id.btnAct3);
		btnAction3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mEngine.onBtnAction3Pressed();

			}
		});

		Button btnAction4 = (Button) findViewById(R.id.btnAct4);
		btnAction4.setOnClickListener(new Action4ClickListener(this));

		Button btnAction5 = (Button) findViewById(R.id.btnAct5);
		btnAction5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mEngine.onBtnAction5Pressed();

			}
		});

		Button tipButton = (Button) findViewById(R.id.btnTip);
		tipButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tip button opens the ranking dialog; it does not call the engine's tip
				// handler.
				showDialog(DLG_RATEME);

			}
		});

		SoundMan.getMan().initialize(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		SpeakerHelper.get(this).turnSpeakerOn();
		
		// Makes the volume keys control the music stream while this activity is shown.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		PowerManager mgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Every resume takes a new lock and restarts the prologue, matching the release and engine
		// shutdown done in onPause.
		mWL = mgr.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
		mWL.acquire();

		mEngine.startup();
		EventMapper.startup(this);
	}

	@Override
	protected void onUserLeaveHint() {
		// Releases the lock as soon as the user leaves; the null check keeps onPause from
		// releasing it a second time.
		if (mWL != null) {
			mWL.release();
			mWL = null;
		}
	}

	@Override
	public void onPause() {
		if (mWL != null) {
			mWL.release();
			mWL = null;
		}
		mEngine.destroy();
		
		SpeakerHelper.get(this).recover();
		
		super.onPause();
	}

	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DLG_RATEME:
			dialog = new AlertDialog.Builder(this).setTitle(
					"连接游戏排名榜中，请稍后!").setPositiveButton(
					"查看排名", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							

						}
					}).setNegativeButton("取消",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							

						}
					}).setCancelable(true).create();
			break;
		case DLG_UPGRADE:
			dialog = new AlertDialog.Builder(this).setTitle(
					"Do you want extra animation and no ads in Talking Woleve?").setPositiveButton(
					"Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Opens a store search for this package; any failure, such as no
							// activity able to handle the intent, is ignored.
							try {
								Uri uri = Uri.parse("market://search?q=pname:com.soltavo.times.wolve1.all");
								Intent intent = new Intent (Intent.ACTION_VIEW, uri);
								startActivity(intent);
							} catch (Exception e) {
							}
						}
					}).setNegativeButton("No",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							

						}
					}).setCancelable(true).create();
			break;
		}

		return dialog;
	}

}
