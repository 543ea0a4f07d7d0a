package net.cyviro.wilmar.tabeladocampeonatobrasileiro_brasileirao;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.example.tabeladocampeonatobrasileiro_brasileirao";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 34;
  public static final String VERSION_NAME = "34";
}
