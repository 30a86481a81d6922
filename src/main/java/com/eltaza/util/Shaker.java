/*
 * Plays short vibrations for UI feedback through one shared instance. It looks up the system
 * Vibrator on first use and cancels any running vibration before starting the next one.
 */
package com.eltaza.util;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;

public class Shaker {
	private Vibrator vibrator;
	private Application application;
	private static Shaker shaker;

	public Shaker(Application application){
		this.application = application;
	}

	/**
	 * The Application from the first call is kept; later arguments are ignored.
	 */
	public static Shaker getInstance(Application application){
		if (shaker == null){
			shaker = new Shaker(application);
		}
		return shaker;
	}


	/**
	 * The first call only looks up the service; later calls cancel the current vibration so pulses
	 * don't overlap. Devices without a vibrator get nothing.
	 */
	private void play(int ms){
		if (vibrator == null) {
			vibrator = (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);
		}
		else
			vibrator.cancel();

		if(vibrator != null && vibrator.hasVibrator()){
			vibrator.vibrate(ms);
		}
	}


	/**
	 * item点击
	 */
	public void itemClick(){
		play(20);
	}

	public void doingPingRemind(){
		play(25);
	}

	public void donePingRemind(){
		play(50);
	}
}
