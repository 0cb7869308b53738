/*
 * Runs the four entry points in one sequence on a single launched activity, reusing
 * MainActivityTest's helpers. Earlier dialogs are never dismissed, so each step prints whichever
 * dialog was shown last.
 */
package com.callatra.yzndy.egame;

import static com.callatra.yzndy.egame.MainActivityTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The start: does the part of the game's Unity scripts, which call MainActivity's static methods,
// and prints what each call shows. mvn -q test -Dtest=ScriptsExample [-Ditem.code= -Ditem.name= -Durl=]
@RunWith(RobolectricTestRunner.class)
public class ScriptsExample {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out; // shows the engine's messages and the activity's log
		Activity activity = launch().get();
		System.out.println("launched " + activity.getLocalClassName());
		// With the EgamePay stub every payment fails, so this prints the failure text with
		// NOT_PAID.
		MainActivity.BuyIngot(System.getProperty("item.code", "ingot6"), System.getProperty("item.name", "六元宝"));
		System.out.println("BuyIngot: " + message(shownDialog()));
		MainActivity.MoreGame();
		System.out.println("MoreGame: " + message(shownDialog()));
		MainActivity.OpenUrl(System.getProperty("url", "https://example.com/"));
		// The intent is only recorded, so no browser opens.
		Intent started = shadowOf(activity).getNextStartedActivity();
		System.out.println("OpenUrl: started " + started.getAction() + " " + started.getDataString());
		MainActivity.ShowExit();
		AlertDialog exit = shownDialog();
		System.out.println("ShowExit: " + message(exit));
		// In the CheckTool stub the positive button calls ExitCallBack.exit.
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		System.out.println("confirmed, activity finishing: " + activity.isFinishing());
	}
}
