package android.support.v4.b;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the short name under which the app calls the support library's Fragment. Each
 * short member hands on to android.support.v4.app.Fragment (support-fragment 28.0.0).
 */
public class m extends Fragment {

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
    return a(inflater, container, state);
  }

  public View a(LayoutInflater inflater, ViewGroup container, Bundle state) {
    return super.onCreateView(inflater, container, state);
  }

  @Override public void onViewCreated(View view, Bundle state) {
    a(view, state);
  }

  public void a(View view, Bundle state) {
    super.onViewCreated(view, state);
  }

  @Override public void onResume() {
    A();
  }

  public void A() {
    super.onResume();
  }

  @Override public void onDestroyView() {
    d();
  }

  public void d() {
    super.onDestroyView();
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    a(requestCode, permissions, grantResults);
  }

  public void a(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  public FragmentActivity l() { return getActivity(); }

  public Resources m() { return getResources(); }

  public Bundle i() { return getArguments(); }

  public void g(Bundle args) { setArguments(args); }

  public String a(int resId) { return getString(resId); }

  public void a(Intent intent) { startActivity(intent); }

  public r o() { return new r(getChildFragmentManager()); }

  public m p() { return (m) getParentFragment(); }
}
