/*
 * Runs AppInitializer.init with the application once per process, before any activity or service
 * is created.
 */
package com.valnotra.playerhd.allformates.playerclasses;

import android.app.Application;

import unnamed.AppInitializer;

public class PlayerMyAppClass extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		AppInitializer.init(this);
	}
}
