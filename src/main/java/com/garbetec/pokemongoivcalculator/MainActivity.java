/*
 * Shows the search form and hands a search to the results screen. On creation it starts an ad
 * load, indexes the engine, and fills the species spinner with the map's keys in insertion order.
 * It fills the dust spinner with each distinct cost once, as text. When the starting intent
 * carries extras, the form is filled from them. The button checks that CP and HP were entered,
 * then starts cpValues with the species, dust, CP, HP and powered flag under fixed keys.
 */
package com.garbetec.pokemongoivcalculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * The input screen: species, CP, HP, stardust cost and whether the Pokemon was powered up.
 */
public class MainActivity extends Activity
{
	/** Loaded here and shown by the two result screens. */
	public static InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		// Each creation of this screen replaces the shared ad object and asks it to load again.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.loadAd(new AdRequest.Builder().build());

		// This must run before the species keys are read below.
		Main.index();
		final ArrayList<String> names = new ArrayList<String>(Main.species.keySet());
		final ArrayList<String> dusts = new ArrayList<String>();
		// DUST holds each cost twice in a row, and the contains check keeps the first. That leaves
		// 20 entries, from 200 to 10000, ascending.
		for(int cost : Main.DUST){
			if(!dusts.contains("" + cost)){
				dusts.add("" + cost);
			}
		}

		final Spinner pokemonSpinner = findViewById(R.id.pokemon);
		final Spinner dustSpinner = findViewById(R.id.dust);
		final EditText cpText = findViewById(R.id.cp);
		final EditText hpText = findViewById(R.id.hp);
		final CheckBox poweredBox = findViewById(R.id.powered);
		pokemonSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, names));
		dustSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, dusts));

		// Refine sends the last search back; Done and the launcher send nothing.
		Bundle extras = getIntent().getExtras();
		// These keys must match the ones the search button puts below. A missing int reads as 0.
		if(extras != null){
			pokemonSpinner.setSelection(names.indexOf(extras.getString("pokemon")));
			dustSpinner.setSelection(dusts.indexOf(extras.getString("dust")));
			cpText.setText("" + extras.getInt("cp"));
			hpText.setText("" + extras.getInt("hp"));
			poweredBox.setChecked(extras.getBoolean("powered"));
		}

		Button btnSearch = findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					String cp = cpText.getText().toString();
					String hp = hpText.getText().toString();
					// Only empty fields are caught here, and the numbers are read below with
					// Integer.parseInt.
					if(cp.isEmpty() || hp.isEmpty()){
						Toast.makeText(MainActivity.this, "Enter the CP and HP", Toast.LENGTH_SHORT).show();
						return;
					}
					Intent intent = new Intent(MainActivity.this, cpValues.class);
					Bundle extras = new Bundle();
					extras.putString("pokemon", (String) pokemonSpinner.getSelectedItem());
					// Dust travels as text because run compares it with each cost as a string.
					extras.putString("dust", (String) dustSpinner.getSelectedItem());
					extras.putInt("cp", Integer.parseInt(cp));
					extras.putInt("hp", Integer.parseInt(hp));
					extras.putBoolean("powered", poweredBox.isChecked());
					intent.putExtras(extras);
					startActivity(intent);
				}
			});
	}
}
