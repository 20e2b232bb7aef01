package com.applovin.c;

/**
 * Stand-in for an AppLovin ad (ad services are not rebuilt): a plain local ad of one size.
 */
public class a_2 {
  public final f size;

  public a_2(f size) { this.size = size; }
}
