package com.drasavia.wildman2;

import android.app.Activity;
import android.os.Handler;

/**
 * Bridge between the game and Java. The game calls showDialog; the native methods call into the game.
 */
public class JniHelperInterface {

	public static Activity currentActivity = null;

	private static Handler mHandler = null;

	public static void init(Handler handler) {
		mHandler = handler;
	}

	public static void showDialog(String title, String msg) {
		DialogMessage dm = new DialogMessage();
		dm.title = title;
		dm.msg = msg;
		mHandler.obtainMessage(wildman2.SHOW_DIALOG, dm).sendToTarget();
	}

	public static void paySuccess(String goodsId) {
		wildman2.cocosPaySuccess(Integer.parseInt(goodsId));
	}

	public static native void setPackageName(String packageName);

	public static native void enterShop();

	public static native void getWeChatToken(String code);
}
