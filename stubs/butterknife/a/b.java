package butterknife.a;

import android.view.View;

import butterknife.internal.Utils;

/**
 * Stand-in for the short name of butterknife.internal.Utils (butterknife 8.8.1); hands on to it.
 */
public final class b {

  private b() {}

  public static <T> T a(View source, int id, String who, Class<T> cls) {
    return Utils.findRequiredViewAsType(source, id, who, cls);
  }

  public static View a(View source, int id, String who) {
    return Utils.findRequiredView(source, id, who);
  }

  public static <T> T b(View view, int id, String who, Class<T> cls) {
    return Utils.castView(view, id, who, cls);
  }
}
