/*
 * Finds every level and IV combination that can explain a species' CP and HP. index splits the
 * flat species text into a map in insertion order and builds a CP-multiplier table covering each
 * half level. run looks up the species and stores it in the shared static current. It then tries
 * every level whose power-up cost, as text, equals the dust argument, and all 16 × 16 × 16 attack,
 * defence and stamina IVs, keeping those whose computed CP and HP equal the inputs. compute_cp
 * reads current, so it answers for the species of the last run. index must run before either
 * method, because both tables start empty.
 */
package com.garbetec.pokemongoivcalculator;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The IV engine behind both result screens, with the game data of October 2016.
 */
public class Main
{
	/** Name, base attack, defence and stamina of each species, in Pokedex order. */
	private static final String SPECIES =
		"Bulbasaur,126,126,90,Ivysaur,156,158,120,Venusaur,198,200,160,Charmander,128,108,78," +
		"Charmeleon,160,140,116,Charizard,212,182,156,Squirtle,112,142,88,Wartortle,144,176,118," +
		"Blastoise,186,222,158,Caterpie,62,66,90,Metapod,56,86,100,Butterfree,144,144,120," +
		"Weedle,68,64,80,Kakuna,62,82,90,Beedrill,144,130,130,Pidgey,94,90,80," +
		"Pidgeotto,126,122,126,Pidgeot,170,166,166,Rattata Alola,92,86,60," +
		"Raticate Alola,146,150,110,Spearow,102,78,80,Fearow,168,146,130,Ekans,112,112,70," +
		"Arbok,166,166,120,Pikachu,124,108,70,Raichu Alola,200,154,120,Sandshrew Alola,90,114,100," +
		"Sandslash Alola,150,172,150,Nidoran♀,100,104,110,Nidorina,132,136,140," +
		"Nidoqueen,184,190,180,Nidoran♂,110,94,92,Nidorino,142,128,122,Nidoking,204,170,162," +
		"Clefairy,116,124,140,Clefable,178,178,190,Vulpix Alola,106,118,76," +
		"Ninetales Alola,176,194,146,Jigglypuff,98,54,230,Wigglytuff,168,108,280,Zubat,88,90,80," +
		"Golbat,164,164,150,Oddish,134,130,90,Gloom,162,158,120,Vileplume,202,190,150," +
		"Paras,122,120,70,Parasect,162,170,120,Venonat,108,118,120,Venomoth,172,154,140," +
		"Diglett Alola,108,86,20,Dugtrio Alola,148,140,70,Meowth Alola,104,94,80," +
		"Persian Alola,156,146,130,Psyduck,132,112,100,Golduck,194,176,160,Mankey,122,96,80," +
		"Primeape,178,150,130,Growlithe,156,110,110,Arcanine,230,180,180,Poliwag,108,98,80," +
		"Poliwhirl,132,132,130,Poliwrath,180,202,180,Abra,110,76,50,Kadabra,150,112,80," +
		"Alakazam,186,152,110,Machop,118,96,140,Machoke,154,144,160,Machamp,198,180,180," +
		"Bellsprout,158,78,100,Weepinbell,190,110,130,Victreebel,222,152,160,Tentacool,106,136,80," +
		"Tentacruel,170,196,160,Geodude Alola,106,118,80,Graveler Alola,142,156,110," +
		"Golem Alola,176,198,160,Ponyta,168,138,100,Rapidash,200,170,130,Slowpoke,110,110,180," +
		"Slowbro,184,198,190,Magnemite,128,138,50,Magneton,186,180,100,Farfetch'd,138,132,104," +
		"Doduo,126,96,70,Dodrio,182,150,120,Seel,104,138,130,Dewgong,156,192,180," +
		"Grimer Alola,124,110,160,Muk Alola,180,188,210,Shellder,120,112,60,Cloyster,196,196,100," +
		"Gastly,136,82,60,Haunter,172,118,90,Gengar,204,156,120,Onix,90,186,70," +
		"Drowzee,104,140,120,Hypno,162,196,170,Krabby,116,110,60,Kingler,178,168,110," +
		"Voltorb,102,124,80,Electrode,150,174,120,Exeggcute,110,132,120," +
		"Exeggutor Alola,232,164,190,Cubone,102,150,100,Marowak Alola,140,202,120," +
		"Hitmonlee,148,172,100,Hitmonchan,138,204,100,Lickitung,126,160,180,Koffing,136,142,80," +
		"Weezing,190,198,130,Rhyhorn,110,116,160,Rhydon,166,160,210,Chansey,40,60,500," +
		"Tangela,164,152,130,Kangaskhan,142,178,210,Horsea,122,100,60,Seadra,176,150,110," +
		"Goldeen,112,126,90,Seaking,172,160,160,Staryu,130,128,60,Starmie,194,192,120," +
		"Mr. Mime,154,196,80,Scyther,176,180,140,Jynx,172,134,130,Electabuzz,198,160,130," +
		"Magmar,214,158,130,Pinsir,184,186,130,Tauros,148,184,150,Magikarp,42,84,40," +
		"Gyarados,192,196,190,Lapras,186,190,260,Ditto,110,110,96,Eevee,114,128,110," +
		"Vaporeon,186,168,260,Jolteon,192,174,130,Flareon,238,178,130,Porygon,156,158,130," +
		"Omanyte,132,160,70,Omastar,180,202,140,Kabuto,148,142,60,Kabutops,190,190,120," +
		"Aerodactyl,182,162,160,Snorlax,180,180,320,Articuno,198,242,180,Zapdos,232,194,180," +
		"Moltres,242,194,180,Dratini,128,110,82,Dragonair,170,152,122,Dragonite,250,212,182," +
		"Mewtwo,284,202,212,Mew,220,220,200";

