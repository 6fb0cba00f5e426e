/*
 * Drives the plan screen under Robolectric from intents built by WelcomeActivityTest.startPlan,
 * which stores a budget and items before the screen opens. Static helpers open an activity fully
 * set up, read text from views, type a budget and press submit, and hand a finished child's result
 * back to its parent. Together they let a test drive the edit screen that a plan starts for result
 * and then deliver its outcome. The tests cover budget checks and reuse, the item list with its
 * totals and over-budget colour, the hint for one item, and a new plan from the menu;
 * PlanItemActivityTest and ReportActivityTest reuse the helpers.
 */
package com.zensanex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.zensanex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PlanActivityTest {

	static PlanActivity open(Intent intent) {
		// setup runs create, start, resume and makes the screen visible, so its views exist and
		// any start-for-result it makes while opening is already recorded on its shadow.
		return Robolectric.buildActivity(PlanActivity.class, intent).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Hands a finished child's result back to the screen that started it. */
	static void returnResult(Activity parent, IntentForResult request, Activity child) {
		// The child must have finished first; its result code and intent are passed to the parent
		// together with the original request intent, so the parent can match the request.
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	static String submitBudget(PlanActivity edit, String budget) {
		((TextView) edit.findViewById(R.id.txtBudget)).setText(budget);
		edit.findViewById(R.id.btnSubmit).performClick();
		// The latest toast is how the edit screen reports the outcome of each submit.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void budgetIsAskedForCheckedSavedAndOfferedAgain() {
		// An empty budget makes the plan screen start its edit screen for result at once, with
		// ACTION_EDIT.
		PlanActivity plan = open(WelcomeActivityTest.startPlan(""));
		IntentForResult ask = shadowOf(plan).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_EDIT, ask.intent.getAction());
		PlanActivity edit = open(ask.intent);

		// Non-numeric and zero budgets each get their own toast and leave the edit screen open;
		// 12.5 is accepted, handed back, and shown by the plan with a dollar sign and two decimals
		// as $12.50.
		assertEquals(plan.getString(R.string.invalidBudget), submitBudget(edit, "ten"));
		assertEquals(plan.getString(R.string.zeroBudget), submitBudget(edit, "0"));
		assertFalse(edit.isFinishing());
		assertEquals(plan.getString(R.string.budgetChanged), submitBudget(edit, "12.5"));
		returnResult(plan, ask, edit);
		assertEquals("$12.50", text(plan, R.id.txtBudget));

		// The budget offered again reads back in a locale with a decimal comma too.
		Locale.setDefault(Locale.GERMANY);
		// The budget status panel is what reopens the edit screen for result.
		plan.findViewById(R.id.pnlBudgetStatus).performClick();
		assertEquals("12.50", text(open(shadowOf(plan).getNextStartedActivityForResult().intent), R.id.txtBudget));
	}

	@Test
	public void planShowsItsItemsAndWhatIsOverBudget() {
		// Budget 10 against items 2.50 and 9.00 sums to 11.50, which is 115% of the budget and
		// 1.50 over.
		PlanActivity plan = open(WelcomeActivityTest.startPlan("10",
				new String[] { "1", "Milk", "2.50" }, new String[] { "2", "Apples", "9.00" }));

		assertEquals("$10.00", text(plan, R.id.txtBudget));
		ListView items = (ListView) plan.findViewById(R.id.lstPlanItems);
		// populateItems makes the ListView create its rows; their order is not assumed, so the
		// Milk row is found by its name.
		shadowOf(items).populateItems();
		assertEquals(2, items.getChildCount());
		View milk = text(items.getChildAt(0), R.id.txtItemName).equals("Milk") ? items.getChildAt(0) : items.getChildAt(1);
		assertEquals("$2.50", text(milk, R.id.txtPrice));
		// Category 1 gives the row the milk picture as its food-group image.
		assertEquals(R.drawable.milk, shadowOf(((ImageView) milk.findViewById(R.id.imgFoodGroup)).getDrawable()).getCreatedFromResId());

		assertEquals(plan.getString(R.string.balanceOver), text(plan, R.id.lblRemaining));
		assertEquals("$1.50", text(plan, R.id.lblRemainingValue));
		// Over budget, the label reads balanceOver and the amount takes the Bad colour.
		assertEquals(plan.getResources().getColor(R.color.Bad), ((TextView) plan.findViewById(R.id.lblRemainingValue)).getCurrentTextColor());
		// The first child of the progress table is the sum bar: total spent and its share of the
		// budget.
		View sum = ((TableLayout) plan.findViewById(R.id.tblProgressBars)).getChildAt(0);
		assertEquals(plan.getString(R.string.sum), text(sum, R.id.txtProgressBarHeader));
		assertEquals("$11.50 (115%)", text(sum, R.id.txtProgressBarAmount));
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void budgetSpentExactlyIsGoodAndOneItemGivesTheHint() {
		// A price of 4 against budget 4 leaves 0.00, which still counts as remaining and takes the
		// Good colour; with this single item the screen also toasts the add hint.
		PlanActivity plan = open(WelcomeActivityTest.startPlan("4", new String[] { "3", "Bread", "4" }));

		assertEquals(plan.getString(R.string.balanceRemaining), text(plan, R.id.lblRemaining));
		assertEquals("$0.00", text(plan, R.id.lblRemainingValue));
		assertEquals(plan.getResources().getColor(R.color.Good), ((TextView) plan.findViewById(R.id.lblRemaining)).getCurrentTextColor());
		assertEquals(plan.getString(R.string.itemAddHint), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuStartsANewPlanThatTheNextStartOpens() {
		Intent first = WelcomeActivityTest.startPlan("20");
		PlanActivity plan = open(first);
		// Advances the main looper by one second so that work delayed after opening has run before
		// the menu is used.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		// The menu item must be handled, and it must close the plan screen.
		assertTrue(shadowOf(plan).clickMenuItem(R.id.menuItemStartNew));
		assertTrue(plan.isFinishing());

		// A fresh launch and tap must then give a different plan id, and the new plan, having no
		// budget, asks for one through ACTION_EDIT.
		Intent next = WelcomeActivityTest.tap(WelcomeActivityTest.launch());
		assertFalse(first.getIntExtra(Keys.PlanId, 0) == next.getIntExtra(Keys.PlanId, 0));
		IntentForResult ask = shadowOf(open(next)).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_EDIT, ask.intent.getAction());
	}
}
