/*
 * Cocos2d-x game activity that connects native game calls to Java services: Egame SMS payments,
 * WeChat login, analytics and an in-game dialog. A purchase starts in paymentBySMS, which maps a
 * point code to a tools alias and posts it to jniHandler, which calls EgamePay.pay. On success
 * PayResultListener calls payCodeCallback, which maps the alias back and reports it through
 * JniHelperInterface.paySuccess. The static staticActivity and api are set in onCreate, and the
 * payment, exit and login paths read them. A screen wake lock is held from onResume until onPause.
 */
package com.drasavia.wildman2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class wildman2 extends Cocos2dxActivity {

    private long exitTime = 0;
    private String tradeId = null;
    private String amount = null;// 金额
    private String upaykey = "YOUR_UPAY_KEY";
    private static Handler    jniHandler = null;
    private int loopState = 0;
    private String code;
    private String point;
    private String extraInfo;
    private String productName;
	/**
	 * Screen-bright wake lock; it is null while paused, which tells onResume to create and acquire
	 * a new one.
	 */
	PowerManager.WakeLock mWakeLock;
	
    public static native void cocosPaySuccess(int goodsId);
    
    public static native void cocosExitGame();
    
	public static final int SHOW_DIALOG = 1;
	/**
	 * Shows the dialog that JniHelperInterface requests, since it receives this handler in
	 * onCreate; only SHOW_DIALOG is handled, and msg.obj must be a DialogMessage whose title and
	 * msg fill the dialog.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case SHOW_DIALOG:
				DialogMessage dm = (DialogMessage)msg.obj;
			    new AlertDialog.Builder(wildman2.this)
			    .setTitle(dm.title)
			    .setMessage(dm.msg)
			    .setPositiveButton("\u0221\ufffd\ufffd",  new DialogInterface.OnClickListener() {
			     @Override
			     public void onClick(DialogInterface dialog, int which) {
			      dialog.dismiss();
			     }
			    })
			    .setNegativeButton("\ufffd\ufffd\ufffd\ufffd",  new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the in-game shop and then closes the dialog; the positive button
						// only closes it.
						JniHelperInterface.enterShop();
						dialog.dismiss();
					}
				})
				.create().show();
				break;
			}
		}
	};
    
    static{
        // The native library must be loaded before any native method here, such as
        // cocosPaySuccess, can be called.
        System.loadLibrary("cocos2dcpp");
        
        // 在主线程中发起计费请求
        jniHandler = new Handler(){
        	@Override
        	public void handleMessage(Message inputMessage) {
                // msg.obj is the alias chosen by paymentBySMS and is null when the point code
                // matched none; it goes to the SDK under the key toolsAlias, which
                // PayResultListener reads back on success.
                String productTools = (String)inputMessage.obj; 
                
                HashMap<String, String> payParams = new HashMap<String, String>();
                payParams.put("toolsAlias", productTools);
                EgamePay.pay(staticActivity, payParams, new PayResultListener());
        	}
        };
    }
    
    /**
     * Point codes "001" to "006" map to "TOOL1" to "TOOL6" (for example "003" becomes "TOOL3"),
     * and the alias is posted to jniHandler so the pay call runs on that handler's thread rather
     * than the caller's.
     */
    public void paymentBySMS(String productNameSender, String pointSender){
    	// Looper.prepare throws if the thread already has a Looper, so loopState limits it to the
    	// first call on this instance.
    	if(loopState == 0){
    		loopState = 1;
	        Looper.prepare();
        }
        point = pointSender;
        productName = productNameSender;
        Log.e("point---->", String.valueOf(point));
        String productTools= null;
        if("001".equals(point)){
        	productTools = "TOOL1";
        }
        if("002".equals(point)){
        	productTools = "TOOL2";
        }
        if("003".equals(point)){
        	productTools = "TOOL3";
        }
        if("004".equals(point)){
        	productTools = "TOOL4";
        }
        if("005".equals(point)){
        	productTools = "TOOL5";
        }
        if("006".equals(point)){
        	productTools = "TOOL6";
        }
        Message msg = Message.obtain();
        msg.obj = productTools;
        jniHandler.sendMessage(msg);
    }
    
    public void moreGame(){
    	// Posts the Egame more-games call to the UI thread of staticActivity.
    	staticActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	EgamePay.moreGame(staticActivity);
            }
        });
    }
    
    
    public int getSystemRuningTime(){
     	// Seconds since boot, counting deep sleep; the int cast holds about 68 years of uptime
     	// before overflowing.
     	return (int)(SystemClock.elapsedRealtime() / 1000);
    }
    
    public void openWeChat(){
    	Log.e("openWeChat---->", "openWeChat");
    	// Requests a WeChat authorisation code with the snsapi_userinfo scope through the api
    	// created in onCreate; the reply arrives in WXEntryActivity.onResp, not here.
    	SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_sdk_demo_test";
		api.sendReq(req);
    }
    
    public void openRankList(){
    	
    }    
    
    
    public static wildman2 staticActivity = null;
    /**
     * WeChat API handle, created and registered in onCreate before super.onCreate runs.
     */
    public static IWXAPI api;
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
    	boolean result = false;
    	// Back is consumed by returning true and opens the Egame exit flow; every other key gets
    	// the default handling.
    	if(keyCode == KeyEvent.KEYCODE_BACK){
    		Log.e("KEYCODE_BACK", "KEYCODE_BACK_1");
    		exitGame();
    		result = true;
    	}
    	else{
    		result = super.onKeyDown(keyCode, event);
    	}
    	return result;
    }
    
    
    private void exitGame(){
    	    // The exit prompt runs on the UI thread; confirming finishes the activity and ends the
    	    // process with System.exit(0), while cancelling leaves the game running.
    	    staticActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	EgamePay.exit(wildman2.staticActivity, new EgameExitListener(){
            		@Override
            		public void exit() {
            			
            			wildman2.this.finish();
            			System.exit(0);
            		}
            	
            		@Override
            		public void cancel() {
            		}
            	});
            }
        });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
   
    	
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);		
    	api.registerApp("YOUR_WECHAT_APP_ID");
    	
    	super.onCreate(savedInstanceState);
    	    	
		// The helper gets this activity and mHandler so that native code can request dialogs and
		// payments.
		JniHelperInterface.currentActivity = this;
		JniHelperInterface.init(mHandler);
		
		JniHelperInterface.setPackageName(getPackageName());
		
		UMGameAgent.init(this);
		//友盟统计使用
		
		TalkingDataGA.sPlatformType = 1;
		TalkingDataGA.init(this.getApplicationContext(), "YOUR_TALKINGDATA_APP_ID", "189");
		// staticActivity is set before EgamePay.init and before any payment or exit request can
		// read it.
		staticActivity = this;
	
        EgamePay.init(this);
        
        // The lock taken here is released in onPause; onResume, which runs right after onCreate,
        // finds it non-null and does not acquire a second one.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);        
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");
        mWakeLock.acquire();
        
    }

    @Override
    public void onResume(){
    	    if(mWakeLock == null){
    	    	    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);        
    	        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");
    	        mWakeLock.acquire();
    	    }
    	    Log.e("KEYCODE_BACK", "onResume");
    	    TalkingDataGA.onResume(this);
        	UMGameAgent.onResume(this);
        	super.onResume();
    }
    
    @Override
    public void onPause(){
    	    // Releasing and nulling the lock lets the screen turn off while paused and tells
    	    // onResume to take a new lock.
    	    if(mWakeLock != null){
    	    	mWakeLock.release();
    	    	mWakeLock = null;
    	    }
    	    TalkingDataGA.onPause(this);
    	    Log.e("KEYCODE_BACK", "onPause");
        UMGameAgent.onPause(this);
        super.onPause();
    }

    public void onDestory(){
    	    // Releases a lock still held before super.onDestroy; nulling it means a later call
    	    // does not release it twice.
    	    if(mWakeLock != null){
    	    	mWakeLock.release();
    	    	mWakeLock = null;
    	    }
    	    super.onDestroy();
    }

    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // RGB 5-6-5 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
	}

	public static void payCodeCallback(String resultCode){

		// Reverses the mapping in paymentBySMS: "TOOL1" to "TOOL6" become "001" to "006" (for
		// example "TOOL5" gives "005"), and any other alias, including null, reports "-1".
		String goodsId = "-1";
		
		if("TOOL1".equals(resultCode)){
			goodsId = "001";
		}
		if("TOOL2".equals(resultCode)){
			goodsId = "002";
		}
		if("TOOL3".equals(resultCode)){
			goodsId = "003";
		}
		if("TOOL4".equals(resultCode)){
			goodsId = "004";
		}
		if("TOOL5".equals(resultCode)){
			goodsId = "005";
		}
		if("TOOL6".equals(resultCode)){
			goodsId = "006";
		}
		
		JniHelperInterface.paySuccess(goodsId);
	}
}
