/*
 * Shows one randomly chosen health tip for the food group index carried in the launching intent,
 * together with that group's image. It also gives the ad view a keyword list that ends with the
 * group's name. Tapping the pyramid image closes the screen.
 */
package com.zensanex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.admob.android.ads.AdListener;
import com.admob.android.ads.AdView;
import com.admob.android.ads.SimpleAdListener;
import com.zensanex.R;
import com.zensanex.adapters.PlanItemAdapter;

import java.util.Random;

public class SuggestionActivity extends BaseZensanexActivity implements AdListener {

	private View.OnClickListener doneClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.suggestion);
		
		Intent intent = getIntent();
		// With no index in the intent, 0 is used, and the default branch below then picks the
		// tipOthers array.
		int foodGroupIndex = intent.getIntExtra(Keys.FOODGROUP_INDEX, 0);
		
		String[] tips;
		switch (foodGroupIndex) {
		case 1: 
			tips = getResources().getStringArray(R.array.tipDairy);
			break;
		case 2: 
			tips = getResources().getStringArray(R.array.tipFruits);
			break;
		case 6: 
			tips = getResources().getStringArray(R.array.tipVegetables);
			break;
		case 5: 
			tips = getResources().getStringArray(R.array.tipMeatBeans);
			break;
		case 3: 
			tips = getResources().getStringArray(R.array.tipGrains);
			break;
		case 4: 
			tips = getResources().getStringArray(R.array.tipOilsNuts);
			break;
		default: 
			tips = getResources().getStringArray(R.array.tipOthers);
		}

		Random generator = new Random();
		// The chosen tip array must not be empty, since nextInt needs a positive bound; for an
		// array of 5 tips, idx lies in 0 to 4.
		int idx = generator.nextInt(tips.length);
		String personalHealthTip = tips[idx]; 
		
		TextView tip = (TextView)findViewById(R.id.txtSuggestion);
		tip.setText("Tip: " + personalHealthTip);
		
		ImageView image = (ImageView)findViewById(R.id.imgFoodGroup);
		image.setImageDrawable(getResources().getDrawable(PlanItemAdapter.getMappedImageResource(foodGroupIndex)));
		
		image = (ImageView)findViewById(R.id.imgPyramid);
		image.setOnClickListener(doneClickListener);
		
		// Each ad keyword is followed by a comma, and the food group name comes last, giving for
		// example "a,b,Fruits" with no trailing comma.
		StringBuilder sb = new StringBuilder();
		for (String keyword : getResources().getStringArray(R.array.adKeywords)) {
			sb.append(keyword);
			sb.append(',');
		}
		// The intent index is used directly as the position in foodGroups, so it must lie within
		// that array.
		sb.append(getResources().getStringArray(R.array.foodGroups)[foodGroupIndex]);
		AdView adspace = (AdView)findViewById(R.id.adspace);
		adspace.setAdListener(new SuggestionAdListener());
		adspace.setKeywords(sb.toString());
	}
	

	/**
	 * Each callback only forwards to the SimpleAdListener implementation.
	 */
	private class SuggestionAdListener extends SimpleAdListener {
		@Override
		public void onFailedToReceiveAd(AdView adView) {
			super.onFailedToReceiveAd(adView);
		}

		@Override
		public void onFailedToReceiveRefreshedAd(AdView adView) {
			super.onFailedToReceiveRefreshedAd(adView);
		}

		@Override
		public void onReceiveAd(AdView adView) {
			super.onReceiveAd(adView);
		}

		@Override
		public void onReceiveRefreshedAd(AdView adView) {
			super.onReceiveRefreshedAd(adView);
		}
	}
	
	@Override
	public void onFailedToReceiveAd(AdView adView) {
		Log.d(TAG, "onFailedToReceiveAd");
	}

	@Override
	public void onFailedToReceiveRefreshedAd(AdView adView) {
		Log.d(TAG, "onFailedToReceiveRefreshedAd");		
	}

	@Override
	public void onReceiveAd(AdView adView) {
		Log.d(TAG, "onReceiveAd");
	}

	@Override
	public void onReceiveRefreshedAd(AdView adView) {
		Log.d(TAG, "onReceiveRefreshedAd");
	}
}
