/*
 * A plan holds one budget column, stored as text, plus an in-memory list of PlanItem objects that
 * are not among its columns. getBudgetValue and getSubTotal turn those strings into floats for
 * totals and reports.
 */
package com.zensanex.data.objects;

import com.zensanex.schema.BaseSchema;
import com.zensanex.schema.PlanSchema;

import java.util.Vector;

public class Plan extends BaseDataObject
{
    private static final int PLAN_BUDGET_INDEX = 0;

    /**
     * Shared by every Plan; its column count fixes how many values each constructor needs.
     */
    private static BaseSchema schema = new PlanSchema();

    private Vector<PlanItem> planItems = new Vector<PlanItem>();

    public Plan(String id, String[] columnValues)
    {
        super(id, columnValues, schema.getColumnCount());
    }

    public Plan()
    {
        super(schema.getColumnCount());
    }

    public String getBudget() {
        return columnValues[PLAN_BUDGET_INDEX];
    }

    public void setBudget(String value) {
        this.columnValues[PLAN_BUDGET_INDEX] = value;
    }

    public void addPlanItem(PlanItem planItem) {
        planItems.add(planItem);
    }

    public Vector<PlanItem> getPlanItems() {
        // Returns a copy, so callers change the list only through addPlanItem.
        return new Vector<PlanItem>(planItems);
    }

    public float getBudgetValue()
    {
        float budgetValue = 0;
        try
        {
            // A budget of "", as in a new Plan, or any unparsable text yields 0.
            budgetValue = Float.parseFloat(getBudget());
        }
        catch (Exception e){} // IGNORE
        return budgetValue;
    }

    public float getSubTotal()
    {
        return getSubTotal(-1);
    }


    public float getSubTotal(int itemCategoryId)
    {
        float subTotal = 0;
        for (PlanItem planItem : this.planItems) {
            // A negative id counts every item; otherwise the category text must equal the id's
            // decimal form, e.g. id 2 keeps only items whose category is "2".
            if ((itemCategoryId >=0) && !planItem.getItemCategory().equals(String.valueOf(itemCategoryId))){
                continue;
            }

            // get the current price and increase the subtotal if valid
            String itemPrice = planItem.getItemPrice();
            // Items with no price entered add nothing to the sum.
            if (!itemPrice.equals("")) {
                subTotal += Float.parseFloat(itemPrice);
            }
        }
        return subTotal;
    }
}
