/*
 * Maps six text columns of a plan item (plan id, category, name, price, quantity, unit price) to
 * getters and setters by fixed index. It also copies those values to and from the widgets of a
 * list-row view. The category, name and price setters are private, so getFromPlanItemView is the
 * only way to change those three after construction. putIntoPlanItemView shows the stored values
 * back in the same widgets.
 */
package com.zensanex.data.objects;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.zensanex.R;
import com.zensanex.schema.BaseSchema;
import com.zensanex.schema.PlanItemSchema;

public class PlanItem extends BaseDataObject
{
    /**
     * These indexes must follow the column order in PlanItemSchema, where quantity comes before
     * unit price.
     */
    private static final int ITEM_PLAN_ID_INDEX = 0;
    private static final int ITEM_CATEGORY_INDEX = 1;
    private static final int ITEM_NAME_INDEX = 2;
    private static final int ITEM_PRICE_INDEX = 3;
    private static final int ITEM_QUANTITY_INDEX = 4;
    private static final int ITEM_UNIT_PRICE_INDEX = 5;

    /**
     * Shared by every PlanItem; its column count is the array length both constructors require.
     */
    private static BaseSchema schema = new PlanItemSchema();

    public PlanItem(String id, String[] columnValues)
    {
        super(id, columnValues, schema.getColumnCount());
    }

    public PlanItem(int planId)
    {
        super(schema.getColumnCount());
        // The snapshot still holds "" here, so an item made this way reports isDirty() true at
        // once; e.g. planId 5 sets column 0 to "5".
        this.setItemPlanId(String.valueOf(planId));
    }

    public String getItemPlanId() {
        return columnValues[ITEM_PLAN_ID_INDEX];
    }

    public String getItemCategory() {
        return columnValues[ITEM_CATEGORY_INDEX];
    }

    public String getItemName() {
        return columnValues[ITEM_NAME_INDEX];
    }

    public String getItemPrice() {
        return columnValues[ITEM_PRICE_INDEX];
    }

    public String getItemQuantity() {
        return columnValues[ITEM_QUANTITY_INDEX];
    }

    public String getItemUnitPrice() {
        return columnValues[ITEM_UNIT_PRICE_INDEX];
    }

    public boolean isItemNameDirty()
    {
        // getFromPlanItemView trims the name, so typing only extra leading or trailing spaces
        // leaves the stored name unchanged.
        return isDirty(ITEM_NAME_INDEX);
    }

    public void setItemPlanId(String value) {
        this.columnValues[ITEM_PLAN_ID_INDEX] = value;
    }

    private void setItemCategory(String value) {
        this.columnValues[ITEM_CATEGORY_INDEX] = value;
    }

    private void setItemName(String value) {
        this.columnValues[ITEM_NAME_INDEX] = value;
    }

    private void setItemPrice(String value) {
        this.columnValues[ITEM_PRICE_INDEX] = value;
    }

    public void setItemQuantity(String value) {
        this.columnValues[ITEM_QUANTITY_INDEX] = value;
    }

    public void setItemUnitPrice(String value) {
        this.columnValues[ITEM_UNIT_PRICE_INDEX] = value;
    }

    public void putIntoPlanItemView(View planItemView)
    {
        // An empty category, as in a new item, leaves the spinner as it is; otherwise the text is
        // parsed as an int and used as the selection position.
        if (this.getItemCategory().length() != 0) {
            ((Spinner)planItemView.findViewById(R.id.spFoodGroup)).setSelection(Integer.parseInt(this.getItemCategory()), true);
        }
        ((TextView)planItemView.findViewById(R.id.txtItemName)).setText(this.getItemName());
        ((TextView)planItemView.findViewById(R.id.txtPrice)).setText(this.getItemPrice());
        ((TextView)planItemView.findViewById(R.id.txtItemUnitPrice)).setText(this.getItemUnitPrice());
        ((TextView)planItemView.findViewById(R.id.txtItemQuantity)).setText(this.getItemQuantity());
    }

    public void getFromPlanItemView(View planItemView)
    {
        // The spinner's selected item id is stored as decimal text, e.g. 3 becomes "3". Only the
        // name is trimmed; price, unit price and quantity are kept exactly as typed.
        this.setItemCategory(String.valueOf(((Spinner)planItemView.findViewById(R.id.spFoodGroup)).getSelectedItemId()));
        this.setItemName(((TextView)planItemView.findViewById(R.id.txtItemName)).getText().toString().trim());
        this.setItemPrice(((TextView)planItemView.findViewById(R.id.txtPrice)).getText().toString());
        this.setItemUnitPrice(((TextView)planItemView.findViewById(R.id.txtItemUnitPrice)).getText().toString());
        this.setItemQuantity(((TextView)planItemView.findViewById(R.id.txtItemQuantity)).getText().toString());
    }
}
