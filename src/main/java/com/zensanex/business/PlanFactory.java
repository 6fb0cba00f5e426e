package com.zensanex.business;

import com.zensanex.data.PlanItemRepository;
import com.zensanex.data.PlanRepository;
import com.zensanex.data.Predicate;
import com.zensanex.data.objects.Plan;
import com.zensanex.data.objects.PlanItem;
import com.zensanex.ui.BaseZensanexActivity;

import java.util.Vector;

/**
 * The singular purpose of the Plan Factory:
 * Retrieve a user's most current version of their plan
 * and provide them with the necessary mechanism to
 * save their plan.
 */
public class PlanFactory extends BaseFactory{
	
	public final PlanRepository planRepository;
	public final PlanItemRepository planItemRepository;

	public PlanFactory(BaseZensanexActivity activity) {
		super(activity);
		planRepository = new PlanRepository(activity);
		planItemRepository = new PlanItemRepository(activity);
	}
	
	/**
	 * Gets the most current plan
	 * @return The current plan with its items, or null if there is none
	 */
	public Plan getCurrentPlan(){
		
		// Get the underlying plan
		Plan plan = planRepository.getFirst();
		
		// When no plan is saved, callers get null rather than an empty plan.
		if(plan != null){
			// Get all of the items associated with the plan
			Vector<PlanItem> items = planItemRepository.getAll(new Predicate("planId", plan.getId()));
			
			// Items are attached in the order the item repository returns them.
			for(PlanItem planItem : items)
				plan.addPlanItem(planItem);
			
			return plan;
		}
		return null;
	}
	
	/**
	 * Starts a new plan
	 */
	public void startNewPlan(){
		// BaseRepository.save inserts when isNew is true. Plans already stored are not removed
		// here, so getCurrentPlan returns whichever plan getFirst yields.
		planRepository.save(new Plan());
	}
}
