package mm.yp.purchasesdk.e;

import android.util.Log;

/** Stand-in for the MM billing SDK's logger. */
public class d {
	public static void a(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void a(int level, String tag, String msg) {
		Log.d(tag, msg);
	}
}
