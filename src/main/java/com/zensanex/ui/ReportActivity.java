package com.zensanex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TableLayout;

import com.motally.app.android.MoTracker;
import com.zensanex.R;
import com.zensanex.controllers.ReportController;

/**
 * The "Report" screen in the UI
 * 
 */
public class ReportActivity extends BaseZensanexActivity {
	private ReportController reportController;
	private TableLayout table;

	/**
	 * Called when the activity starts up. Do activity initialization here, not in the constructor.
	 *
	 * @see android.app.Activity#onCreate
	 */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.report);
        findViewById(R.id.btnSuggestion).setOnClickListener(suggestionClickListener);

        table = (TableLayout) findViewById(R.id.tblProgressBars);
        
        reportController = new ReportController(this);

        refresh();
    }

	
	/**
	 * Called when the activity comes back to the foreground.
	 *
	 * @see android.app.Activity#onResume
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		// onResume also runs right after onCreate, so the table is reloaded every time the screen
		// returns to the foreground.
		refresh();
	}


	private void refresh() {
		reportController.loadReportTable(table);
	}
	
	/**
	 * Each new row is inserted at index 0, so the first row pushed ends up at the bottom. The stub
	 * is replaced by the inflated report_progressbar row.
	 */
	public View pushNewRowToTable(TableLayout table) {
		ViewStub stub = new ViewStub(table.getContext());
        stub.setLayoutResource(R.layout.report_progressbar);
        table.addView(stub, 0);
        View newRow = stub.inflate();
        newRow.setOnClickListener(foodGroupClickListener);
        return newRow;
	}
	
	public View.OnClickListener suggestionClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			MoTracker.trackAction("Going to auto suggestion", getClass().getName());
			Intent intent = new Intent(ReportActivity.this, SuggestionActivity.class);
			intent.setAction(Intent.ACTION_VIEW);
			// Extra "0" carries the index of the lowest-valued food group. SuggestionActivity uses
			// it to choose tips.
			intent.putExtra(Keys.FOODGROUP_INDEX, reportController.getFoodGroupMinValIndex());
			startActivity(intent);
		}
	};
	
	public View.OnClickListener foodGroupClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			MoTracker.trackAction("Going to manual suggestion", getClass().getName());
			// With 7 rows, the top child (index 0) maps to 6 and the bottom child maps to 0. This
			// matches the order in which rows were pushed.
			Intent intent = new Intent(ReportActivity.this, SuggestionActivity.class);
			intent.setAction(Intent.ACTION_VIEW);
			// Rows are pushed at the top, so the table position is counted from the bottom
			intent.putExtra(Keys.FOODGROUP_INDEX, table.getChildCount() - 1 - table.indexOfChild(v));
			startActivity(intent);
		}
	};
}
