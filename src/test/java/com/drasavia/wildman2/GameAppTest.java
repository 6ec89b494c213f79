/*
 * Checks GameApp.onCreate for three SIM states: no operator, code 46001 and code 46000.
 * Robolectric builds GameApp from the manifest, then startWithSim sets the shadow SIM operator and
 * runs onCreate a second time.
 */
package com.drasavia.wildman2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.unicom.dcLoader.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameAppTest {

	private GameApp startWithSim(String operator) {
		GameApp app = (GameApp) RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator(operator);
		// Toasts and logs are cleared first, so the asserts see only this second onCreate and not
		// the one Robolectric ran when it started the application.
		ShadowToast.reset();
		ShadowLog.clear();
		app.onCreate();
		return app;
	}

	@Test
	public void startFromManifestWithoutSimShowsToast() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
		startWithSim("");
		assertEquals("无法获取SIM卡信息!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unicomSimSetsUpUnicomSdkWithLoggingListener() {
		startWithSim("46001");
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowLog.getLogsForTag("Unipay").size());
		// Calling the listener kept by Utils.initSDK mimics a pay result, and GameApp's listener
		// must log its error text under tag 55555.
		Utils.getInstances().listener.PayResult("", 0, 0, "no pay");
		assertEquals("no pay", ShadowLog.getLogsForTag("55555").get(0).msg);
	}

	@Test
	public void chinaMobileSimSetsUpNothing() {
		startWithSim("46000");
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowLog.getLogsForTag("Unipay").isEmpty());
	}
}
