package eu.mitara.kult;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "eu.mitara.kult";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kblueProd";
  public static final int VERSION_CODE = 2010008;
  public static final String VERSION_NAME = "2.1.0";
  public static final String LOG_ON_CRASHLYTICS = "false";
  public static final String ENV = "PRODUCTION";
  public static final String BASE_URL_STAGING = "http://staging-api.example/";
  public static final String BASE_URL = "http://api.example/app/";
  public static final String FLAVOR_customer = "kblue";
  public static final String FLAVOR_env = "prod";
}
