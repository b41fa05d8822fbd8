package com.privedex.craftba2020;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
