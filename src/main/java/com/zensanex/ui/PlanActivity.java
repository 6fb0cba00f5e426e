package com.zensanex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.motally.app.android.MoTracker;
import com.zensanex.R;
import com.zensanex.business.PlanFactory;
import com.zensanex.data.PlanItemRepository;
import com.zensanex.data.PlanRepository;
import com.zensanex.data.Predicate;
import com.zensanex.data.objects.Plan;
import com.zensanex.data.objects.PlanItem;

import java.util.Locale;

/**
 * Shows one plan in one of two modes chosen by getActionType(): Edit lets the user enter the
 * budget, and View shows the budget status, the item list and a progress bar. Both modes expect a
 * "planId" extra in the launching intent.
 */
public class PlanActivity extends BaseZensanexActivity {

	/**
	 * Used both for adding a new item and for editing an existing one. onActivityResult does not
	 * check the request code, so any RESULT_OK reloads the screen.
	 */
	private static final int ADD_PLANITEM = 1;
	private static final int EDIT_PLAN = 0;
	/**
	 * With 0 or 1 items the hint toast is shown each time the view loads.
	 */
	private static final int HINT_ITEM_THRESHOLD = 1; // If a plan has at most this number of items, then
												      // the hint about adding items is displayed to user
	private PlanFactory planFactory;
	private TextView txtBudget;
	private PlanItemRepository planItemRepository;
	protected PlanRepository planRepository;
 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		planFactory = new PlanFactory(this);
		planRepository = new PlanRepository(this);
		planItemRepository = new PlanItemRepository(this);
		
	    // Edit mode throws without a "planId" because the submit handler needs it to fetch and
	    // save the plan.
	    switch (getActionType()) {
	        case Edit:
				if (!getIntent().hasExtra(Keys.PlanId)) {
					throw new IllegalArgumentException("PlanId not available in Plan activity edit mode.");
				}

	        	setContentView(R.layout.plan_edit);
	    	    Button buttonSubmit = (Button)findViewById(R.id.btnSubmit);
    	    	buttonSubmit.setOnClickListener(editSubmitClickHandler);
	            break;
	        case View:   	
				//If calling activity did not pass a planId to display, close this activity
				if (getIntent() == null || !getIntent().hasExtra(Keys.PlanId)) {
					 finish();
				}
				setContentView(R.layout.plan_view);
	    	    findViewById(R.id.btnAdd).setOnClickListener(addPlanItemClickListener);
	    	    findViewById(R.id.pnlBudgetStatus).setOnClickListener(planEditClickListener);
	    	    findViewById(R.id.tblProgressBars).setOnClickListener(reportClickListener);
	            break;
	    }
	    
