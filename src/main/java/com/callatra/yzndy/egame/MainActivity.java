/*
 * Hosts the Unity player and gives it static entry points that wrap a payment SDK and an exit and
 * more-games tool. onCreate keeps the screen on, stores the instance in mself and calls
 * EgamePay.init once per process; the exit and pay paths rely on both. Each entry point takes
 * UnityPlayer.currentActivity and posts its SDK call to the UI thread. A successful payment is
 * reported to Unity through SDKCallProxy.BuyOk with the item alias, and every payment outcome
 * shows a dialog.
 */
package com.callatra.yzndy.egame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends UnityPlayerNativeActivity {
	static boolean payInitialised = false;
	private static MainActivity mself=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ShowExit's exit callback reads mself to finish this activity; each newer instance
		// overwrites it.
		mself=this;
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
		        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		// The flag is static, so a recreated activity does not call init again.
		if(!payInitialised)
		{
			EgamePay.init(this);
			payInitialised=true;
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	// 退出游戏确认
	public static void ShowExit()
	{
		final Activity activity = UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// cancel leaves the game running. exit shuts the payment SDK down and logs any
				// exception, so finish is still reached.
				CheckTool.exit(activity, new ExitCallBack() {
					@Override
					public void cancel() {
						// 取消退出游戏 这里继续游戏
					}

					@Override
					public void exit() {
						// 执行sdk退出方法
						try {
							EgamePay.exit(activity);
						} catch (Exception e) {
							Log.e("sdk err", e.toString());
						}
						// 手动关闭当前activity  继续 退出游戏
						mself.finish();
					}
				});
			}
		});
		
		
	}
	//购买元宝
	public static void BuyIngot(final String id, final String desc)
	{
		final Activity activity = UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				 // EgamePay.pay gets these two keys and hands them back in the callback params:
				 // toolsAlias goes into the Unity message and toolsDesc into the dialog text.
				 HashMap<String, String> payParams = new HashMap<String, String>();
				 payParams.put("toolsAlias", id); //道具编码
				 payParams.put("toolsDesc", desc);   //道具名字 支付成功后用于充值提醒
				 Pay(payParams);
			}
		});
	
	}
	//调用支付
	private static void Pay(HashMap<String, String> payParams)
	{

		final Activity activity = UnityPlayer.currentActivity;

		// One builder serves all three outcomes; only its message is set before show.
		final AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		EgamePay.pay(activity, payParams, new EgamePayListener() {

			@Override
			public void paySuccess(Map<String, String> params) {
				dialog.setMessage(params.get("toolsDesc")+"支付成功");
				// Unity receives only the alias, so id "A1" arrives as BuyOk("A1"). Failure and
				// cancel send Unity nothing.
				UnityPlayer.UnitySendMessage("SDKCallProxy", "BuyOk",  params.get("toolsAlias"));
				dialog.show(); 
			}

			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				dialog.setMessage(params.get("toolsDesc") + "支付失败：错误代码：" + errorInt);
				dialog.show(); 
			}

			@Override
			public void payCancel(Map<String, String> params) {
				dialog.setMessage(params.get("toolsDesc") + "支付已取消");
				dialog.show(); 
			}
		});

	
		
		
	
	}
	// 更多游戏
	public static void MoreGame()
	{
		final Activity activity = UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
			CheckTool.more(activity);
			}
		});
	}
	
	public static void OpenUrl(String url_path)
	{
		Log.e("open url",url_path);
		
		// The URI is parsed on the calling thread, and only startActivity runs on the UI thread.
		// With ACTION_VIEW, the system picks the app that opens it.
		final Uri uri = Uri.parse(  url_path );
		final Activity activity = UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,  uri));
			}
		});

	}
	
}
