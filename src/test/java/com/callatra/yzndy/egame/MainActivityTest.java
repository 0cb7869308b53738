/*
 * Launches the app as the launcher would, then drives MainActivity's static entry points and
 * checks the dialog each one shows, the engine messages logged under the "Unity" tag, and the
 * intents it starts. launch, idle, shownDialog and message are shared with ScriptsExample through
 * a static import. Per-test shadows replace EgamePay's init or pay, so that init calls can be
 * counted and a successful or cancelled payment can be produced.
 */
package com.callatra.yzndy.egame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.unity3d.player.UnityPlayer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	// Starts the activity that the manifest's launcher entry names, as Android does.
	static ActivityController<? extends Activity> launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage gives null when the manifest has no launcher activity, and the
		// next line then throws a NullPointerException.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// content view exists when this returns.
		return Robolectric.buildActivity(type, intent).setup();
	}

	static void idle() {
		// Runs everything queued on the main looper, so work posted there, such as showing a
		// dialog, is done before the test looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog shownDialog() {
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Fails if the latest dialog was already dismissed; if no dialog was ever shown, the
		// previous call gives null and this line throws.
		assertTrue(dialog.isShowing());
		return dialog;
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void launchShowsEngineViewAndKeepsScreenOn() throws Exception {
		Activity activity = launch().get();
		assertSame(activity, UnityPlayer.currentActivity);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Implements(EgamePay.class)
	public static class CountingEgamePay {
		static int inits;

		@Implementation
		public static void init(Activity activity) {
			inits++;
		}
	}

	@Test
	@Config(shadows = CountingEgamePay.class)
	public void payInitialisedOnceWhenRecreated() throws Exception {
		// The counter is static, so it is reset before launching.
		CountingEgamePay.inits = 0;
		// recreate destroys this activity and builds a new instance; a count of 1 means the second
		// instance did not call init again.
		launch().recreate();
		assertEquals(1, CountingEgamePay.inits);
	}

	@Test
	public void buyUnpaidFailsAndTellsEngineNothing() throws Exception {
		launch();
		MainActivity.BuyIngot("ingot6", "六元宝");
		// The stub's pay always calls payFailed with NOT_PAID, so the expected text ends in that
		// code, -1.
		assertEquals("六元宝支付失败：错误代码：" + EgamePay.NOT_PAID, message(shownDialog()));
		// An empty log under "Unity" means UnitySendMessage was never called.
		assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
	}

	@Implements(EgamePay.class)
	public static class PaidEgamePay {
		@Implementation
		public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
			listener.paySuccess(params);
		}
	}

	@Test
	@Config(shadows = PaidEgamePay.class)
	public void buyPaidTellsEngineTheItem() throws Exception {
		launch();
		MainActivity.BuyIngot("ingot6", "六元宝");
		assertEquals("六元宝支付成功", message(shownDialog()));
		// The stub logs gameObject.method(message), so this means object SDKCallProxy, method
		// BuyOk, message ingot6.
		assertEquals("SDKCallProxy.BuyOk(ingot6)", ShadowLog.getLogsForTag("Unity").get(0).msg);
	}

	@Implements(EgamePay.class)
	public static class CancelledEgamePay {
		@Implementation
		public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
			listener.payCancel(params);
		}
	}

	@Test
	@Config(shadows = CancelledEgamePay.class)
	public void buyCancelled() throws Exception {
		launch();
		MainActivity.BuyIngot("ingot6", "六元宝");
		assertEquals("六元宝支付已取消", message(shownDialog()));
		assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
	}

	@Test
	public void exitConfirmedFinishesCancelledKeepsRunning() throws Exception {
		Activity activity = launch().get();
		MainActivity.ShowExit();
		// In the CheckTool stub the negative button calls ExitCallBack.cancel, and the positive
		// button calls exit.
		shownDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());
		MainActivity.ShowExit();
		shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreGamesShowsPage() throws Exception {
		launch();
		MainActivity.MoreGame();
		// Only checks that a dialog is showing; its text is not compared.
		shownDialog();
	}

	@Test
	public void openUrlStartsViewIntent() throws Exception {
		Activity activity = launch().get();
		MainActivity.OpenUrl("https://example.com/game");
		// Robolectric records started intents without opening them; this takes the oldest recorded
		// intent, or null if there is none.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://example.com/game", started.getDataString());
	}
}
