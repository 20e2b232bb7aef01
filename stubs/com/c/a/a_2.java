package com.c.a;

import java.security.GeneralSecurityException;

/**
 * Stand-in for the decoder of the strings that SyncController keeps hidden. It decodes nothing:
 * every call is refused, and the caller's own catch handles the refusal.
 */
public final class a_2 {

  private a_2() {}

  public static String a(String key, String text) throws GeneralSecurityException {
    throw new GeneralSecurityException("decoding is not available in this build");
  }
}
