package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * Stand-in for the WeChat SDK and app. sendReq answers as WeChat does, by starting the caller's
 * wxapi.WXEntryActivity: it refuses the login unless a test's own call to answerWithCode gave it a code.
 */
public class WXAPIFactory {

	private static String code = null;

	public static void answerWithCode(String value) {
		code = value;
	}

	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				Log.i("WXAPI", "registerApp " + id);
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// -4 is a refused login
				intent.putExtra("errCode", code == null ? -4 : BaseResp.ErrCode.ERR_OK);
				intent.putExtra("code", code);
				intent.putExtra("transaction", req.transaction);
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				SendAuth.Resp resp = new SendAuth.Resp();
				resp.errCode = intent.getIntExtra("errCode", -4);
				resp.code = intent.getStringExtra("code");
				resp.transaction = intent.getStringExtra("transaction");
				handler.onResp(resp);
				return true;
			}
		};
	}
}
