/*
 * The listener is called synchronously inside pay, on the caller's thread, whereas the real SDK
 * reports the result later, after its own payment screens.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Egame pay SDK. No payment is made: pay answers unpaid unless a test's own call to
 * answerWith set it to pay or to cancel.
 */
public class EgamePay {

	public static final int FAIL = 0;
	public static final int PAID = 1;
	public static final int CANCEL = 2;

	private static int answer = FAIL;

	public static void answerWith(int value) {
		answer = value;
	}

	public static void init(Activity activity) {
		Log.i("EgamePay", "init " + activity.getPackageName());
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i("EgamePay", "pay " + params);
		if (answer == PAID) {
			listener.paySuccess(params);
		} else if (answer == CANCEL) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, -1);
		}
	}

	public static void moreGame(Activity activity) {
		Log.i("EgamePay", "moreGame");
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		new AlertDialog.Builder(activity)
				.setMessage("Exit?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.exit();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.cancel();
					}
				})
				.show();
	}
}
