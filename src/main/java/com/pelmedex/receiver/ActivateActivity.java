/*
 * Activation screen that reports whether the cached points total has reached 120. When it has not,
 * the screen sends the user to the offers wall. It asks the points service for the current total,
 * and getUpdatePoints stores totals in shared preferences. The dialog reads only that stored
 * value. onCreate and the button both open dialog 1.
 */
package com.pelmedex.receiver;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.waps.AppConnect;
import com.waps.UpdatePointsNotifier;

public class ActivateActivity extends Activity implements UpdatePointsNotifier{

	/**
	 * The preference file and key must match BootBroadcastReceiver's, which reads the same stored
	 * total.
	 */
	static final String GETEDPOINT = "GETEDPOINT";
	public static String SETTING_INFOS = "Setting_Infos";

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        
        //获取积分
        AppConnect.getInstance(ActivateActivity.this).setPushAudio(false);
    	// The total is not returned here; getUpdatePoints is where totals are saved for the dialog
    	// to read.
    	AppConnect.getInstance(ActivateActivity.this).getPoints(ActivateActivity.this);

        
        RelativeLayout  layout2   =   new  RelativeLayout(this);		
      	RelativeLayout.LayoutParams params2 =
              new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);		      	
      	layout2.setLayoutParams(params2);		 		    	
      	layout2.setBackgroundColor(Color.GRAY);
      	
      	Button bt1 = new Button(ActivateActivity.this);
      	bt1.setText("激活");

      	RelativeLayout.LayoutParams lp1 =
      	           new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      	    	lp1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
      	    	layout2.addView(bt1, lp1);
      	      	
      	bt1.setOnClickListener(button1Listener);
      	setContentView(layout2);
  		showDlg(1);
    }

    
  	View.OnClickListener button1Listener = new View.OnClickListener() {//激活按钮
  		public void onClick(View v) {
  			showDlg(1);
  		}
  	};
  	
  	
    public void showOffers(){
		AppConnect.getInstance(ActivateActivity.this);
		AppConnect.getInstance(ActivateActivity.this).setPushAudio(false);
		AppConnect.getInstance(ActivateActivity.this).showOffers(ActivateActivity.this);
	}
    
  	/**
  	 * showDialog calls this only the first time an id is shown and then reuses the dialog. Dialog
  	 * 1 therefore keeps the title and buttons chosen from the total read at that moment.
  	 */
  	@Override
  	protected Dialog onCreateDialog(int id) {
  		Dialog dialog = null;
  		switch (id) {
  		case 1:
  			dialog = buildDialog1(ActivateActivity.this);
  			break;
  		case 2:
  			dialog = buildDialog2(ActivateActivity.this);
  			break;

  		}
  		return dialog;
  	}

    public void showDlg(int i) {
  		showDialog(i);
  	}
    
    private Dialog buildDialog1(Context context) {
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	
		int point=0;
		SharedPreferences spf = getSharedPreferences(SETTING_INFOS, MODE_PRIVATE);			
		// Defaults to 0 until getUpdatePoints has stored a total.
		point = spf.getInt(GETEDPOINT, 0);
		
		// BootBroadcastReceiver uses the same 120 threshold to stop reopening this screen.
		if(point>=120){
			builder.setTitle("已激活，您当前积分为"+point);
			builder.setMessage("已激活，感谢您的支持!");
			
			builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					closeActivity();
				}
			});
		}else{
			builder.setTitle("激活，您当前积分为"+point);
			builder.setMessage("您还未激活应用，激活只需120积分，请先下载安装免费应用获得积分，激活后可永久去除广告。");
	    	
	    	builder.setPositiveButton("免费获得120积分", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					showOffers();
				}
			});
	    	
		}
		return builder.create();
			
	}
    
    private Dialog buildDialog2(Context context) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
    	builder.setTitle("提醒");
		builder.setMessage("您还未激活应用，激活只需120积分，请先下载安装免费应用获得积分。");
    	
    	builder.setPositiveButton("免费获得120积分", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				showOffers();
			}
		});
    
		return builder.create();
    }
    
    
  	@Override
  	protected void onResume() {
  		super.onResume();
  		AppConnect.getInstance(ActivateActivity.this);
  		// Asks for the total again on every return, for example after the user comes back from the
  		// offers wall.
  		AppConnect.getInstance(ActivateActivity.this).getPoints(ActivateActivity.this);

  	}

	public void getUpdatePoints(String currencyName, int pointTotal) {
		// 在此处理更新积分
		int getedPoint = pointTotal;
    	SharedPreferences spf = getSharedPreferences(SETTING_INFOS, MODE_PRIVATE);			
    	// Overwrites the stored total each time. A failed update leaves the last stored value in
    	// place.
    	spf.edit().putInt(GETEDPOINT, getedPoint).commit();
	}
		
	public void getUpdatePointsFailed(String error) {
	}
    

	private void closeActivity() {
		finish();
	}
	

}
