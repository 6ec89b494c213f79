/*
 * At application start, loads a native library, then reads the SIM operator code and initialises
 * the payment SDK only for code 46001; a null or empty code shows a long toast instead.
 */
package com.drasavia.wildman2;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.unicom.dcLoader.Utils;

public class GameApp extends Application{
	public static final int MODE_CMCC = 1;// 移动信息
	public static final int MODE_UNICOM	= 2;	// 联通信息
	public static final int MODE_TELECOM= 3 ;	// 电信信息

	public static int curMode = 0;

	@Override

	public void onCreate() {
		System.loadLibrary("megjb");
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		String simOperator = telephonyManager.getSimOperator();
		// getSimOperator gives the MCC+MNC digits; it can be empty before a SIM is ready.
		if (simOperator != null && !simOperator.isEmpty()) {
			// These three codes deliberately do nothing, and any unlisted code is ignored.
			if (simOperator.equals("46000") ||simOperator.equals("46002") ||simOperator.equals("46003") ){
				// 移动: nothing to initialise
			}else if(simOperator.equals("46001")){
				Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {

					@Override
					public void PayResult(String code, int flag, int flag1, String error) {
						// Logs the error text for every callback, whatever the result.
						Log.e("55555", error);

					}
				});

			}
		} else {

			Toast.makeText(this, "无法获取SIM卡信息!", Toast.LENGTH_LONG).show();
		}

	}
}
