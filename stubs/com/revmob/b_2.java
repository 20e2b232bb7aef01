package com.revmob;

/**
 * Stand-in for the RevMob ad SDK's listener (ad services are not rebuilt). a() reports a started
 * session, a(String) a session error, b() a loaded banner, c() a shown banner, b(String) a banner
 * error; each does nothing unless overridden.
 */
public class b_2 {
  public void a() {}
  public void a(String error) {}
  public void b() {}
  public void c() {}
  public void b(String error) {}
}
