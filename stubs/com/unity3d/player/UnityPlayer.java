// Stand-in for the Unity engine's player view; the engine is not rebuilt here. The view is empty,
// and UnitySendMessage logs what the game's scripts would receive (tag "Unity").
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	public static Activity currentActivity;

	public UnityPlayer(Activity activity) {
		super(activity);
		currentActivity = activity;
	}
	public void pause() {
	}
	public void resume() {
	}
	public static void UnitySendMessage(String gameObject, String method, String message) {
		// Only logs; Unity calls the method on that GameObject.
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