 	    // Looked up after setContentView so it resolves in whichever layout was set. load() and
 	    // the submit handler both depend on it.
 	    txtBudget = (TextView)findViewById(R.id.txtBudget); //General text view field for displaying budget
 	    load(getIntent());
	}

	private void giveHint(Plan plan) {
        if (plan.getPlanItems().size() <= HINT_ITEM_THRESHOLD) {
			Toast.makeText(this, getResources().getString(R.string.itemAddHint), Toast.LENGTH_SHORT).show();
        }
	}
	
	// Define the add item button click event handler
	public View.OnClickListener addPlanItemClickListener = new View.OnClickListener() {
        public void onClick(View v) {
        	MoTracker.trackAction("Adding item", this.getClass().getName());
        	Intent intent = new Intent(PlanActivity.this, PlanItemActivity.class);
        	intent.setAction(Intent.ACTION_EDIT);
        	// Forwards this screen's plan id, or 0 if absent, so a new item is attached to this
        	// plan.
        	intent.putExtra(Keys.PlanId, getIntent().getIntExtra(Keys.PlanId, 0));
 			PlanActivity.this.startActivityForResult(intent, ADD_PLANITEM);
        }
	};
	public View.OnClickListener reportClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			MoTracker.trackAction("Going to report", this.getClass().getName());
			Intent intent = new Intent(PlanActivity.this, ReportActivity.class);
			intent.setAction(Intent.ACTION_VIEW);
			// Started without a request code, so returning from the report does not trigger a
			// reload.
			PlanActivity.this.startActivity(intent);
		}
};

	// Define the submit button click event handler
	public View.OnClickListener editSubmitClickHandler = new View.OnClickListener() {
	    public void onClick(View v) {
	    	MoTracker.trackAction("Submitting plan", this.getClass().getName());
	    	String budgetString = txtBudget.getText().toString();
	    	try {
	    		// Float.parseFloat accepts forms like "12", "12.5" or " 12.5 ". Anything else
	    		// throws NumberFormatException, which the first catch handles.
	    		float budget = Float.parseFloat(budgetString);
	    		// Zero is rejected through IllegalArgumentException so it reaches the zeroBudget
	    		// toast below.
	    		if (budget == 0) {
	    			throw new IllegalArgumentException("Zero budget entered, which is not valid.");
	    		}
	    		Plan plan = planRepository.getById(getIntent().getIntExtra(Keys.PlanId, 0));
	    		// The budget is stored as a string, e.g. 12.5f becomes "12.5".
	    		plan.setBudget(String.valueOf(budget));
	    		Toast.makeText(PlanActivity.this, getResources().getString(R.string.budgetChanged), Toast.LENGTH_LONG).show();
	    		planRepository.save(plan);

	    		Intent data = new Intent();
	    		// The caller reloads on RESULT_OK, so the plan id is returned with the result.
	    		data.putExtra(Keys.PlanId, plan.getId());
	    		setResult(RESULT_OK, data);
	    		finish();
	    	}
	    	catch (NumberFormatException e) {
	    		Toast.makeText(PlanActivity.this, getResources().getString(R.string.invalidBudget), Toast.LENGTH_SHORT).show();
	    	}
	    	catch (IllegalArgumentException e) {
	    		Toast.makeText(PlanActivity.this, getResources().getString(R.string.zeroBudget), Toast.LENGTH_SHORT).show();
	    	}
	    }
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.plan_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Returning false for other ids lets the rest of the menu handling deal with them.
	    switch (item.getItemId()) {
	        case R.id.menuItemStartNew:
	        	startNew();
	            return true;
	        default:
	            return false;
	    }
	}
	
	public View.OnClickListener planEditClickListener = new View.OnClickListener() { 
		  public void onClick(View v) {
			   MoTracker.trackAction("Editing plan", this.getClass().getName());
			    
	    	   // Reopens this activity in Edit mode. Its RESULT_OK brings control back to
	    	   // onActivityResult and reloads the view.
	    	   PlanActivity.this.startActivityForResult(createActionIntent(ActionType.Edit), EDIT_PLAN);
	    	}
	};
	
    public AdapterView.OnItemClickListener listItemEditClickListener = new AdapterView.OnItemClickListener() { 
	  public void onItemClick(AdapterView<?> parent, View row, int position, final long id) {
		  MoTracker.trackAction("Editing plan item", this.getClass().getName());
		  Log.d(TAG, "Row " +  id + " was clicked.");
		  
		  Intent intent = new Intent(PlanActivity.this, PlanItemActivity.class);
		  intent.setAction(Intent.ACTION_EDIT);
      	  intent.putExtra(Keys.PlanId, getIntent().getIntExtra(Keys.PlanId, 0));
		  // The adapter's row id is the plan item id, narrowed to int to match the "planItemId"
		  // extra.
		  intent.putExtra(Keys.PlanItemId, (int)id);
		  startActivityForResult(intent, ADD_PLANITEM);	
	  }
    };
    
	/**
	 * Only RESULT_OK reloads. A cancelled child leaves the screen as it was.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//If result came OK 
		if (resultCode == RESULT_OK) {
			load(data);
		}
	}
	
	// Loads plan and determines what to do next on the basis of user choices
	private void load(Intent data) {
 		// The plan comes from planFactory's current plan, not from the intent's "planId".
 		Plan plan = planFactory.getCurrentPlan();

 	    switch (getActionType()) {
	        case Edit: 	        
	        	if (plan.getBudgetValue() != 0) {
					// A zero budget leaves the field empty for the user to type in. Otherwise
					// "%4.2f" gives two decimals with a point that the submit can parse in any
					// locale, e.g. 12.5 becomes "12.50".
					txtBudget.setText(String.format(Locale.US, "%4.2f",plan.getBudgetValue()));
	            }
	            break;
	        case View: 
	            // A plan with no budget cannot be shown yet. Edit mode is launched, and a
	            // successful submit comes back here through onActivityResult.
	            if (plan.getBudgetValue() == 0) {
				   	// If user did not finish this step, loop back to it again.
		            startActivityForResult(createActionIntent(ActionType.Edit), EDIT_PLAN);
				   	break;
	            }
	      	  
		    	txtBudget.setText(String.format("$%4.2f",plan.getBudgetValue()));
            	loadList();
            	giveHint(plan);
		    	populateTotals(plan);
	            break;
	    }
 	}
	
 	// Binds list of plan items in database to the correct view controls
    private void loadList() {
		ListView planItemsList = (ListView)findViewById(R.id.lstPlanItems);
	    String[] from = {"category","name", "price"};
		
	    // Only items whose planId matches this screen's plan are listed.
	    Predicate predicate = new Predicate("planId", getIntent().getIntExtra(Keys.PlanId, 0));
		planItemRepository.bind(planItemsList, predicate, from, 
				new int[] {R.id.imgFoodGroup, R.id.txtItemName, R.id.txtPrice});
		planItemsList.setOnItemClickListener(listItemEditClickListener);
	}
      
    private void startNew() {
    	// The new plan becomes the current plan, and closing returns to the previous screen.
    	planFactory.startNewPlan();
    	finish();
    }
    
	/*
	 *  Reports
	 */
    
    // Compute total value of a plan
	private float getSubtotal(Plan plan) {
		float total = 0;
		
		for (PlanItem item : plan.getPlanItems()) {
			if (item.getItemPrice().length() != 0) {
				total += Float.parseFloat(item.getItemPrice());
			}
		}
		
      	return total;
	}
	
	// Calculate remaining dollars
	private float getRemainder(Plan plan) {
	    // Negative when over budget, e.g. a budget of 20 and a subtotal of 23.5 give -3.5.
	    return plan.getBudgetValue() - getSubtotal(plan);
	}

	// Display sum and remaining totals on the UI
	private void populateTotals(Plan plan) {
	    float subtotal = getSubtotal(plan);
	    float remainder = getRemainder(plan);	
  	 
		TextView remainingLabel = (TextView) findViewById(R.id.lblRemaining);
		TextView remainingValueLabel = (TextView) findViewById(R.id.lblRemainingValue);
		
		//Display remaining total on the balance remaining portion
		remainingValueLabel.setText(String.format("$%4.2f",Math.abs(remainder)));
		// The amount is shown without its sign, and over/under is shown by label and colour
		// instead. For example, -3.5 is displayed as "$3.50" with balanceOver. A remainder of
		// exactly 0 counts as good.
		if (remainder >= 0) {
			remainingLabel.setText(getResources().getString(R.string.balanceRemaining));
	 		remainingLabel.setTextColor(getResources().getColor(R.color.Good));
	 		remainingValueLabel.setTextColor(getResources().getColor(R.color.Good));
		}
		else {
			remainingLabel.setText(getResources().getString(R.string.balanceOver));
	 		remainingLabel.setTextColor(getResources().getColor(R.color.Bad));
	 		remainingValueLabel.setTextColor(getResources().getColor(R.color.Bad));
		}
		
		// Inflate and populates the sum portion of the table of progress bars
	 	// Programatically inflate row for report of progress bar
	    TableLayout progressBarHolder = (TableLayout) findViewById(R.id.tblProgressBars);
 
	    // Clean out old views
	    progressBarHolder.removeAllViews();
	    
	    //Define and inflate ViewStub template
	    ViewStub stub = new ViewStub(this);
	    stub.setLayoutResource(R.layout.report_progressbar);
	    // A ViewStub must have a parent before inflate(), which replaces the stub in place. Index
	    // 0 makes the sum row the first row of the table.
	    progressBarHolder.addView(stub, 0);
	    View progressBarView = stub.inflate();
	   
	 	// Sum progress bar: populate view with data
	 	populateProgressBarView(R.drawable.report, progressBarView, getResources().getString(R.string.sum), subtotal, plan.getBudgetValue());
	    
	}
}
