package android.support.v4.b;

import android.support.v4.app.FragmentTransaction;

/**
 * Stand-in for the short name of the support FragmentTransaction; hands on to the real one.
 */
public class w {

  private final FragmentTransaction transaction;

  public w(FragmentTransaction transaction) { this.transaction = transaction; }

  public w a(int enter, int exit, int popEnter, int popExit) {
    transaction.setCustomAnimations(enter, exit, popEnter, popExit);
    return this;
  }

  public w a(int containerId, m fragment) {
    transaction.replace(containerId, fragment);
    return this;
  }

  public w a(String name) {
    transaction.addToBackStack(name);
    return this;
  }

  public int a() { return transaction.commit(); }
}
