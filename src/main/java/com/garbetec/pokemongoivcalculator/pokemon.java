/*
 * Holds a species name, base attack, defence and stamina, and an evolution name. Both constructors
 * overwrite the name and stat defaults; only the five-argument one sets evolution, which otherwise
 * stays "unknown".
 */
package com.garbetec.pokemongoivcalculator;

public class pokemon
{

	String name = "unknown";
	int base_atk = 114;
	int base_def = 128;
	int base_sta = 110;
	String evolution = "unknown";
	
	public pokemon(String n, int att, int def, int sta)
	{
		name = n;
		base_atk = att;
		base_def = def;
		base_sta = sta;
	}
	
	public pokemon(String n, int att, int def, int sta, String e)
	{
		name = n;
		base_atk = att;
		base_def = def;
		base_sta = sta;
		evolution = e;
	}
	
}