	/** CP multiplier of each whole level, 1 to 40. */
	private static final double[] CPM = {0.094, 0.16639787, 0.21573247, 0.25572005, 0.29024988,
		0.3210876, 0.34921268, 0.3752356, 0.39956728, 0.4225, 0.44310755, 0.4627984, 0.48168495,
		0.49985844, 0.51739395, 0.5343543, 0.5507927, 0.5667545, 0.5822789, 0.5974, 0.6121573,
		0.6265671, 0.64065295, 0.65443563, 0.667934, 0.6811649, 0.69414365, 0.7068842, 0.7193991,
		0.7317, 0.7377695, 0.74378943, 0.74976104, 0.7556855, 0.76156384, 0.76739717, 0.7731865,
		0.77893275, 0.784637, 0.7903};

	/** Stardust that one power-up costs at each whole level, 1 to 40 (the same at L and L + 0.5). */
	static final int[] DUST = {200, 200, 400, 400, 600, 600, 800, 800, 1000, 1000, 1300, 1300,
		1600, 1600, 1900, 1900, 2200, 2200, 2500, 2500, 3000, 3000, 3500, 3500, 4000, 4000, 4500,
		4500, 5000, 5000, 6000, 6000, 7000, 7000, 8000, 8000, 9000, 9000, 10000, 10000};

	/** The species by name, in Pokedex order. */
	static final LinkedHashMap<String, pokemon> species = new LinkedHashMap<String, pokemon>();

	/** CP multiplier of levels 1, 1.5, 2 ... 40. */
	private static final double[] multipliers = new double[CPM.length * 2 - 1];

	/** The species of the last run, which compute_cp uses. */
	private static pokemon current;

	public static void index()
	{
		// The text is read in groups of four fields: name, then base attack, defence and stamina.
		// The field count must be a multiple of four, and names must hold no comma. A repeat call
		// replaces each entry under the same key and recomputes the same multipliers.
		String[] fields = SPECIES.split(",");
		for(int i = 0; i < fields.length; i += 4){
			species.put(fields[i], new pokemon(fields[i], Integer.parseInt(fields[i + 1]),
					Integer.parseInt(fields[i + 2]), Integer.parseInt(fields[i + 3])));
		}
		// There are 79 slots, and slot i is level 1 + i / 2. For even i, low and high are the same
		// whole-level value c, and the root mean square of c and c is c itself. For odd i it
		// blends the two neighbours, so slot 39 combines CPM[19] and CPM[20] to give level 20.5.
		for(int i = 0; i < multipliers.length; i++){
			double low = CPM[i / 2];
			double high = CPM[(i + 1) / 2];
			multipliers[i] = Math.sqrt((low * low + high * high) / 2);
		}
	}

	/**
	 * Every level and IV combination of the species that gives this CP and HP at a level whose
	 * power-up costs the given dust; half levels only when the Pokemon was powered up.
	 */
	public static ArrayList<res> run(String pokemon, String dust, int cp, int hp, boolean powered)
	{
		ArrayList<res> results = new ArrayList<res>();
		// current is set even when the name is unknown, so after such a run it is null.
		current = species.get(pokemon);
		if(current == null){
			return results;
		}
		for(int i = 0; i < multipliers.length; i++){
			// A half level costs the same dust as the whole level below it, through DUST[i / 2].
			// For "2500", DUST entries 18 and 19 match, giving slots 36 to 39, which are levels
			// 19, 19.5, 20 and 20.5. Without powered, only 19 and 20 are left. Text such as "1234"
			// matches no slot, so the list stays empty.
			if((i % 2 == 1 && !powered) || !String.valueOf(DUST[i / 2]).equals(dust)){
				continue;
			}
			double level = 1 + i / 2.0;
			// Results come out ordered by level, then attack, defence and stamina, each ascending.
			for(int att = 0; att <= 15; att++){
				for(int def = 0; def <= 15; def++){
					for(int sta = 0; sta <= 15; sta++){
						// Stamina comes first here, unlike the att, def, sta order of res.
						int[] stats = compute_cp(sta, att, def, level);
						if(stats[0] == cp && stats[1] == hp){
							results.add(new res(level, att, def, sta));
						}
					}
				}
			}
		}
		return results;
	}

	/**
	 * CP and HP of the last run's species at this level with these IVs, stamina first.
	 */
	public static int[] compute_cp(int sta, int att, int def, double level)
	{
		// The level is turned back into its slot, so 20.5 gives (19.5 × 2) = 39. A level outside 1
		// to 40 falls outside the table.
		double m = multipliers[(int) Math.round((level - 1) * 2)];
		double stamina = current.base_sta + sta;
		// Bulbasaur (126, 126, 90) with IVs 10, 12, 8 at level 10 uses m = 0.4225. That gives 136
		// × √138 × √98 × 0.1785 / 10 ≈ 282.3, floored to 282.
		int cp = (int) Math.floor((current.base_atk + att) * Math.sqrt(current.base_def + def)
				* Math.sqrt(stamina) * m * m / 10);
		int hp = (int) Math.floor(stamina * m);
		// Both values are raised to at least 10. Magikarp at level 1 with zero IVs computes CP 2
		// and HP floor(40 × 0.094) = 3, and both become 10.
		return new int[] {Math.max(10, cp), Math.max(10, hp)};
	}
}
