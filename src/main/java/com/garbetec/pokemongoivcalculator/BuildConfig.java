package com.garbetec.pokemongoivcalculator;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
