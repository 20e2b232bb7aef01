package com.applovin.adview;

import android.app.Activity;

import com.applovin.c.m;

/**
 * Stand-in for the AppLovin interstitial factory (ad services are not rebuilt).
 */
public class c {
  public static d a(m sdk, Activity activity) { return new d(activity); }
}
