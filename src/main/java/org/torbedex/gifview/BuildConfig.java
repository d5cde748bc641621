package org.torbedex.gifview;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
