package com.zensanex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zensanex.R;
import com.zensanex.data.PlanItemRepository;
import com.zensanex.data.PlanRepository;
import com.zensanex.data.objects.Plan;
import com.zensanex.data.objects.PlanItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	/** Starts the app from the launcher intent that the manifest gives. */
	static WelcomeActivity launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zensanex");
		return Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
	}

	/** Taps the welcome panel and returns the intent it starts. */
	static Intent tap(WelcomeActivity welcome) {
		welcome.findViewById(R.id.pnlActivity).performClick();
		return shadowOf(welcome).getNextStartedActivity();
	}

	/**
	 * Starts the current plan from the welcome screen and stores its budget and items, each given
	 * as {category, name, price}, through the app's repositories. Returns the plan screen's intent.
	 */
	static Intent startPlan(String budget, String[]... items) {
		WelcomeActivity welcome = launch();
		Intent planView = tap(welcome);
		int planId = planView.getIntExtra(Keys.PlanId, 0);
		PlanRepository plans = new PlanRepository(welcome);
		Plan plan = plans.getById(planId);
		plan.setBudget(budget);
		plans.save(plan);
		PlanItemRepository planItems = new PlanItemRepository(welcome);
		for (String[] item : items) {
			planItems.save(new PlanItem("", new String[] { String.valueOf(planId), item[0], item[1], item[2], "1", item[2] }));
		}
		return planView;
	}

	@Test
	public void tapStartsAPlanOnceAndOpensItInViewMode() {
		Intent plan = tap(launch());

		assertEquals(PlanActivity.class.getName(), plan.getComponent().getClassName());
		assertEquals(Intent.ACTION_VIEW, plan.getAction());
		PlanRepository plans = new PlanRepository(launch());
		assertEquals(1, plans.getAll().size());
		int planId = plan.getIntExtra(Keys.PlanId, 0);
		assertEquals(plans.getFirst().getId(), String.valueOf(planId));
		assertNull(plans.getById(planId + 1));

		// A second start finds the same plan.
		assertEquals(planId, tap(launch()).getIntExtra(Keys.PlanId, 0));
		assertEquals(1, plans.getAll().size());
	}
}
