package cute.bear.teddy.icon.pack.launcher;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "cute.bear.teddy.icon.pack.launcher";
  public static final String VERSION_SUFFIX = "";
  public static final String VERSION_NAME = "1.1.6";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10106;
}
