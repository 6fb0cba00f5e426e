/*
 * Shows the welcome screen; a tap on its panel makes sure a current plan exists, creating one when
 * there is none, and then opens the plan screen for that plan's id.
 */
package com.zensanex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.motally.app.android.MoTracker;
import com.zensanex.R;
import com.zensanex.business.PlanFactory;
import com.zensanex.data.objects.Plan;

/**
 * The "Welcome" screen in the UI
 * 
 */
public class WelcomeActivity extends BaseZensanexActivity {
	private PlanFactory planFactory;

	/**
	 * Called when the activity starts up. Do activity initialization here, not
	 * in the constructor.
	 * 
	 * @see android.app.Activity#onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.welcome);

		// The click handler uses this factory, so taps only work once onCreate has run.
		planFactory = new PlanFactory(this);

		findViewById(R.id.pnlActivity).setOnClickListener(startClickHandler);
	}

	public View.OnClickListener startClickHandler = new View.OnClickListener() {
		@Override
		public void onClick(View welcomeView) {
			MoTracker.trackAction("Welcome ready", getClass().getName());
			Plan plan = planFactory.getCurrentPlan();
			if (plan == null) {
				planFactory.startNewPlan();
				plan = planFactory.getCurrentPlan();
			}

			Intent intent = new Intent(WelcomeActivity.this, PlanActivity.class);
			intent.setAction(Intent.ACTION_VIEW);
			// The plan id is kept as a string and must be a decimal integer, or parseInt throws
			// NumberFormatException.
			intent.putExtra(Keys.PlanId, Integer.parseInt(plan.getId()));
			startActivity(intent);
		}
	};
}
