package apps.powdercode.frogvolley;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
