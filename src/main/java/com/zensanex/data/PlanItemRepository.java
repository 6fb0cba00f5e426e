package com.zensanex.data;

import android.app.Activity;
import android.database.Cursor;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.zensanex.R;
import com.zensanex.adapters.AutoCompleteAdapter;
import com.zensanex.adapters.PlanItemAdapter;
import com.zensanex.data.objects.PlanItem;
import com.zensanex.schema.BaseSchema;
import com.zensanex.schema.PlanItemSchema;

public class PlanItemRepository extends BaseRepository<PlanItem>{
	
	/**
	 * One schema instance is built once and shared by every repository of this type.
	 */
	private static BaseSchema schema;
	
	static {
		schema = new PlanItemSchema();
	}
	
	public PlanItemRepository(Activity activity){
		super(activity, schema);
	}

	/**
	 * This method binds items to a list view
	 * @param list The list view to bind to
	 * @param predicate The filter for the items
	 * @param fromColumns The columns to display
	 * @param toTextViews The views that display the columns
	 */
	public void bind(ListView list, Predicate predicate, String[] fromColumns, int[] toTextViews) {
		Cursor cursor = getCursor(predicate);
		// The adapter keeps the cursor, so the list shows only rows matching the predicate, or all
		// rows when it is null.
		PlanItemAdapter adapter = new PlanItemAdapter(activity, R.layout.planitem_view, cursor, fromColumns, toTextViews);
		list.setAdapter(adapter);
	}
	
	/**
	 * This method binds items to the auto complete field
	 * @param autoComplete The auto complete field to bind to
	 * @param fromColumn The column to display
	 * @param toTextView The view that displays the column
	 */
	public void bind(AutoCompleteTextView autoComplete, String fromColumn, int toTextView) {
		Cursor cursor = getCursor();
		// The auto-complete is fed from an unfiltered cursor over all plan items, and the adapter
		// also receives this repository.
		AutoCompleteAdapter<PlanItem> adapter = new AutoCompleteAdapter<PlanItem>(activity, this, R.layout.autocomplete_row, cursor, new String[]{fromColumn}, new int[]{toTextView});
		autoComplete.setAdapter(adapter);
	}
	
	@Override
	protected PlanItem createFromData(String id, String[] columnData) {
		// columnData is ordered as PlanItemSchema.getColumnNames.
		return new PlanItem(id, columnData);
	}
}
