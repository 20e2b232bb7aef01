package android.support.v4.b;

import android.support.v4.app.FragmentManager;

/**
 * Stand-in for the short name of the support FragmentManager; hands on to the real one.
 */
public class r {

  private final FragmentManager manager;

  public r(FragmentManager manager) { this.manager = manager; }

  public w a() { return new w(manager.beginTransaction()); }

  public m a(int id) { return (m) manager.findFragmentById(id); }

  public void b() { manager.popBackStack(); }

  public int d() { return manager.getBackStackEntryCount(); }
}
