package com.drasavia.wildman2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not a test: Robolectric, as the phone, makes GameApp from the manifest, then creates, starts
 * and resumes the activity that the manifest's launcher intent names. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		System.out.println("application " + app.getClass().getName() + ", toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("resumed " + activity.getClass().getName() + ", content view " + content.getChildAt(0).getClass().getName());
	}
}
