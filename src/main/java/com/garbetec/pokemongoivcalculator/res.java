package com.garbetec.pokemongoivcalculator;

/**
 * One matching outcome: a level together with the attack, defence and stamina IVs.
 */
public class res
{
	double level = 0;
	int att = 0;
	int def = 0;
	/**
	 * Holds the stamina IV, displayed as "Stamina".
	 */
	int spe = 0;
	
	public res(double level2, int att2, int def2, int spe2)
	{
		level = level2;
		att = att2;
		def = def2;
		spe = spe2;
	}
	
	@Override
	public String toString()
	{
		return "res [level=" + level + ", att=" + att + ", def=" + def + ", spe=" + spe + "]";
	}
	
}
