// Stand-in for the billing SDK; the SDK is not rebuilt here. Nothing can be paid through it:
// every payment answers unpaid, failing with NOT_PAID.
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {
	public static final int NOT_PAID = -1;

	public static void init(Activity activity) {
	}
	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		// Fails at once; the real SDK shows payment first.
		listener.payFailed(params, NOT_PAID);
	}
	public static void exit(Activity activity) {
	}
}
