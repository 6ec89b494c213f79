/*
 * Receives Egame payment results: a success passes the item's toolsAlias to
 * wildman2.payCodeCallback, while a failure or a cancel only shows a short toast on the shared
 * activity.
 */
package com.drasavia.wildman2;

import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.Map;

class PayResultListener implements EgamePayListener {
	@Override
	public void paySuccess(Map<String, String> params) {
		wildman2.payCodeCallback(params.get("toolsAlias"));
	}
	
	@Override
	public void payFailed(Map<String, String> params, int errorCode) {
		Toast.makeText(wildman2.staticActivity, "支付失败：", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void payCancel(Map<String, String> params) {
		Toast.makeText(wildman2.staticActivity, "支付已取消", Toast.LENGTH_SHORT).show(); 
	}
}
