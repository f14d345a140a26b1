/*
 * One candidate result: a level plus attack, defence and stamina IVs, read directly as
 * package-private fields by cpValues. toString lists all four.
 */
package com.garbetec.pokemongoivcalculator;

public class res
{
	double level = 0;
	int att = 0;
	int def = 0;
	int sta = 0;
	
	public res(double level, int att, int def, int sta)
	{
		this.level = level;
		this.att = att;
		this.def = def;
		this.sta = sta;
	}
	
	@Override
	public String toString()
	{
		return "res [level=" + level + ", att=" + att + ", def=" + def + ", sta=" + sta + "]";
	}
	
}
