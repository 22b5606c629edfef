/*
 * Forwards each click on its button to the engine's second action handler through the given
 * activity.
 */
package com.soltavo.times.wolve1.all;

import android.view.View;

class Action2ClickListener implements View.OnClickListener {

		final MainActivity activity;

		Action2ClickListener(MainActivity activity) {
			this.activity = activity;
		}

		public void onClick(View v) {
			activity.mEngine.onBtnAction2Pressed();
		}

	}
