package com.zensanex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does, under Robolectric: the launch intent that the manifest
 * gives, then the welcome screen's tap. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zensanex");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity welcome = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Started " + welcome.getClass().getName() + ": "
				+ ((TextView) welcome.findViewById(R.id.pnlActivity)).getText());
		welcome.findViewById(R.id.pnlActivity).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(welcome).getNextStartedActivity();
		System.out.println("Tap opens " + next.getComponent().getClassName() + " " + next.getAction()
				+ " for plan " + next.getIntExtra("planId", 0));
	}
}
