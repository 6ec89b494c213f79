/*
 * Receives WeChat login results: onCreate hands the launching intent to the WeChat API, which
 * calls back onReq or onResp. A successful response's authorisation code goes to
 * JniHelperInterface.getWeChatToken, any other result sends "-1", and the activity then closes.
 */
package com.drasavia.wildman2.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.drasavia.wildman2.JniHelperInterface;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	
    private IWXAPI api;
    
    public static WXEntryActivity instance;

    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("openWeChat---->", "WXEntryActivity/onCreate");
	    api = WXAPIFactory.createWXAPI(this, APP_ID, false);
	    api.handleIntent(getIntent(), this);
	}
	
	@Override
	public void onReq(BaseReq req) {
	    // Incoming requests are only logged; no request type is acted on.
	    Log.e("openWeChat---->", "11111" + req.transaction);
		switch (req.getType()) {		
		default:
		    break;
		}
	}
	
	@Override
	public void onResp(BaseResp resp) {
		// Only ERR_OK carries a SendAuth.Resp code; errors, cancels and denials all report "-1",
		// and both branches finish this activity.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			String code = ((SendAuth.Resp) resp).code;
			Log.e("openWeChat---->", "openID_" + code + "_transaction_" + resp.transaction);
			JniHelperInterface.getWeChatToken(code);
			finish();
			break;
		default:
			JniHelperInterface.getWeChatToken("-1");
			finish();
			break;
		}
	}
}
