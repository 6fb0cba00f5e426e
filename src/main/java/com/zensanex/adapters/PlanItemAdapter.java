/*
 * Shows plan items as list rows made of a food group icon, a name and a currency-prefixed price.
 * The static icon mapping can also be used outside the adapter.
 */
package com.zensanex.adapters;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensanex.R;

public class PlanItemAdapter extends BaseAdapter {

	private String currency;

	public PlanItemAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to){
		super(context, layout, cursor, from, to);

		this.currency = this.context.getResources().getString(R.string.currency);
	}

	/**
	 * Column order decides the treatment, so from must list the food group id, then the name, then
	 * the price. A fourth column throws.
	 */
	protected void assignValueToRowViewAt(int viewIndexInRow, String value, View viewInRow){
		switch (viewIndexInRow) {
		case 0:
			((ImageView)viewInRow).setImageResource(getMappedImageResource(Integer.parseInt(value)));
			break;
		case 1:
			((TextView)viewInRow).setText(value);
			break;
		case 2:
			// An empty price stays empty instead of showing a bare currency symbol. Otherwise
			// "2.50" is shown as the currency string followed by "2.50".
			value = (value.equals("")) ? value : this.currency + value;
			((TextView)viewInRow).setText(value);
			break;

		default:
			throw new IllegalArgumentException("Encountered an unhandled view index while binding.");
		}
	}

	/**
	 * Maps food group ids 0 to 6 to their drawables. An unknown id such as 7 is logged and shown
	 * with the generic other icon instead of failing.
	 */
	public static int getMappedImageResource(int foodGroupId){
		int mappedResourceId;
		switch (foodGroupId) {
		case 0:
			mappedResourceId = R.drawable.other;
			break;
		case 1:
			mappedResourceId = R.drawable.milk;
			break;
		case 2:
			mappedResourceId = R.drawable.fruit;
			break;
		case 3:
			mappedResourceId = R.drawable.grains;
			break;
		case 4:
			mappedResourceId = R.drawable.oils;
			break;
		case 5:
			mappedResourceId = R.drawable.proteins;
			break;
		case 6:
			mappedResourceId = R.drawable.veggies;
			break;

		default:
			Log.w(BaseAdapter.class.getName(), "Did not recognize " + foodGroupId + " food group Id.");
			mappedResourceId = R.drawable.other;
			break;
		}

		return mappedResourceId;
	}
}
