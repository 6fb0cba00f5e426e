/*
 * Defines the PlanItem table: six text columns in an order that PlanItem's index constants rely
 * on, sorted newest-created first by default.
 */
package com.zensanex.schema;

public final class PlanItemSchema extends BaseSchema
{
    public static final String COLUMN_PLAN_ID = "planId";
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_PRICE = "price";
    public static final String COLUMN_UNIT_PRICE = "unitPrice";
    public static final String COLUMN_QUANTITY = "quantity";

    private static final String TABLE_NAME = "PlanItem"; // Start with Upper Case by convention.

    private static final String DEFAULT_SORT_ORDER = CREATED_DATE + " DESC";

    /**
     * Keep this order in step with PlanItem's indexes; moving a name here shifts which value each
     * getter returns.
     */
    private static final String[] COLUMNS = 
    {
        COLUMN_PLAN_ID, 
        COLUMN_CATEGORY, 
        COLUMN_NAME,
        COLUMN_PRICE, 
        COLUMN_QUANTITY,
        COLUMN_UNIT_PRICE
    };

    public PlanItemSchema()
    {
        super(TABLE_NAME, DEFAULT_SORT_ORDER, COLUMNS);
    }
}
