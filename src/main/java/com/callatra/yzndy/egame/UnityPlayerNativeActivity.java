/*
 * Creates the player once per activity instance in onCreate, which the lifecycle always runs
 * before onPause and onResume use mUnityPlayer; subclasses reach the player through that field.
 */
package com.callatra.yzndy.egame;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

// The engine's base activity: shows the engine's view and hands pause and resume to it.
public class UnityPlayerNativeActivity extends Activity {
	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
	}
	@Override
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
	}
}
