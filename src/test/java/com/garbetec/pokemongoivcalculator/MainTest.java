/*
 * Checks the engine on searches with known answers. Main.index runs before each test, because run
 * and compute_cp read static tables that start empty. The tests cover whole against half levels by
 * the powered flag, the stamina-first argument order, and the minimum of 10. They also check that
 * an unknown species or dust text finds nothing.
 */
package com.garbetec.pokemongoivcalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

public class MainTest
{
	@Before
	public void index()
	{
		Main.index();
	}

	@Test
	public void wholeLevelsOnlyWhenNotPoweredUp()
	{
		ArrayList<res> results = Main.run("Bulbasaur", "1000", 282, 41, false);
		assertEquals(15, results.size());
		// Level 10.0 comes from slot 18, a whole level that is allowed without powered.
		assertTrue(results.toString().contains("res [level=10.0, att=10, def=12, sta=8]"));
	}

	@Test
	public void halfLevelsOnlyWhenPoweredUp()
	{
		ArrayList<res> results = Main.run("Eevee", "2500", 628, 75, true);
		assertEquals("[res [level=20.5, att=15, def=14, sta=15]]", results.toString());
		assertEquals(0, Main.run("Eevee", "2500", 628, 75, false).size());
	}

	@Test
	public void computeCpTakesStaminaFirstForTheLastSpecies()
	{
		// run sets the species, so the next compute_cp works out Bulbasaur's numbers.
		Main.run("Bulbasaur", "1000", 282, 41, false);
		assertArrayEquals(new int[] {282, 41}, Main.compute_cp(8, 10, 12, 10));
		Main.run("Magikarp", "200", 10, 10, false);
		assertArrayEquals(new int[] {10, 10}, Main.compute_cp(0, 0, 0, 1));
	}

	@Test
	public void unknownSpeciesOrDustMatchNothing()
	{
		assertEquals(0, Main.run("Missingno", "1000", 282, 41, false).size());
		assertEquals(0, Main.run("Bulbasaur", "1234", 282, 41, false).size());
	}
}
