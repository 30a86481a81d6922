/*
 * Blocks repeated taps by disabling a view at once and enabling it again after a delay, using a
 * shared Handler message that carries the view. When the message arrives, the view is enabled
 * again unless its context is an Activity that has been destroyed by then.
 */
package com.eltaza.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class ViewStatus {

	private static final int FlagBase_ViewStatus = 0;


	/**
	 * new Handler() binds to the looper of the thread that first loads this class, so that thread
	 * must have a looper, such as the main thread.
	 */
	private static final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == FlagBase_ViewStatus) {
				try {
					View v = (View) msg.obj;
					Context context = v.getContext();
					if (!(context instanceof Activity) || !((Activity) context).isDestroyed())
						v.setEnabled(true);
				} catch (Exception ex) {
					LogSwitch.e("ViewStatus", ex);
				}
			}
		}
	};


	public static void viewDelayToEnable(View v) {
		v.setEnabled(false);

		Message message = new Message();
		message.what = FlagBase_ViewStatus;
		message.obj = v;
		// Messages are not merged, so two calls on one view enable it again at the earlier
		// deadline.
		handler.sendMessageDelayed(message, 1500);
	}

	public static void viewDelayToEnable(View v,int ms) {
		v.setEnabled(false);

		Message message = new Message();
		message.what = FlagBase_ViewStatus;
		message.obj = v;
		handler.sendMessageDelayed(message, ms);
	}

}
