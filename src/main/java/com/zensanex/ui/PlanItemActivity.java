package com.zensanex.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.motally.app.android.MoTracker;
import com.zensanex.R;
import com.zensanex.data.PlanItemRepository;
import com.zensanex.data.objects.PlanItem;

import java.util.ArrayList;

/**
 * Adds or edits one plan item. A "planItemId" extra means an existing item is being edited, while
 * a "planId" alone means a new item is created for that plan.
 */
public class PlanItemActivity extends BaseZensanexActivity {
	/**
	 * The three request codes must stay distinct because onActivityResult switches on them. The
	 * dialog id lives in a separate namespace.
	 */
	protected static final int CAMERA_SCAN_PLANITEM = 1;
	protected static final int BARCODE_SCAN_PLANITEM = 0;
	protected static final int VOICE_SCAN_PLANITEM = 2;
	protected static final int DIALOG_PRICE_CALCULATOR = 0;
	private PlanItemRepository planItemRepository;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
 
        planItemRepository = new PlanItemRepository(this);

		switch (getActionType()) {
	        case Edit:
	           
	        	setContentView(R.layout.planitem_edit);
	        	findViewById(R.id.txtItemName).requestFocus();
	    	    findViewById(R.id.btnSubmit).setOnClickListener(editSubmitClickHandler);
	    	    findViewById(R.id.btnCamera).setOnClickListener(cameraClickHandler);
	    	    findViewById(R.id.btnBarcode).setOnClickListener(barcodeClickHandler);
	    	    findViewById(R.id.btnMicrophone).setOnClickListener(microphoneClickHandler);
	    	    findViewById(R.id.btnDelete).setOnClickListener(deleteClickHandler);
	    	    findViewById(R.id.txtPrice).setOnClickListener(priceClickHandler);
	    	    
				// If editing an existing plan item
	    	    if (getIntent().hasExtra(Keys.PlanItemId)) {
					load();
	    	    }
	    	    // If adding a new plan item
	    	    else {	  
	    	    	// A new item has no "planItemId" to delete.
	    	    	findViewById(R.id.btnDelete).setVisibility(View.GONE); // Remove delete button since it is meaningless without context
	    	    }
	    	    // Suggests names from stored plan items as the user types.
	    	    planItemRepository.bind((AutoCompleteTextView)findViewById(R.id.txtItemName), "name", R.id.txtAutoCompleteRow);
		        break;
		    case View:
	            setContentView(R.layout.planitem_view);
	            break;
		}
     }
	
 	/*
 	 *  Event Handlers
 	 */

 	private DialogInterface.OnDismissListener priceDismissListener = new DialogInterface.OnDismissListener() {
 		  // Dialog.cancel() also dismisses the dialog, so this copy-back runs whether the
 		  // calculator is closed or cancelled.
 		  public void onDismiss(DialogInterface dialog) {
 			  PriceCalculatorDialog priceCalc = (PriceCalculatorDialog) dialog;
 			 ((TextView)PlanItemActivity.this.findViewById(R.id.txtPrice)).setText(priceCalc.getPriceString());
 			 ((TextView)PlanItemActivity.this.findViewById(R.id.txtItemUnitPrice)).setText(priceCalc.getUnitPriceString());
 			 ((TextView)PlanItemActivity.this.findViewById(R.id.txtItemQuantity)).setText(priceCalc.getQuantityString());
 			 removeDialog(DIALOG_PRICE_CALCULATOR);
 		  }
 	};

 	private DialogInterface.OnCancelListener priceCancelListener = new DialogInterface.OnCancelListener() {
 		public void onCancel(DialogInterface dialog) {
 		}
	};
	 // Define the price click event handler
	public View.OnClickListener priceClickHandler = new View.OnClickListener() {
	  public void onClick(View v) {
		  MoTracker.trackAction("Calculating price of plan item", this.getClass().getName());
		  PlanItemActivity.this.showDialog(DIALOG_PRICE_CALCULATOR);
	  }
	};
	
	/**
	 * Managed dialogs are created once per id and reused by later showDialog calls, so the price
	 * dialog is removed when it closes and each opening bundles the form's current values.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
	    Dialog dialog;
	    switch(id) {
	    case DIALOG_PRICE_CALCULATOR:  		    	
	    	PriceCalculatorDialog priceCalc = new PriceCalculatorDialog(this);   
	        priceCalc.setTitle(R.string.headingPriceCalculator);
	        priceCalc.setOnDismissListener(priceDismissListener);
	        priceCalc.setOnCancelListener(priceCancelListener);
	        
	        //Serialize and pass fields to dialog
	        Bundle priceRetrievedBundle = new Bundle();
	        priceRetrievedBundle.putString(Keys.PRICE, ((TextView)PlanItemActivity.this.findViewById(R.id.txtPrice)).getText().toString());
	        priceRetrievedBundle.putString(Keys.UNIT_PRICE, ((TextView)PlanItemActivity.this.findViewById(R.id.txtItemUnitPrice)).getText().toString());
	        priceRetrievedBundle.putString(Keys.QUANTITY, ((TextView)PlanItemActivity.this.findViewById(R.id.txtItemQuantity)).getText().toString());
	        priceCalc.setData(priceRetrievedBundle);
	        
	        dialog = priceCalc;
	        break;

	    default:
	        // Unknown ids get no dialog.
	        dialog = null;
	    }
	    return dialog;
	}

	// Define the submit button click event handler
	public View.OnClickListener editSubmitClickHandler = new View.OnClickListener() {
	    public void onClick(View v) {
			MoTracker.trackAction("Submitting plan item", this.getClass().getName());
	    	
			PlanItem planItem;
			
			//If it is an existing plan item
			if (PlanItemActivity.this.getIntent().hasExtra(Keys.PlanItemId)) {
				planItem = planItemRepository.getById(PlanItemActivity.this.getIntent().getIntExtra(Keys.PlanItemId, 0));
				planItem.getFromPlanItemView(PlanItemActivity.this.findViewById(R.id.pnlPlanItem));
			}
			
			//If it is a new plan item
			else if (PlanItemActivity.this.getIntent().hasExtra(Keys.PlanId)) {
				planItem = new PlanItem(PlanItemActivity.this.getIntent().getIntExtra(Keys.PlanId, 0));
				planItem.getFromPlanItemView(PlanItemActivity.this.findViewById(R.id.pnlPlanItem));
				
				//Only save a new plan item whose name was entered
				if (!planItem.isItemNameDirty()) {
					Toast.makeText(PlanItemActivity.this, getResources().getString(R.string.itemAddFailed), Toast.LENGTH_SHORT).show();
					return;
				}
			}
			else {
				// Without either extra there is neither an item to update nor a plan to attach a
				// new item to.
				throw new IllegalArgumentException("PlanId foreign key not available in Plan Item activity when submitted to be saved.");
			}
			
			//Store the plan item
			planItemRepository.save(planItem);
			
	    	// The calling plan screen reloads on RESULT_OK, so no data needs to be returned.
	    	setResult(RESULT_OK);
	    	finish();//this kills this activity and passes control back to Activity that called it
	    }
	};
	
	// Define the camera button click event handler
	public View.OnClickListener cameraClickHandler = new View.OnClickListener() {
		  public void onClick(View v) {
			  MoTracker.trackAction("Using camera", this.getClass().getName());
			    
              Toast.makeText(PlanItemActivity.this, "Camera recognition is not implemented yet.", Toast.LENGTH_SHORT).show();
		  }
	};
	 
	 // Define the barcode click event handler
	public View.OnClickListener barcodeClickHandler = new View.OnClickListener() {
		  public void onClick(View v) {
			  MoTracker.trackAction("Using barcode scanner", this.getClass().getName());
			    
			  Intent barcodeIntent = new Intent("com.google.zxing.client.android.SCAN");
			  PlanItemActivity.this.startActivityForResult(barcodeIntent, BARCODE_SCAN_PLANITEM);	
		  }
	};
	
	 // Define the microphone click event handler
	public View.OnClickListener microphoneClickHandler = new View.OnClickListener() {
	  public void onClick(View v) {
		  MoTracker.trackAction("Using voice transcription", this.getClass().getName());
		  
		  Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		  voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
		  voiceIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getResources().getString(R.string.inputByVoicePrompt));
		  startActivityForResult(voiceIntent, VOICE_SCAN_PLANITEM);	
	  }
	};
	
	 // Define the delete button click event handler
	public View.OnClickListener deleteClickHandler = new View.OnClickListener() {		
		  public void onClick(View v) {
			  MoTracker.trackAction("Deleting plan item", this.getClass().getName());
			    
		  
			  // The delete button is shown only when editing, so "planItemId" is expected here.
			  int planItemId = PlanItemActivity.this.getIntent().getIntExtra(Keys.PlanItemId, 0);
			  // The item is fetched before deletion so its name is still available for the toast.
			  PlanItem item = planItemRepository.getById(planItemId);
			  planItemRepository.delete(planItemId);

			  //Report to the user
			  Toast.makeText(PlanItemActivity.this, item.getItemName() + " " + getResources().getString(R.string.itemDeleted), Toast.LENGTH_SHORT).show();
			  
			  setResult(RESULT_OK);
		      finish();
		  }
	};
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
 		
		// These defaults apply to any result or request code not handled below, which produces the
		// unexpectedResult toast.
		String inputResults = "";
		int responseStringId = R.string.unexpectedResult;
		
		//If result came OK 
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case BARCODE_SCAN_PLANITEM: //Barcode
					responseStringId = R.string.inputByBarcodeSucceeded;
					String contents = data.getStringExtra(Keys.SCAN_RESULT);
					String format = data.getStringExtra(Keys.SCAN_RESULT_FORMAT);
                    
					//TODO: Include logic to handle UPC barcode lookup to retrieve product name to previous to standard database lookup
					inputResults = format + " " + contents;
	    			 break;
				case CAMERA_SCAN_PLANITEM: //Camera
					responseStringId = R.string.inputByCameraSucceeded;
					//TODO: Integrate camera text recognition here and populate below 
					inputResults = "";
					break;
				case VOICE_SCAN_PLANITEM: //Microphone
					responseStringId = R.string.inputByVoiceSucceeded;
					ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
					// An empty match list yields an empty name. Control then falls into default,
					// which only breaks.
					inputResults = matches.isEmpty() ? "" : matches.get(0); //Get first result as most probable
				default:
					break;
			}
			
			//Populate the input box with results of scan
			TextView nameField = (TextView)findViewById(R.id.txtItemName); 
			// Replaces whatever name was typed with the captured text.
			nameField.setText(inputResults);
			
		}
		else if (resultCode == RESULT_CANCELED) {
			switch (requestCode) {
				case BARCODE_SCAN_PLANITEM: 
	   			 	responseStringId = R.string.inputByBarcodeFailed;
	    			break;
				case CAMERA_SCAN_PLANITEM: 
		   			responseStringId = R.string.inputByCameraFailed;
	    			break;
				case VOICE_SCAN_PLANITEM:  
		   			responseStringId = R.string.inputByVoiceFailed;
				default:
					break;
			}

		}
		// A toast is shown for every returning request, whether it succeeded, was cancelled, or
		// was unexpected.
		Toast.makeText(this, getResources().getString(responseStringId), Toast.LENGTH_SHORT).show();
	} 
	
	// This method is applicable only for edits to existing items
	private void load() {
  		int planItemId = getIntent().getIntExtra(Keys.PlanItemId, 0);
		PlanItem item = planItemRepository.getById(planItemId);
		item.putIntoPlanItemView(findViewById(R.id.pnlPlanItem));
	}
	
}
