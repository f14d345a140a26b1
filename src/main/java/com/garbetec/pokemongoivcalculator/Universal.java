package com.garbetec.pokemongoivcalculator;

/**
 * Universal class for use in the whole application
 */
public class Universal{
	/**
	 * Shared by both result screens; reset to 0 only when an interstitial is actually shown.
	 */
	public static int adCounter = 1; // counts the amount of times the user has cycled between the activities since last interstitial
}
