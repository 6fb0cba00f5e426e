package com.zensanex.controllers;

import android.view.View;
import android.widget.TableLayout;

import com.zensanex.R;
import com.zensanex.adapters.PlanItemAdapter;
import com.zensanex.business.PlanFactory;
import com.zensanex.data.objects.Plan;
import com.zensanex.ui.ReportActivity;

public class ReportController {

	private ReportActivity activity; 

	private PlanFactory planFactory;
	
	private float foodGroupMinVal;
	private float foodGroupMaxVal;
	private int foodGroupMinValIndex;
	
	public ReportController(ReportActivity activity){
		this.activity = activity;
		this.planFactory = new PlanFactory(activity);
		// loadReportTable resets the min and max bounds at the start of each load.
		foodGroupMinValIndex = 0;
	}
	
	/**
	 * Clears the table and rebuilds it from the current plan. Before any plan is saved, every
	 * food group shows nothing spent.
	 */
	public void loadReportTable(TableLayout table){
		
		// Get the plan...
		Plan plan = planFactory.getCurrentPlan();
		if (plan == null)
			plan = new Plan();
		
		// Setup for aggregation...
		table.removeAllViews();
		foodGroupMinVal = Float.MAX_VALUE;
		foodGroupMaxVal = Float.MIN_VALUE;
		foodGroupMinValIndex = 0;
		
		// Populates the food groups...
		loadReportTableGroupAggregates(table, plan);
	}
	
	// A collection of methods for performing aggregations...
	
	private void loadReportTableGroupAggregates(TableLayout table, Plan plan){
		
		String[] foodGroups = activity.getResources().getStringArray(R.array.foodGroups);
		int foodGroupIndex = 0;
		float[] foodGroupSubTotals = new float[foodGroups.length];
		float net = 0f;
		
		// Calculate the subtotals for the table...
		while (foodGroupIndex < foodGroups.length){
			// All subtotals are computed before any row is drawn because every bar is scaled by
			// the maximum. For example, subtotals 2, 5, 3 give max 5 and net 10.
			foodGroupSubTotals[foodGroupIndex] = plan.getSubTotal(foodGroupIndex);
			net += foodGroupSubTotals[foodGroupIndex];
			
			// Using <= means a tie moves the minimum to the later group, so subtotals 2, 2 give
			// index 1.
			if (foodGroupSubTotals[foodGroupIndex] <= foodGroupMinVal){
				foodGroupMinVal = foodGroupSubTotals[foodGroupIndex];
				foodGroupMinValIndex = foodGroupIndex;
			}
			
			if(foodGroupSubTotals[foodGroupIndex] >= foodGroupMaxVal)
				foodGroupMaxVal = foodGroupSubTotals[foodGroupIndex];
			
			foodGroupIndex++;
		}
		
		// Add each food group to the table...
		foodGroupIndex = 0;
		while (foodGroupIndex < foodGroups.length){
			
			// Add a new row to the table...
			View row = activity.pushNewRowToTable(table);
			
			activity.populateBarGraphView(
					PlanItemAdapter.getMappedImageResource(foodGroupIndex),
					row,
					foodGroups[foodGroupIndex], 
					foodGroupSubTotals[foodGroupIndex], 
					foodGroupMaxVal,
					net
					);
			foodGroupIndex++;
		}	
	}
	
	/**
	 * Reflects the last load, and is 0 before any load.
	 */
	public int getFoodGroupMinValIndex(){
		return foodGroupMinValIndex;
	}
	
}
