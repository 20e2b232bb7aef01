package com.applovin.c;

/**
 * Stand-in for the AppLovin ad size (ad services are not rebuilt); c is the interstitial size.
 */
public class f {
  public static final f c = new f("INTERSTITIAL");

  public final String label;

  private f(String label) { this.label = label; }
}
