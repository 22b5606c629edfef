/*
 * Forwards each click on its button to the engine's fourth action handler through the given
 * activity.
 */
package com.soltavo.times.wolve1.all;

import android.view.View;

class Action4ClickListener implements View.OnClickListener {

		final MainActivity activity;

		Action4ClickListener(MainActivity activity) {
			this.activity = activity;
		}

		public void onClick(View v) {
			activity.mEngine.onBtnAction4Pressed();
		}

	}
