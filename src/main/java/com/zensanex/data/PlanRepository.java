/*
 * Reads and writes Plan rows through the base repository, building each Plan from its id and
 * column strings.
 */
package com.zensanex.data;

import android.app.Activity;

import com.zensanex.data.objects.Plan;
import com.zensanex.schema.PlanSchema;

import java.util.Vector;

public class PlanRepository extends BaseRepository<Plan>{
	
	public PlanRepository(Activity activity){
		super(activity, new PlanSchema());
	}
	
	@Override
	protected Plan createFromData(String id, String[] columnData) {	
		return new Plan(id, columnData);
	}

	public Plan getFirst(){
		
		// Get a complete list of plans
		Vector<Plan> plans = getAll();
	
		// An empty table yields null rather than an exception.
		return plans.size() > 0 ? plans.get(0) : null;
	}
}
