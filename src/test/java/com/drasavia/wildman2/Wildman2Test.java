/*
 * Runs the wildman2 activity under Robolectric and checks what it tells the game through the log
 * lines tagged cocos2dcpp, one line per native call. Setup leaves setPackageName as the first
 * entry, so the calls under test are read from index 1 on. Work sent to a Handler waits on the
 * main looper until idle runs it, and each payment's outcome is chosen beforehand through
 * EgamePay.answerWith.
 */
package com.drasavia.wildman2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewGroup;

import cn.egame.terminal.paysdk.EgamePay;

import com.drasavia.wildman2.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Wildman2Test {

	private ActivityController<wildman2> controller;
	private wildman2 activity;

	@Before
	public void startGame() {
		// setup runs create, start, post-create and resume, so every test begins with a fresh,
		// resumed activity.
		controller = Robolectric.buildActivity(wildman2.class).setup();
		activity = controller.get();
	}

	/** What the game was told, one line a call, from the native stand-in's log. */
	private static List<String> game() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2dcpp")) {
			calls.add(item.msg);
		}
		return calls;
	}

	/**
	 * Drains the main looper; messages sent to a Handler, such as the one showDialog sends, do not
	 * run before this.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void buyFromGameThread(final String point) throws InterruptedException {
		Thread gameThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// The call runs on a separate thread and join waits for it, because the EgamePay
				// stub answers inside pay itself; idle then runs whatever that answer posted to
				// the main looper.
				activity.paymentBySMS("item", point);
			}
		});
		gameThread.start();
		gameThread.join();
		idle();
	}

	@Test
	public void startShowsGameViewAndSetsUpSdks() {
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(activity, wildman2.staticActivity);
		assertSame(activity, JniHelperInterface.currentActivity);
		assertNotNull(wildman2.api);
		assertEquals("[setPackageName(com.drasavia.wildman2)]", game().toString());
		assertEquals(1, ShadowLog.getLogsForTag("WXAPI").size());
		assertEquals(1, ShadowLog.getLogsForTag("EgamePay").size());
		// Two lines each: init plus the onResume from setup.
		assertEquals(2, ShadowLog.getLogsForTag("UMGameAgent").size());
		assertEquals(2, ShadowLog.getLogsForTag("TalkingDataGA").size());
		assertTrue(activity.mWakeLock.isHeld());
	}

	@Test
	public void pauseReleasesWakeLockAndResumeTakesNewOne() {
		PowerManager.WakeLock first = activity.mWakeLock;
		// Clearing the log makes index 0 the pause call and index 1 the resume call.
		ShadowLog.clear();
		controller.pause();
		assertFalse(first.isHeld());
		assertNull(activity.mWakeLock);
		controller.resume();
		assertNotSame(first, activity.mWakeLock);
		assertTrue(activity.mWakeLock.isHeld());
		assertEquals("onPause", ShadowLog.getLogsForTag("UMGameAgent").get(0).msg);
		assertEquals("onResume", ShadowLog.getLogsForTag("TalkingDataGA").get(1).msg);
	}

	@Test
	public void paidPointsReachGameAsGoodsIds() throws InterruptedException {
		EgamePay.answerWith(EgamePay.PAID);
		for (int n = 1; n <= 6; n++) {
			// Points 001 to 006 map one to one onto goods ids: for n = 3, "00" + 3 gives 003,
			// which reaches the game as cocosPaySuccess(3).
			buyFromGameThread("00" + n);
		}
		assertEquals("[setPackageName(com.drasavia.wildman2), cocosPaySuccess(1), cocosPaySuccess(2), cocosPaySuccess(3), "
				+ "cocosPaySuccess(4), cocosPaySuccess(5), cocosPaySuccess(6)]", game().toString());
	}

	@Test
	public void paidUnknownPointReportsMinusOne() throws InterruptedException {
		EgamePay.answerWith(EgamePay.PAID);
		// 007 has no goods id, so the game is told -1 rather than nothing.
		buyFromGameThread("007");
		assertEquals("cocosPaySuccess(-1)", game().get(1));
	}

	@Test
	public void failedAndCancelledPaymentsOnlyShowToast() throws InterruptedException {
		EgamePay.answerWith(EgamePay.FAIL);
		buyFromGameThread("001");
		assertEquals("支付失败：", ShadowToast.getTextOfLatestToast());
		EgamePay.answerWith(EgamePay.CANCEL);
		buyFromGameThread("001");
		assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
		// A single entry, setPackageName, means neither the failure nor the cancel called
		// cocosPaySuccess.
		assertEquals(1, game().size());
	}

	@Test
	public void moreGameOpensEgameMoreGames() {
		activity.moreGame();
		idle();
		assertEquals("moreGame", ShadowLog.getLogsForTag("EgamePay").get(1).msg);
	}

	@Test
	public void runningTimeIsWholeSecondsSinceBootPastIntRangeOfMillis() {
		// Thirty days is 2,592,000,000 ms, past Integer.MAX_VALUE (2,147,483,647), so the expected
		// value would not survive an int millisecond count; whole seconds come from integer
		// division by 1000.
		ShadowSystemClock.advanceBy(Duration.ofDays(30));
		assertEquals(SystemClock.elapsedRealtime() / 1000, activity.getSystemRuningTime());
	}

	private void answerWeChat(String code) {
		WXAPIFactory.answerWithCode(code);
		activity.openWeChat();
		// Robolectric records the started intent instead of launching it, so the test builds
		// WXEntryActivity from that intent itself, and right after create that activity must
		// already be finishing.
		Intent answer = shadowOf(activity).getNextStartedActivity();
		assertEquals(activity.getPackageName() + ".wxapi.WXEntryActivity", answer.getComponent().getClassName());
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).create().get().isFinishing());
	}

	@Test
	public void weChatLoginHandsCodeToGame() {
		answerWeChat("the-code");
		assertEquals("getWeChatToken(the-code)", game().get(1));
	}

	@Test
	public void refusedWeChatLoginReportsMinusOne() {
		// A null code makes the WXAPIFactory stub send errCode -4, which the game receives as the
		// token -1.
		answerWeChat(null);
		assertEquals("getWeChatToken(-1)", game().get(1));
	}

	private AlertDialog tipDialog() {
		JniHelperInterface.showDialog("Tip", "Buy more?");
		// showDialog only sends a message to the handler given to JniHelperInterface.init; the
		// dialog exists once idle has run that message.
		idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Tip", shadowOf(dialog).getTitle());
		assertEquals("Buy more?", shadowOf(dialog).getMessage());
		return dialog;
	}

	@Test
	public void tipDialogNegativeButtonEntersShop() {
		AlertDialog dialog = tipDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("enterShop()", game().get(1));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void tipDialogPositiveButtonOnlyDismisses() {
		AlertDialog dialog = tipDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, game().size());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backShowsExitDialogAndCancelKeepsGame() {
		// true means the back key was consumed; the exit dialog appears only after idle, and its
		// negative button must close it and leave the activity running.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		idle();
		AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(exit.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void otherKeysGetDefaultHandling() {
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		idle();
		// Robolectric resets the latest dialog between tests, so null here means key A opened no
		// dialog.
		assertNull(ShadowAlertDialog.getLatestDialog());
	}
}
