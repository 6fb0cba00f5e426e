/*
 * Runs a dialog that relates an item's total price, unit price and quantity, refilling one field
 * from the other two as the user types. The caller passes earlier values through setData before
 * the dialog is first shown, because onCreate reads them only then, and after it closes reads the
 * results back with the three get…String methods. Each key event goes to onKey, which parses the
 * fields through tryParse so that empty or bad text counts as 0 and never throws.
 */
package com.zensanex.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zensanex.R;

import java.util.Locale;

public class PriceCalculatorDialog extends Dialog implements View.OnClickListener,
		View.OnKeyListener {
	private static final String TAG = PriceCalculatorDialog.class.getName();
	/**
	 * Two decimals with a minimum width of 4, and a decimal point in every locale so that
	 * Float.parseFloat reads the text back. For example, 2.5 becomes "2.50" and 1234.567
	 * becomes "1234.57".
	 */
	private static final String PRICE_FORMAT = "%4.2f";

	private Button btnOk;
	private Button btnCancel;

	private TextView txtItemPrice;
	private TextView txtItemUnitPrice;
	private TextView txtItemQuantity;
	
	/**
	 * Values used to prefill the fields, under the Keys.PRICE, Keys.UNIT_PRICE and Keys.QUANTITY
	 * strings; null means the fields start empty.
	 */
	private Bundle data;

	public PriceCalculatorDialog(Context context) {
		super(context);
	}

	/**
	 * Called when the dialog starts up. Do dialog initialization here, not
	 * in the constructor.
	 * 
	 * @see android.app.Dialog#onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d(TAG, "Started price calculator dialog");

		setContentView(R.layout.price_calculator);
		btnOk = (Button) findViewById(R.id.btnOk);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnOk.setOnClickListener(this);
		btnCancel.setOnClickListener(this);

		txtItemPrice = (TextView) findViewById(R.id.txtItemPrice);
		txtItemUnitPrice = (TextView) findViewById(R.id.txtItemUnitPrice);
		txtItemQuantity = (TextView) findViewById(R.id.txtItemQuantity);
		txtItemPrice.setOnKeyListener(this);
		txtItemUnitPrice.setOnKeyListener(this);
		txtItemQuantity.setOnKeyListener(this);
		
		// A field is filled only when it is still empty, so text already in it is kept; a missing
		// or empty saved quantity becomes "1".
		if (data != null) {
			if (txtItemPrice.getText().length() == 0) {
				txtItemPrice.setText(data.getString(Keys.PRICE));
			}
			if (txtItemUnitPrice.getText().length() == 0) {
				txtItemUnitPrice.setText(data.getString(Keys.UNIT_PRICE));
			}
			if (txtItemQuantity.getText().length() == 0) {
				String savedQty = data.getString(Keys.QUANTITY);
				if (savedQty == null || savedQty.length() == 0) savedQty = "1";
				txtItemQuantity.setText(savedQty);
			}
		}
		
		// Focus starts on unit price, whose key events rewrite the total as quantity times unit
		// price.
		txtItemUnitPrice.requestFocus();
	}

	/**
	 * Implements the {@link View.OnClickListener} interface
	 * 
	 * @see android.view.View.OnClickListener#onClick
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnOk:
			dismiss();
			break;
		case R.id.btnCancel:
			cancel();
			break;
		}
	}

	/**
	 * Implements the {@link View.OnKeyListener} interface
	 * 
	 * @see android.view.View.OnKeyListener#onKey
	 */
	public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		float price;
		switch (view.getId()) {
		// A total of 10 with quantity 4 gives unit price "2.50"; with quantity 0 or empty and unit
		// price 2.5 it gives quantity "4.00" instead, and zero divisors are never used.
		case R.id.txtItemPrice:
			price = getItemPrice();
			if (price > 0) {
				float quantity = getItemQuantity();
				if (quantity > 0) {
					txtItemUnitPrice.setText(String.format(Locale.US, PRICE_FORMAT, price
							/ quantity));
				} else {
					float unitPrice = getItemUnitPrice();
					if (unitPrice > 0) {
						txtItemQuantity.setText(String.format(Locale.US, PRICE_FORMAT,
								price / unitPrice));
					}
				}
			}
			break;

		// An empty field parses as 0, so the total becomes "0.00" until both factors are set;
		// quantity 3 and unit price 1.5 give "4.50".
		case R.id.txtItemUnitPrice:
		case R.id.txtItemQuantity:
			txtItemPrice.setText(String.format(Locale.US, PRICE_FORMAT, getItemQuantity()
					* getItemUnitPrice()));
			break;
		}
		// Returning false leaves the key event unconsumed, so the text field still handles the
		// key.
		return false;
	}
	
	public void setData(Bundle data) {
		this.data = data;
	}

	public String getPriceString() {
		// A zero or unparsable value gives an empty string rather than "0.00", so an empty field
		// reads back empty.
		return getItemPrice() == 0 ? "" : String.format(Locale.US, PRICE_FORMAT, getItemPrice());
	}
	
	public String getUnitPriceString() {
		return getItemUnitPrice() == 0 ? "" : String.format(Locale.US, PRICE_FORMAT, getItemUnitPrice());
	}

	public String getQuantityString() {
		return getItemQuantity() == 0 ? "" : String.format(Locale.US, PRICE_FORMAT, getItemQuantity());
	}

	private float getItemPrice() {
		return tryParse(txtItemPrice.getText().toString(), 0f);
	}

	private float getItemUnitPrice() {
		return tryParse(txtItemUnitPrice.getText().toString(), 0f);
	}

	private float getItemQuantity() {
		return tryParse(txtItemQuantity.getText().toString(), 0f);
	}

	private static float tryParse(String str, float orelse) {
		try {
			return Float.parseFloat(str);
		} catch (Exception ex) {
			return orelse;
		}
	}
}
