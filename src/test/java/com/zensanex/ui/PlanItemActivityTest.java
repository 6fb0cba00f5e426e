/*
 * Drives the item form, which the plan screen starts for result from its add button or from a tap
 * on a list row. The add and edit helpers store a plan with budget 20 and the given items, open
 * the plan, trigger the form, and keep the plan and the request in fields. A test can then hand
 * the form's result back with returnResult and inspect the saved rows through storedItems. Further
 * tests cover name suggestions, the price calculator dialog, and the barcode, voice and camera
 * inputs, whose results are fed in directly with receiveResult.
 */
package com.zensanex.ui;

import static com.zensanex.ui.PlanActivityTest.open;
import static com.zensanex.ui.PlanActivityTest.returnResult;
import static com.zensanex.ui.PlanActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.zensanex.R;
import com.zensanex.data.PlanItemRepository;
import com.zensanex.data.Predicate;
import com.zensanex.data.objects.PlanItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class PlanItemActivityTest {

	/**
	 * Both fields are set by add or edit; returnResult and storedItems rely on them, so a form
	 * must be opened before either is used.
	 */
	private PlanActivity plan;
	private IntentForResult request;

	/** Opens the plan screen, then the item form through the add button. */
	private PlanItemActivity add(String[]... items) {
		plan = open(WelcomeActivityTest.startPlan("20", items));
		plan.findViewById(R.id.btnAdd).performClick();
		return startedItemForm();
	}

	/** Opens the plan screen, then the item form through a tap on the list's first row. */
	private PlanItemActivity edit(String[] item) {
		plan = open(WelcomeActivityTest.startPlan("20", item));
		ListView list = (ListView) plan.findViewById(R.id.lstPlanItems);
		// Clicking row 0 is what makes the plan screen start the form for that stored item.
		shadowOf(list).performItemClick(0);
		return startedItemForm();
	}

	private PlanItemActivity startedItemForm() {
		// The form is built with the exact intent of the plan's last start-for-result, so that
		// intent's action and extras decide between add and edit.
		request = shadowOf(plan).getNextStartedActivityForResult();
		return Robolectric.buildActivity(PlanItemActivity.class, request.intent).setup().get();
	}

	private Vector<PlanItem> storedItems() {
		// Reads this plan's saved items straight from the repository, filtered on the plan id that
		// the plan screen was opened with.
		return new PlanItemRepository(plan).getAll(new Predicate("planId", plan.getIntent().getIntExtra(Keys.PlanId, 0)));
	}

	private static void setText(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Taps the form's price field and returns the price calculator's window. */
	private static View openCalculator(PlanItemActivity form) {
		form.findViewById(R.id.txtPrice).performClick();
		// The calculator opens as a dialog; its fields sit in the dialog window's decor view and
		// use the same ids as the form's fields.
		return ((PriceCalculatorDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView();
	}

	/** Types into a field key by key, as a keyboard does. */
	private static void type(TextView field, String keys) {
		field.setText("");
		// Each character becomes key events from the virtual keyboard map, so the field reacts key
		// by key as with real typing, unlike a single setText; the field is cleared first so the
		// keys replace the old value.
		for (KeyEvent event : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(keys.toCharArray())) {
			field.dispatchKeyEvent(event);
		}
	}

	@Test
	public void newItemIsSavedAndThePlanReloadsButNotWithoutAName() {
		PlanItemActivity form = add();
		// In add mode the delete button is hidden.
		assertEquals(View.GONE, form.findViewById(R.id.btnDelete).getVisibility());

		// A submit with no name gives itemAddFailed, keeps the form open and saves nothing.
		form.findViewById(R.id.btnSubmit).performClick();
		assertEquals(form.getString(R.string.itemAddFailed), ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		assertEquals(0, storedItems().size());

		((Spinner) form.findViewById(R.id.spFoodGroup)).setSelection(2);
		// Spinner position 2 is saved as category "2", and the spaces around the name are trimmed
		// on save.
		setText(form, R.id.txtItemName, " Apples ");
		setText(form, R.id.txtPrice, "3.00");
		form.findViewById(R.id.btnSubmit).performClick();
		returnResult(plan, request, form);

		PlanItem apples = storedItems().get(0);
		assertEquals("2", apples.getItemCategory());
		assertEquals("Apples", apples.getItemName());
		assertEquals("3.00", apples.getItemPrice());
		ListView list = (ListView) plan.findViewById(R.id.lstPlanItems);
		assertEquals(1, list.getAdapter().getCount());
		// The reloaded plan has one row and a sum bar of 3.00, which is 15% of the budget of 20.
		assertEquals("$3.00 (15%)", text(((ViewGroup) plan.findViewById(R.id.tblProgressBars)).getChildAt(0), R.id.txtProgressBarAmount));
	}

	@Test
	public void rowOpensTheItemFilledAndSavesItsChange() {
		PlanItemActivity form = edit(new String[] { "5", "Beans", "1.20" });
		// Category 5 selects spinner position 5, and the name and price fields come filled in from
		// the stored row.
		assertEquals(5, ((Spinner) form.findViewById(R.id.spFoodGroup)).getSelectedItemPosition());
		assertEquals("Beans", text(form, R.id.txtItemName));
		assertEquals("1.20", text(form, R.id.txtPrice));

		setText(form, R.id.txtPrice, "1.80");
		form.findViewById(R.id.btnSubmit).performClick();
		returnResult(plan, request, form);

		// Saving in edit mode changes the same row instead of adding one, and its category is
		// kept.
		assertEquals(1, storedItems().size());
		assertEquals("1.80", storedItems().get(0).getItemPrice());
		assertEquals("5", storedItems().get(0).getItemCategory());
	}

	@Test
	public void deleteRemovesTheItemAndSaysItsName() {
		PlanItemActivity form = edit(new String[] { "1", "Milk", "2.50" });
		// Opened from a row, the delete button shows; deleting toasts the item's name followed by
		// itemDeleted and leaves the plan with no items.
		assertEquals(View.VISIBLE, form.findViewById(R.id.btnDelete).getVisibility());

		form.findViewById(R.id.btnDelete).performClick();
		assertEquals("Milk " + form.getString(R.string.itemDeleted), ShadowToast.getTextOfLatestToast());
		returnResult(plan, request, form);
		assertEquals(0, storedItems().size());
	}

	@Test
	public void nameSuggestionsAreStoredNamesWithTheTypedPrefixInAnyCase() throws InterruptedException {
		// The stored names are Milk, mints and Apples; typing MI must offer Milk and mints, so the
		// matching ignores case.
		AutoCompleteTextView name = (AutoCompleteTextView) add(new String[] { "1", "Milk", "1" },
				new String[] { "0", "mints", "1" }, new String[] { "2", "Apples", "1" }).findViewById(R.id.txtItemName);
		SimpleCursorAdapter suggestions = (SimpleCursorAdapter) name.getAdapter();

		name.setText("MI");
		// The filter queries on its own thread and hands the rows to the main thread.
		for (int wait = 0; wait < 200 && suggestions.getCount() != 2; wait++) {
			// Polls up to 200 times, 10 ms apart, idling the main looper each time so that the
			// posted filter result is applied, and stops once two rows are offered.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		ArrayList<String> offered = new ArrayList<String>();
		for (int i = 0; i < suggestions.getCount(); i++) {
			// convertToString gives the text the field would take if that suggestion were picked.
			offered.add(suggestions.convertToString((Cursor) suggestions.getItem(i)).toString());
		}
		assertEquals(Arrays.asList("Milk", "mints"), offered);
	}

	@Test
	public void priceCalculatorWorksFromTheFormsValuesAndHandsThemBack() {
		// A locale with a decimal comma still gives values that the form and the plan can read.
		Locale.setDefault(Locale.GERMANY);
		PlanItemActivity form = add();
		// The calculator starts from the form's unit price and quantity exactly as typed.
		setText(form, R.id.txtItemUnitPrice, "1.25");
		setText(form, R.id.txtItemQuantity, "4");
		View calculator = openCalculator(form);
		assertEquals("1.25", text(calculator, R.id.txtItemUnitPrice));
		assertEquals("4", text(calculator, R.id.txtItemQuantity));

		// Unit price 2.5 with quantity 4 makes the price 2.5 × 4 = 10.00; typing price 9 then
		// makes the unit price 9 / 4 = 2.25, with the quantity held.
		type((TextView) calculator.findViewById(R.id.txtItemUnitPrice), "2.5");
		assertEquals("10.00", text(calculator, R.id.txtItemPrice));
		type((TextView) calculator.findViewById(R.id.txtItemPrice), "9");
		assertEquals("2.25", text(calculator, R.id.txtItemUnitPrice));

		// OK writes price, unit price and quantity back to the form with two decimals each, so
		// quantity 4 comes back as 4.00; the looper is idled before the form is read.
		calculator.findViewById(R.id.btnOk).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("9.00", text(form, R.id.txtPrice));
		assertEquals("2.25", text(form, R.id.txtItemUnitPrice));
		assertEquals("4.00", text(form, R.id.txtItemQuantity));

		// Opened again after the form changed, it starts from the form's new values.
		setText(form, R.id.txtItemQuantity, "2");
		calculator = openCalculator(form);
		assertEquals("2", text(calculator, R.id.txtItemQuantity));
	}

	@Test
	public void priceWithoutAQuantityGivesTheQuantityFromTheUnitPrice() {
		// With quantity 0 the price cannot be split into a unit price, so typing price 3 with unit
		// price 0.5 gives quantity 3 / 0.5 = 6.00 instead.
		PlanItemActivity form = add();
		setText(form, R.id.txtItemUnitPrice, "0.5");
		setText(form, R.id.txtItemQuantity, "0");
		View calculator = openCalculator(form);

		type((TextView) calculator.findViewById(R.id.txtItemPrice), "3");
		assertEquals("6.00", text(calculator, R.id.txtItemQuantity));
	}

	@Test
	public void barcodeResultFillsTheNameAndACancelSaysItFailed() {
		PlanItemActivity form = add();
		form.findViewById(R.id.btnBarcode).performClick();
		IntentForResult scan = shadowOf(form).getNextStartedActivityForResult();
		// The barcode button starts a scanner for result with the SCAN action.
		assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());

		// A successful scan puts the format, a space and the code into the name field and toasts
		// success; a cancel with no data toasts the failure.
		shadowOf(form).receiveResult(scan.intent, Activity.RESULT_OK,
				new Intent().putExtra(Keys.SCAN_RESULT, "4006381333931").putExtra(Keys.SCAN_RESULT_FORMAT, "EAN_13"));
		assertEquals("EAN_13 4006381333931", text(form, R.id.txtItemName));
		assertEquals(form.getString(R.string.inputByBarcodeSucceeded), ShadowToast.getTextOfLatestToast());

		shadowOf(form).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
		assertEquals(form.getString(R.string.inputByBarcodeFailed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void voiceResultFillsTheNameAndACancelSaysItFailed() {
		PlanItemActivity form = add();
		form.findViewById(R.id.btnMicrophone).performClick();
		IntentForResult listen = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.intent.getAction());
		// The microphone button starts speech recognition for result, with inputByVoicePrompt as
		// the prompt.
		assertEquals(form.getString(R.string.inputByVoicePrompt), listen.intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT));

		// Of several recognised phrases, only the first, oat milk, goes into the name field.
		shadowOf(form).receiveResult(listen.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
				RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("oat milk", "goat milk"))));
		assertEquals("oat milk", text(form, R.id.txtItemName));
		assertEquals(form.getString(R.string.inputByVoiceSucceeded), ShadowToast.getTextOfLatestToast());

		shadowOf(form).receiveResult(listen.intent, Activity.RESULT_CANCELED, null);
		assertEquals(form.getString(R.string.inputByVoiceFailed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cameraSaysItIsNotImplemented() {
		PlanItemActivity form = add();
		form.findViewById(R.id.btnCamera).performClick();
		// The camera button's answer is compared against fixed English text, not against a string
		// resource.
		assertEquals("Camera recognition is not implemented yet.", ShadowToast.getTextOfLatestToast());
	}
}
