/*
 * Shows every IV combination that fits the species, dust, CP, HP and powered flag passed in the
 * launching intent. Candidates come from Main.run, and Main.index is called just before it. The
 * screen gives one perfection figure, or a min–max range when there are several results, and
 * builds a tappable card with three stat arcs for each result. The lowest perfection sets the
 * green/red tint and the advice text. Tapping a card opens ivValues with that result's level and
 * stats plus the original inputs. Interstitial pacing uses Universal.adCounter, which ivValues
 * also uses.
 */
package com.garbetec.pokemongoivcalculator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;

import java.util.ArrayList;
import java.util.Random;

public class cpValues extends Activity
{
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cp_values);

		// On API 21 and above the window draws its own status bar background, set here to
		// transparent, and the layout flags let the content extend beneath it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}

		// For a missing key, getInt gives 0 and getBoolean gives false, so a missing CP, HP or
		// flag reaches Main.run as those defaults.
		Bundle extras = getIntent().getExtras();
		String pokemon = extras.getString("pokemon");   
		String dust = extras.getString("dust");
		int cp = extras.getInt("cp");
		int hp = extras.getInt("hp");
		boolean powered = extras.getBoolean("powered");

		// results is final so the card click listeners created below can read it after onCreate
		// returns.
		Main.index();
		final ArrayList<res> results = Main.run(pokemon, dust, cp, hp, powered);

		// The ad check runs once per creation of this screen, before any view is filled.
		showInterstitial();

		// -1 marks "no results". Otherwise perc holds the single result's perfection or, with
		// several results, the lowest one. perc alone drives the colour tint and advice text
		// below.
		double perc = -1;

		TextView percentage = findViewById(R.id.percentage);
		if(results.size() == 0){
			percentage.setText("No IV Values");
		}else if(results.size() == 1){
			perc = findPercentage(results.get(0));
			percentage.setText(""+ String.format("%.2f", perc) + "%");
		}else{
			// minPercentage starts at 100 and maxPercentage at 0, the bounds of findPercentage.
			// For example, results of 71.11 and 82.22 display "71.11% - 82.22%" and set perc to
			// 71.11.
			double minPercentage = 100;
			for(int i = 0; i < results.size(); i++){
				if(findPercentage(results.get(i)) < minPercentage){
					minPercentage = findPercentage(results.get(i));
				}
			}
			perc = minPercentage;
			double maxPercentage = 0;
			for(int i = 0; i < results.size(); i++){
				if(findPercentage(results.get(i)) > maxPercentage){
					maxPercentage = findPercentage(results.get(i));
				}
			}
			percentage.setText(""+ String.format("%.2f", minPercentage) + "% - " + String.format("%.2f", maxPercentage) + "%");
		}
		try{
			// The tryAgain view shows the level of the first result only, and is left unchanged
			// when there are no results.
			TextView tryAgain = findViewById(R.id.tryAgain);
			if(results.size() != 0){
				tryAgain.setText("Level " + results.get(0).level);
			}
		}catch(IndexOutOfBoundsException ex){

		}

		// Dynamic ui generation

		for(int i = 0; i < results.size(); i++){ // for every option
			
			// Each result appends three children to this container in order: the card, a 1dp
			// divider and a 5dp spacer.
			LinearLayout optionsRoot = findViewById(R.id.candels);
			
			LinearLayout option = new LinearLayout(this);
			option.setBackgroundColor(Color.WHITE);
			option.setOrientation(LinearLayout.VERTICAL);
			LayoutParams optionParams = new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT
			);
			option.setLayoutParams(optionParams);
			option.setClickable(true);
			
			TextView valueText = new TextView(this);
			valueText.setBackgroundColor(Color.WHITE);
			valueText.setGravity(Gravity.CENTER_VERTICAL);
			int padd = dpToPx(15);
			valueText.setPadding(padd, padd, padd, 0);
			valueText.setText("Perfection " + String.format("%.2f", findPercentage(results.get(i))) + "%: " + "\nAttack " + results.get(i).att + ", Defence " + results.get(i).def + ", Stamina " + results.get(i).sta);
			valueText.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			// The loop counter is copied into a final local because the anonymous listener can
			// only capture final or effectively final locals.
			final int index = i;
			option.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Stamina travels under the key "spe", which is the key ivValues reads it back
					// from.
					Intent intent = new Intent(cpValues.this, ivValues.class);

					Bundle extras = new Bundle();
					extras.putDouble("level", results.get(index).level);
					extras.putInt("att", results.get(index).att);
					extras.putInt("def", results.get(index).def);
					extras.putInt("spe", results.get(index).sta);
					extras.putString("pokemon", pokemon);
					extras.putString("dust", dust);
					extras.putBoolean("powered", powered);

					intent.putExtras(extras);
					startActivity(intent);
				}
			});
			option.addView(valueText);

			View divider = new View(this);
			divider.setBackgroundColor(Color.parseColor("#E8E8E8"));
			divider.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(1)));
			
			View spacer = new View(this);
			spacer.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(5)));
			
			LinearLayout statsRow = new LinearLayout(this);
			statsRow.setBackgroundColor(Color.WHITE);
			statsRow.setOrientation(LinearLayout.HORIZONTAL);
			LayoutParams rowParams = new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT
			);
			statsRow.setLayoutParams(rowParams);
			statsRow.setGravity(Gravity.CENTER);
			int padd2 = dpToPx(10);
			statsRow.setPadding(padd2, padd2, padd2, padd2);
			
			// Each arc shows one IV as a truncated share of 15. For example, attack 7 gives 46.67,
			// so the arc shows 46.
			ArcProgress attackArc = new ArcProgress(this);
			attackArc.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(70),dpToPx(70)));
			attackArc.setBackgroundColor(Color.WHITE);
			attackArc.setProgress((int)perc(results.get(i).att));
			attackArc.setBottomText("Attack");
			attackArc.setFinishedStrokeColor(Color.parseColor("#F44336"));
			attackArc.setUnfinishedStrokeColor(Color.parseColor("#FFCDD2"));
			attackArc.setTextColor(Color.parseColor("#D32F2F"));
			
			ArcProgress defenseArc = new ArcProgress(this);
			defenseArc.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(70),dpToPx(70)));
			defenseArc.setBackgroundColor(Color.WHITE);
			defenseArc.setProgress((int)perc(results.get(i).def));
			defenseArc.setBottomText("Defense");
			defenseArc.setFinishedStrokeColor(Color.parseColor("#2196F3"));
			defenseArc.setUnfinishedStrokeColor(Color.parseColor("#BBDEFB"));
			defenseArc.setTextColor(Color.parseColor("#303F9F"));
			
			ArcProgress staminaArc = new ArcProgress(this);
			staminaArc.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(70),dpToPx(70)));
			staminaArc.setBackgroundColor(Color.WHITE);
			staminaArc.setProgress((int)perc(results.get(i).sta));
			staminaArc.setBottomText("Stamina");
			staminaArc.setFinishedStrokeColor(Color.parseColor("#9C27B0"));
			staminaArc.setUnfinishedStrokeColor(Color.parseColor("#E1BEE7"));
			staminaArc.setTextColor(Color.parseColor("#512DA8"));
			
			View gap1 = new View(this);
			gap1.setLayoutParams(new ViewGroup.LayoutParams(dpToPx(10),dpToPx(1)));
			
			View gap2 = new View(this);
			gap2.setLayoutParams(new ViewGroup.LayoutParams(dpToPx(10),dpToPx(1)));
			
			statsRow.addView(attackArc);
			statsRow.addView(gap1);
			statsRow.addView(defenseArc);
			statsRow.addView(gap2);
			statsRow.addView(staminaArc);
			
			option.addView(statsRow);
			
			optionsRoot.addView(option);
			optionsRoot.addView(divider);
			optionsRoot.addView(spacer);
		}
		
		RelativeLayout green = findViewById (R.id.green);
		RelativeLayout red = findViewById (R.id.red);
		TextView desc = findViewById(R.id.desc);
		if(perc == -1){
			Log.i("pls", "pls whhyyyyyyyyyy0000 ");
			green.getBackground().setAlpha(0);
			red.getBackground().setAlpha(255);
			desc.setText("0 possible IV combinations found");
		}else{
			// The two alphas always add up to 255. For example, perc 82.22 gives greenAlpha
			// (int)209.66 = 209 and redAlpha 46.
			int greenAlpha = (int) (255 * (perc/100));
			int redAlpha = 255 - greenAlpha;
			Log.i("pls", "pls whhyyyyyyyyyy11111 " + greenAlpha + ", " + redAlpha);
			green.getBackground().setAlpha(greenAlpha);
			red.getBackground().setAlpha(redAlpha);
		}
		
		// The -1 check stops the "0 possible IV combinations" text from being replaced; -1 also
		// matches none of the bands below.
		if(perc != -1 && perc < 50){
			desc.setText("Don't bother leveling up this Pokemon. The IV's are really quite bad & you'd achieve less than half of the possible perfect Pokemon in this species.");
		}
		// The bands run from low to high, and each lower bound equals the previous band's upper
		// bound.
		if(perc >= 50 && perc < 65){
			desc.setText("Not looking good. Look for a Pokemon with better IV's");
		}
		else if(perc >= 65 && perc < 80){
			desc.setText("It's your choice whether you want to level up. This Pokemon doesn't have great IV's, but they aren't that bad either.");
		}	
		else if(perc >= 80 && perc < 90){
			desc.setText("These IV values are pretty good. You could probably power this Pokemon up if you'd like, or wait for a Pokemon with more perfect IV's.");
		}
		else if(perc >= 90 && perc < 95){
			desc.setText("Looks good. Unless you're serious on the best possible IV's, these are as good as any.");
		}
		else if(perc > 95){
			desc.setText("Virtually perfect- level up this Pokemon. The final power will be as high as it can get.");
		}
		
	}

	/**
	 * Perfection is the IV sum over the maximum of 45 (three stats of 15). For example, 15, 10 and
	 * 12 sum to 37, giving 82.22.
	 */
	private double findPercentage(res result){
		int sum = result.att + result.def + result.sta;
		Log.i("I am here", "brand new bit " + sum);
		return (sum/45.0)*100;
	}

	/**
	 * Draws a threshold from 2 to 5. Once Universal.adCounter reaches it, the interstitial held by
	 * MainActivity is shown if loaded, and only then is the counter reset to 0. Until then the
	 * counter keeps growing, so from 5 upward every call qualifies. Example: counter 1 with draw 3
	 * becomes 2; a later draw of 2 is met, so the counter becomes 3, then 0 if the ad showed.
	 */
	private void showInterstitial()
	{
		Random r = new Random(); // 2-5
		int randomNum = r.nextInt(4) + 2;
		if(Universal.adCounter >= randomNum){ // the magic number for the required adcounter
			Universal.adCounter++;
			if(MainActivity.mInterstitialAd.isLoaded()){ // if the loading done
				MainActivity.mInterstitialAd.show();
				Universal.adCounter = 0;
			}
		}else{
			Universal.adCounter++;
		}
	}

	/**
	 * Rounds to the nearest pixel. At density 1.5, 15dp gives 22.5 + 0.5 = 23px.
	 */
	private int dpToPx(int sizeInDp){
		final float scale = this.getResources().getDisplayMetrics().density;
		return (int) (sizeInDp*scale + 0.5f);
	}
	
	/**
	 * Scales one IV from 0–15 to 0–100; for example, 12 gives 80.
	 */
	private double perc(int value){
		return (value/15.0) * 100;
	}
}
