/*
 * Download manager screen that lists APK files saved in a per-app folder on external storage and
 * shows them in a ListView backed by DownloadAdapter. For each file it looks up a title, package,
 * size and path in a database file. loadDownloads fills the parallel arrays titles, pkgNames,
 * sizes, apkNames and paths, which share one index and fileCount. It runs before the list is built
 * and again on restart. On resume the screen unregisters any download receiver left in
 * DownloadState.
 */
package com.dradalio.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class DownLing extends Activity {

	DownloadDb dbHelper;
	DownLing instance;
	OfferPages pauseIcon;
	OfferPages playIcon;
	OfferPages finishIcon;
	RelativeLayout.LayoutParams fillParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
	private RelativeLayout.LayoutParams wrapParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
	float[] zeroRadii = { 0, 0,0,0, 0,0,0,0 };
	float[] roundRadii={5, 5, 5, 5, 5, 5, 5, 5 };
	float[] topRadii={5, 5, 5, 5, 0, 0, 0, 0 };
	float[] bottomRadii={0, 0, 0, 0, 5, 5, 5, 5 };
	int selectedIndex=0;
	String[] titles;
	String[] pkgNames;
	long[] sizes;
	String[] apkNames;
	String[] paths;
	int fileCount=0;
	int counter=0;
	Handler handler=new Handler();
	BaseAdapter listAdapter;
	private ListView listView;
	private DownloadDb downloadDb;
	
	final void loadDownloads(){
		if(StorageUtil.getSdPath() != "null"){   //防止没插sdk卡而引起的崩溃
			final File downLoadFile =new File(StorageUtil.getSdPath() + "/JuZiAD");
			// The database file is created empty if missing, so the DownloadDb below always opens
			// an existing file.
			final File downLoadParam =new File(StorageUtil.getSdPath() + "/JuZiAD/JuZiDown.db");
			if(!downLoadFile.exists()){
				downLoadFile.mkdirs();
			}
			if (!downLoadParam.exists()) {  //创建数据库缓存文件
				try {
					downLoadParam.createNewFile();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

			// Without an app id there is no per-app download folder to list, so the screen closes.
			if(AppConfig.appId!=null){
				downloadDb = new DownloadDb(downLoadParam);
				
				// Downloads sit in one folder per app id, while the database lives in the shared
				// JuZiAD folder.
				String docName=StorageUtil.getSdPath()+"/JuZiDownloads/"+AppConfig.appId;
				
				File doc = new File(docName);
				String[] names = doc.list();
				// list() returns null when the folder is missing or unreadable, which gives an
				// empty list instead of a crash.
				fileCount = names != null ? names.length : 0;
				pkgNames = new String[fileCount];
				apkNames=new String[fileCount];
				titles = new String[fileCount];
				sizes = new long[fileCount];
				paths = new String[fileCount];
				// The database key is the text before ".apk": "game.apk" gives the key "game" and
				// the apkName "game.apk". A name without ".apk" still gets ".apk" appended, so
				// "notes.txt" becomes "notes.txt.apk". doc.list() is called again for every
				// lookup, so the folder must not change during the loop.
				for(int i = fileCount-1; i >= 0; i--){ 
					apkNames[i] = doc.list()[i].split("\\.apk")[0]+".apk"; 
					titles[i]= downloadDb.getTitle(doc.list()[i].split("\\.apk")[0]);
					pkgNames[i]= downloadDb.getPackageName(doc.list()[i].split("\\.apk")[0]);
					sizes[i]= downloadDb.getSize(doc.list()[i].split("\\.apk")[0]);
					paths[i]= downloadDb.getPath(doc.list()[i].split("\\.apk")[0]);
				}
				// Closed right after the lookups; the arrays keep plain copies of the values.
				downloadDb.close();
			}else
				finish();
		}else{
			// Without external storage the arrays and fileCount keep their previous values, and
			// DownloadState.available is cleared.
			Toast.makeText(getApplicationContext(), "请插入SD卡", 1000).show();
			DownloadState.available=false;
		}
	}

	void setItemTouchListener(View view, int position) {
		view.setOnTouchListener(new ItemTouchListener(this, position, view));
	}

	void startTextUpdater(TextView view) {
		new Thread(new TextUpdater(this, view)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		instance=this;
		// Loads before the adapter is created, so fileCount and the arrays are set when the list
		// is first built.
		loadDownloads();
		try {
			if(pauseIcon==null){
				pauseIcon = OfferPages.loadImage("adimage/puse.png");
			}
			playIcon = OfferPages.loadImage("adimage/play.png");
			finishIcon = OfferPages.loadImage("adimage/finish.png");
		} catch (IOException e1) {
			// A missing image is only logged; the screen is still built with whichever icons
			// loaded.
			e1.printStackTrace();
		}
		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setLayoutParams(linearParams);
		mainLayout.setBackgroundColor(0xffd2d3d2);

		RelativeLayout topLayout = new RelativeLayout(this);
		topLayout.setLayoutParams(wrapParams);
		topLayout.setBackgroundDrawable(DrawableFactory.create(
				0xff0963b2, 32, 64, 1f, Theme.strokeColor, false,
				zeroRadii));
		topLayout.setGravity(Gravity.CENTER);

		TextView txt = new TextView(this);
		txt.setTextSize(16);
		txt.setText("下载管理");
		txt.setTextColor(Theme.textColor);
		txt.setPadding(5, 8, 5, 8);
		topLayout.addView(txt);
		mainLayout.addView(topLayout);

		LinearLayout spaceLayout = new LinearLayout(this);
		spaceLayout.setPadding(0, 5, 0, 0);
		mainLayout.addView(spaceLayout);

		listView = new ListView(this);
		listAdapter = new DownloadAdapter(this);
		listView.setPadding(5, 5, 5, 5);
		listView.setHorizontalScrollBarEnabled(true);
		listView.setAdapter(listAdapter);
		listView.setDividerHeight(0);
		mainLayout.addView(listView);
		setContentView(mainLayout);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (DownloadState.receiver != null) {
			try {
				// Unregistering throws when the receiver is not registered with this context, so
				// the failure is caught and the static field is cleared either way.
				unregisterReceiver(DownloadState.receiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
			DownloadState.receiver = null;
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads the file list from disk and refreshes the adapter on return, so the display
		// reflects downloads that changed while the screen was away.
		if(listAdapter!=null){
			loadDownloads();
			listAdapter.notifyDataSetChanged();
		}
	}
	

}
