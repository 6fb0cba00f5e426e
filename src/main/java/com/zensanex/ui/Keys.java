package com.zensanex.ui;

public class Keys
{
    // Carry Plan through the life cycle of the activities
    public static final String PlanId = "planId";

    public static final String PlanItemId = "planItemId";

    /**
     * Unlike the other keys, its value does not match its name.
     */
    public static final String FOODGROUP_INDEX = "0";
    /**
     * These values match PlanItemSchema's column names for the same fields.
     */
    public static final String PRICE = "price";
    public static final String UNIT_PRICE = "unitPrice";
    public static final String QUANTITY = "quantity";

    // Scan result
    public static final String SCAN_RESULT = "SCAN_RESULT";
    public static final String SCAN_RESULT_FORMAT = "SCAN_RESULT_FORMAT";
}
