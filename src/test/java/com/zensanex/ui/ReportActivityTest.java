/*
 * Drives the report screen, reached from the plan screen's progress table, and the suggestion
 * screen that it opens. The report helper saves a plan with budget 20, a 3.00 item in category 1
 * and a 1.00 item in category 2, taps the table and builds the report from the intent the plan
 * started. row maps a food-group index onto the report's table, and suggestion builds the screen
 * the report started last. The tests check each group's share, the report with no plan, the tip
 * for the weakest group with its logged ad keywords, and the tip for a chosen row.
 */
package com.zensanex.ui;

import static com.zensanex.ui.PlanActivityTest.open;
import static com.zensanex.ui.PlanActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;

import com.zensanex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

	/** Opens the report from the plan screen's sum bar, for a plan with dairy 3.00 and fruit 1.00. */
	private static ReportActivity report() {
		PlanActivity plan = open(WelcomeActivityTest.startPlan("20",
				new String[] { "1", "Milk", "3.00" }, new String[] { "2", "Apples", "1.00" }));
		// A click on the progress table itself, not on one of its rows, starts the report without
		// asking for a result.
		plan.findViewById(R.id.tblProgressBars).performClick();
		Intent report = shadowOf(plan).getNextStartedActivity();
		return Robolectric.buildActivity(ReportActivity.class, report).setup().get();
	}

	private static SuggestionActivity suggestion(ReportActivity report) {
		return Robolectric.buildActivity(SuggestionActivity.class, shadowOf(report).getNextStartedActivity()).setup().get();
	}

	/** The table's rows run from the last food group at the top to the first at the bottom. */
	private static View row(ReportActivity report, int foodGroup) {
		TableLayout table = (TableLayout) report.findViewById(R.id.tblProgressBars);
		// Seven groups, indices 0 to 6, so group 0 is child 6 and group 6 is child 0.
		return table.getChildAt(table.getChildCount() - 1 - foodGroup);
	}

	private static void assertTip(SuggestionActivity suggestion, int tips, int picture) {
		String tip = text(suggestion, R.id.txtSuggestion);
		// The "Tip: " prefix is cut off, and the rest may be any entry of the group's tip array;
		// the picture must have been created from the given drawable resource.
		assertTrue(tip, Arrays.asList(suggestion.getResources().getStringArray(tips)).contains(tip.substring("Tip: ".length())));
		assertEquals(picture, shadowOf(((ImageView) suggestion.findViewById(R.id.imgFoodGroup)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void reportShowsEachFoodGroupsShareOfTheSpending() {
		ReportActivity report = report();
		String[] groups = report.getResources().getStringArray(R.array.foodGroups);
		// There is one row for each of the seven food groups, even though only two have spending.
		assertEquals(7, ((TableLayout) report.findViewById(R.id.tblProgressBars)).getChildCount());

		assertEquals(groups[1], text(row(report, 1), R.id.txtProgressBarHeader));
		// Shares are of total spending, not of the budget: 3.00 of 4.00 is 75%, and 1.00 is 25%.
		assertEquals("$3.00 (75%)", text(row(report, 1), R.id.txtProgressBarAmount));
		assertEquals(groups[2], text(row(report, 2), R.id.txtProgressBarHeader));
		assertEquals("$1.00 (25%)", text(row(report, 2), R.id.txtProgressBarAmount));
		for (int group : new int[] { 0, 3, 4, 5, 6 }) {
			assertEquals(groups[group], text(row(report, group), R.id.txtProgressBarHeader));
			// Groups with no spending show the zero hint in place of an amount.
			assertEquals(report.getString(R.string.reportBarZeroHint), text(row(report, group), R.id.txtProgressBarAmount));
		}
	}

	@Test
	public void reportBeforeAnyPlanIsSavedShowsNothingSpent() {
		// Opened with a bare view intent before any plan exists, the report still builds all seven
		// rows and shows the zero hint.
		ReportActivity report = Robolectric.buildActivity(ReportActivity.class, new Intent(Intent.ACTION_VIEW)).setup().get();
		assertEquals(7, ((TableLayout) report.findViewById(R.id.tblProgressBars)).getChildCount());
		assertEquals(report.getString(R.string.reportBarZeroHint), text(row(report, 0), R.id.txtProgressBarAmount));
	}

	@Test
	public void suggestionButtonGivesATipForTheWeakestGroup() {
		ReportActivity report = report();
		report.findViewById(R.id.btnSuggestion).performClick();
		SuggestionActivity suggestion = suggestion(report);

		// Of the groups with nothing, the last one counts as the weakest.
		assertTip(suggestion, R.array.tipVegetables, R.drawable.veggies);
		// The keywords the suggestion screen hands to its ad view are read back from the AdView
		// log tag; the weakest group's name ends the list.
		ShadowLog.LogItem keywords = ShadowLog.getLogsForTag("AdView").get(0);
		assertEquals("keywords groceries,food,nutrition,Vegetables", keywords.msg);
	}

	@Test
	public void rowGivesATipForItsGroupAndThePyramidClosesIt() {
		ReportActivity report = report();
		// Tapping the row for group 2 opens a suggestion drawn from that group's tips and picture;
		// tapping the pyramid picture then finishes the suggestion screen.
		row(report, 2).performClick();
		SuggestionActivity suggestion = suggestion(report);
		assertTip(suggestion, R.array.tipFruits, R.drawable.fruit);

		suggestion.findViewById(R.id.imgPyramid).performClick();
		assertTrue(suggestion.isFinishing());
	}
}
