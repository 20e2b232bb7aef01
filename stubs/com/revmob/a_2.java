package com.revmob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the RevMob ad SDK (ad services are not rebuilt): no network, no real ads. A session
 * starts at once and a banner is a plain local view; the listeners are told on the main thread,
 * after the call returns, as an SDK that loads in the background does.
 */
public class a_2 {

  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  /** Starts a session. */
  public static a_2 a(Activity activity, final b_2 listener, String appId) {
    MAIN.post(new Runnable() {
      @Override public void run() {
        listener.a();
      }
    });
    return new a_2();
  }

  /** Makes a banner. */
  public com.revmob.b.b.a_2 a(Activity activity, final b_2 listener) {
    com.revmob.b.b.a_2 banner = new com.revmob.b.b.a_2(activity, listener);
    MAIN.post(new Runnable() {
      @Override public void run() {
        listener.b();
      }
    });
    return banner;
  }
}
