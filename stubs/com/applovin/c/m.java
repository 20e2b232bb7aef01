package com.applovin.c;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AppLovin SDK (ad services are not rebuilt): no network. b(Context) gives the
 * SDK, e() its ad service, and a(size, listener) hands the listener a plain local ad on the main
 * thread.
 */
public class m {

  private static m sdk;

  public static synchronized m b(Context context) {
    if (sdk == null) sdk = new m();
    return sdk;
  }

  public m e() { return this; }

  public void a(final f size, final d listener) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        listener.a(new a_2(size));
      }
    });
  }
}
