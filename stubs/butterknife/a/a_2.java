package butterknife.a;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Stand-in for the short name of butterknife's DebouncingOnClickListener; a(View) is doClick.
 */
public abstract class a_2 extends DebouncingOnClickListener {

  @Override public final void doClick(View view) { a(view); }

  public abstract void a(View view);
}
