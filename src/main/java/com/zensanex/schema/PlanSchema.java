/*
 * Defines the Plan table with a single budget column, at index 0 as Plan expects, listed
 * newest-created first by default.
 */
package com.zensanex.schema;

public final class PlanSchema extends BaseSchema
{
    public static final String COLUMN_BUDGET = "budget";

    private static final String TABLE_NAME = "Plan";

    private static final String DEFAULT_SORT_ORDER = CREATED_DATE + " DESC";

    private static final String[] COLUMNS =
    {
        COLUMN_BUDGET
    };

    public PlanSchema()
    {
        super(TABLE_NAME, DEFAULT_SORT_ORDER, COLUMNS);
    }
}
