package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Unicom pay SDK: initSDK keeps the listener; nothing is ever paid. */
public class Utils {

	public interface UnipayPayResultListener {
		void PayResult(String code, int flag, int flag1, String error);
	}

	private static final Utils instance = new Utils();

	public UnipayPayResultListener listener;

	public static Utils getInstances() {
		return instance;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		this.listener = listener;
		Log.i("Unipay", "initSDK " + context.getPackageName());
	}
}
