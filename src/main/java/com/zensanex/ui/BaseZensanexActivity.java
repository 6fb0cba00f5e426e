/*
 * Base for the app's screens. It reads the launch intent's action into an ActionType, registers
 * with MoTracker on resume and unregisters on pause. It also builds intents that relaunch the same
 * class with another action, carrying the planId extra along. Two helpers fill report row layouts
 * from amounts passed in: a budget progress bar and a normalised bar graph. An intent with no
 * action, or an action not listed, makes getActionType throw, and so stops onCreate.
 */
package com.zensanex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.motally.app.android.MoTracker;
import com.zensanex.R;

public abstract class BaseZensanexActivity extends Activity
{
    public enum ActionType
    {
        Edit,
        View, Delete,
        // Special action type to indicate main launch point.
        Main
    }

    protected final String TAG = getClass().getName();
    /**
     * Not set in this class; getId returns whatever a subclass stores.
     */
    protected int id; // ID for the current data context.

    /*
     * General Entry points for the code.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Configure MoTracker to report the location.
        MoTracker.setUseLocation(true);

        // Besides choosing the log line, getActionType throws here on a missing or unknown action,
        // so a bad launch fails during creation.
        switch (getActionType())
        {
            case Edit:
                // getIntExtra gives 0 when the intent carries no planId.
                Log.d(TAG, "Creating EDIT activity { PlanId = " + getIntent().getIntExtra(Keys.PlanId, 0) + " } ");
                break;
            case View:
                Log.d(TAG, "Creating VIEW activity { PlanId = " + getIntent().getIntExtra(Keys.PlanId, 0) + " } ");
                break;
            default:
                Log.d(TAG, "Creating special activity { PlanId = " + getIntent().getIntExtra(Keys.PlanId, 0) + " } ");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "Resuming activity with Motally registering { PlanId = " + getIntent().getIntExtra(Keys.PlanId, 0) + " } ");

        // Paired with unregisterActivity in onPause, so each resume registers once and each pause
        // undoes it.
        MoTracker.initSharedTracker(
                this,
                getResources().getString(R.string.motallyAppKey),
                this.getClass().getName());
    }

    @Override
    public void onPause() {
        Log.d(TAG, "Pausing activity with Motally unregistering { PlanId = " + getIntent().getIntExtra(Keys.PlanId, 0) + " } ");

        // Unregisters before super.onPause() runs.
        MoTracker.unregisterActivity(this);

        super.onPause();
    }

    public ActionType getActionType()
    {
        Intent launchIntent = getIntent();
        String action = launchIntent.getAction();
        if (action == null)
        {
            throw new IllegalArgumentException("Action is not specified.");
        }

        ActionType actionType;
        if (action.equals(Intent.ACTION_VIEW))
        {
            actionType = ActionType.View;
        }
        else if (action.equals(Intent.ACTION_EDIT))
        {
            actionType = ActionType.Edit;
        }
        else if (action.equals(Intent.ACTION_DELETE))
        {
            actionType = ActionType.Delete;
        }
        else if (action.equals(Intent.ACTION_MAIN))
        {
            actionType = ActionType.Main;
        }
        else
        {
            throw new IllegalArgumentException("Action " + action + " is not expected.");
        }

        return actionType;
    }

    public int getId()
    {
        return id;
    }

    /**
     * Populates the progress bar view with the relevant information
     * @param id The drawable resource for the icon.
     * @param reportProgressBarView The layout item to operate on.
     * @param categoryHeader
     * @param categorySubtotal
     * @param selectedBudget
     */
    public void populateProgressBarView(int id, View reportProgressBarView, String categoryHeader, float categorySubtotal, float selectedBudget) {
        ((ImageView) reportProgressBarView.findViewById(R.id.imgIcon)).setImageDrawable(getResources().getDrawable(id));
        ((TextView) reportProgressBarView.findViewById(R.id.txtProgressBarHeader)).setText(categoryHeader);

        // The text shows the subtotal and its share of the budget, e.g. 30 of 120 prints "$30.00
        // (25%)"; a zero budget shows 0% instead of dividing by zero.
        float percentageSpent = 0;
        if (selectedBudget == 0.0f) { // avoid division by zero.
            percentageSpent = 0.000f;
        } else {
            percentageSpent = (categorySubtotal *100/selectedBudget);
        }

        ((TextView) reportProgressBarView.findViewById(R.id.txtProgressBarAmount)).setText(
                String.format("$%4.2f (%.0f%%)", categorySubtotal , percentageSpent));
        ProgressBar reportProgressBar = (ProgressBar) reportProgressBarView.findViewById(R.id.barBudgetSpent);

        // Scale the bar against the larger of the subtotal and the budget.
        float barValue = Math.min(categorySubtotal, selectedBudget);
        float maxValue = Math.max(categorySubtotal, selectedBudget);
        int progressPercentage = (int) (100 * barValue / maxValue);
        int progressMax = 100;

        // A subtotal equal to the budget takes the over-budget drawable.
        if (categorySubtotal < selectedBudget) { // let it be green
            reportProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_good));
        } else {
            reportProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_overbudget));
        }

        reportProgressBar.setProgress(progressPercentage);
        reportProgressBar.setMax(progressMax);
    }

    public void populateBarGraphView(int id, View reportProgressBarView, String categoryHeader, float categorySubTotal, float categoryNormalizationMax, float totalUndiscountedExpenses)
    {
        ((ImageView) reportProgressBarView.findViewById(R.id.imgIcon)).setImageDrawable(getResources().getDrawable(id));
        ((TextView) reportProgressBarView.findViewById(R.id.txtProgressBarHeader)).setText(categoryHeader);

        String expenseMessage;
        // A zero subtotal shows the hint string instead of amounts.
        if (categorySubTotal == 0.0f)
        {
            expenseMessage = getResources().getString(R.string.reportBarZeroHint);
        }
        else
        {
            String costPart = String.format("$%4.2f", categorySubTotal);
            // Share of the overall total, e.g. 20 of 80 prints "(25%)".
            String percentagePart = String.format("(%.0f%%)", categorySubTotal * 100/totalUndiscountedExpenses);

            expenseMessage = costPart + " " + percentagePart;
        }

        ((TextView) reportProgressBarView.findViewById(R.id.txtProgressBarAmount)).setText(expenseMessage);
        ProgressBar reportProgressBar = (ProgressBar) reportProgressBarView.findViewById(R.id.barBudgetSpent);


        // Scaled against the normalisation max, e.g. 20 of 80 fills 25 of 100; the floor of 1
        // keeps a sliver visible even for a zero subtotal.
        int progressPercentage = (int) (100 * categorySubTotal / categoryNormalizationMax);
        progressPercentage = Math.max(progressPercentage, 1);
        int progressMax = 100;

        reportProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bargraph));
        reportProgressBar.setProgress(progressPercentage);
        reportProgressBar.setMax(progressMax);
    }

    protected Intent createActionIntent(ActionType actionType) {
        // Relaunches the same concrete class, changing only the action.
        Intent newIntent = new Intent(this, this.getClass());
        newIntent.setAction(getAction(actionType));

        // Copy any relevant information from the current intent if it is available.
        if (getIntent().hasExtra(Keys.PlanId))
        {
            // Copied only when present; otherwise the new screen's getIntExtra default of 0
            // applies.
            newIntent.putExtra(Keys.PlanId, getIntent().getIntExtra(Keys.PlanId, 0));// Copy the planId.
        }
        return newIntent;
    }

    private String getAction(ActionType actionType)
    {
        String action;
        switch (actionType)
        {
            case Edit:
                action = Intent.ACTION_EDIT;
                break;
            case View:
                action = Intent.ACTION_VIEW;
                break;
            case Delete:
                action = Intent.ACTION_DELETE;
                break;
            // Main has no matching intent action here, so createActionIntent(Main) throws.
            default:
                throw new IllegalArgumentException("ActionType " + actionType + " is not expected.");
        }
        return action;
    }
}
