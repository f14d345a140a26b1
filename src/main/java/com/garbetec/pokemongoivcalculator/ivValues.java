/*
 * Shows how one candidate IV set, received from cpValues with its level, compares with all-zero
 * and all-15 IVs at the same level. CP and HP for each come from Main.compute_cp, with index 0
 * shown as CP and index 1 as HP. Refine sends the candidate's computed CP and HP back to
 * MainActivity together with the species, dust and powered flag. Done opens MainActivity with no
 * extras. The review text opens a market search link.
 */
package com.garbetec.pokemongoivcalculator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;

public class ivValues extends Activity
{
    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.iv_values);
        
        // On API 21 and above the status bar is painted solid green.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#4CAF50"));
        }
        
		// Runs the ad check before the extras are read; the counter is shared with cpValues, so
		// each of the two screens advances the same count.
		showInterstitial();
        
        Bundle extras = getIntent().getExtras();
		double level = extras.getDouble("level");   
		int att = extras.getInt("att");
		int def = extras.getInt("def");
		// Stamina is read from "spe", the key cpValues writes it under.
		int sta = extras.getInt("spe");
		final String pokemon = extras.getString("pokemon");   
		final String dust = extras.getString("dust");
		final boolean powered = extras.getBoolean("powered");
		
		// The three calls at the same level give the floor, the candidate's values and the ceiling
		// for that level.
		final int[] baseCp = Main.compute_cp(0, 0, 0, level);
		// Stamina goes first here, unlike the att/def/sta order used elsewhere in this class.
		final int[] yourCp = Main.compute_cp(sta, att, def, level);
		final int[] topCp = Main.compute_cp(15, 15, 15, level);
		
		TextView baseText = findViewById(R.id.base);
		TextView yourText = findViewById(R.id.your);
		TextView topText = findViewById(R.id.top);
		
		Log.i("I am here", "hi iiiihuggggbhjbbhaaan " + att + ", " + def + ", " + sta + ", " + baseCp[0] + ", " + baseCp[1]);
		baseText.setText("Attack 0, Defence 0, Stamina 0, \nCP " + baseCp[0] + ", HP " + baseCp[1]);
		yourText.setText("Attack " + att + ", Defence " + def + ", Stamina " + sta + " \nCP " + yourCp[0] + ", HP " + yourCp[1]);
		topText.setText("Attack 15, Defence 15, Stamina 15, \nCP " + topCp[0] + ", HP " + topCp[1]);
		
		// Any exception thrown while building or starting the intent is caught and ignored, so a
		// failed tap leaves this screen as it is.
		Button btnRefine = findViewById(R.id.btnRefine);
		btnRefine.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{	
						Intent intent = new Intent(ivValues.this, MainActivity.class);	
						Bundle extras = new Bundle();
						extras.putInt("cp", yourCp[0]);
						extras.putInt("hp", yourCp[1]);
						extras.putString("pokemon", pokemon);
						extras.putString("dust", dust);
						extras.putBoolean("powered", powered);
						intent.putExtras(extras);
						startActivity(intent);
					}
					catch(Exception e)
					{
					}
				}
			});
			
		// MainActivity is started without extras here, unlike Refine.
		Button btnDone = findViewById(R.id.btnDone);
		btnDone.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(ivValues.this, MainActivity.class);
					startActivity(intent);
				}
			});
			
		TextView rev = findViewById(R.id.rev);
		rev.setText("PS: Thanks for using my app! If you can, please support by leaving a rating or review (with suggestions). Click me!\nThanks lots, love you <3");
		rev.setOnClickListener(new View.OnClickListener()
            {
				@Override
				public void onClick(View v)
				{
					// A market: scheme link, which needs an app on the device that handles it;
					// without one the tap does nothing.
					String myUrl = "market://search?q=pname:com.garbetec.pokemongoivcalculator";
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl));
					try {
						startActivity(i);
					} catch (ActivityNotFoundException e) {
					}
				}
			});
    }
	

	/**
	 * Same pacing as in cpValues: the threshold is drawn from 2 to 5 against the shared counter,
	 * which is reset to 0 only when a loaded ad is shown.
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
	
}
