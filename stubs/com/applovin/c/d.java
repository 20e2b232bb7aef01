package com.applovin.c;

/**
 * Stand-in for the AppLovin ad load listener (ad services are not rebuilt): a(ad) on a loaded ad,
 * a(int) with an error code.
 */
public interface d {
  void a(a_2 ad);

  void a(int errorCode);
}
