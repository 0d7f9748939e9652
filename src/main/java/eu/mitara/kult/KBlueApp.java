/*
 * Sets up process-wide services when the application starts and exposes feature switches read from
 * Firebase Remote Config. onCreate stores the instance returned by getContext, then in order turns
 * on crash reporting and logging, registers a network-change receiver, starts Paper storage,
 * builds the Retrofit HTTP stack whose KBlueApi client lands in a static field, creates
 * notification channels, starts remote config and initialises the BLE scanner. The feature getters
 * read whichever remote config values are active at call time and fall back to the XML defaults
 * until a fetch has been activated. The receiver registered in onCreate is unregistered in
 * onTerminate.
 */
package eu.mitara.kult;

import android.content.IntentFilter;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.GsonBuilder;
import com.mitara.kult.ble.scanner.BleScanner;
import com.omnys.logs.Logs;

import eu.mitara.kult.database.entities.GenericObjectEntity;
import eu.mitara.kult.element.Thermostat;
import eu.mitara.kult.firebase.NotificationChannelManager;
import eu.mitara.kult.http.AuthTokenInterceptor;
import eu.mitara.kult.http.KBlueApi;
import eu.mitara.kult.http.RetrofitModule;
import eu.mitara.kult.network.NetworkReceiver;
import eu.mitara.kult.utility.Common;
import eu.mitara.kult.utility.ThermostatMeasurements;
import eu.mitara.kult.utility.VariantSpecificConstants;

import io.paperdb.Paper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import timber.log.Timber;

public class KBlueApp extends MultiDexApplication {

    /**
     * Assigned only at the start of onCreate and never cleared, so getContext returns null before
     * then.
     */
    static private KBlueApp instance;

    /**
     * Both are assigned in onCreate and stay null until it runs.
     */
    public static KBlueApi kBlueApi;
    public static RetrofitModule retrofitModule;

    protected FirebaseRemoteConfig mFirebaseRemoteConfig;

    public static KBlueApp getContext(){
        return instance;
    }

    NetworkReceiver receiver = new NetworkReceiver();

    @Override
    public void onCreate() {
        // Assigned before super.onCreate so getContext already returns this application to
        // anything run during the rest of startup.
        instance = this;
        super.onCreate();

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        Logs.Companion.initialize(this, BuildConfig.DEBUG);

        // register broadcast receiver to notify network availability changes
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(receiver, filter);

        Paper.init(this);

        File cacheFile = new File(getCacheDir(), "responses");

        AuthTokenInterceptor authTokenInterceptor = new AuthTokenInterceptor();

        // Responses are cached in a "responses" folder under the app cache dir, capped at 50 *
        // 1024 * 1024 = 52,428,800 bytes, and bodies are logged at BODY level. The base URL comes
        // from getApiBaseUrl, so the system property must be set before this point to take effect.
        retrofitModule = new RetrofitModule(
                HttpLoggingInterceptor.Level.BODY,
                cacheFile,
                50 * 1024 * 1024,
                getApiBaseUrl(),
                authTokenInterceptor);

        // toPattern hands back the pattern text itself, so the locale does not change the format
        // Gson uses to read and write dates, including the numeric zone offset from Z.
        String dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                .toPattern();

        Retrofit gkRetrofit =
                retrofitModule.create(
                        new GsonBuilder().setDateFormat(dateFormat).create());

        kBlueApi = gkRetrofit.create(KBlueApi.class);

        // Create channel to show notifications.
        NotificationChannelManager.createChannels(this);

        // mFirebaseRemoteConfig is set only inside this call, so the feature getters below must
        // not be called before onCreate reaches this line.
        initRemoteConfig();

        BleScanner.Companion.init(VariantSpecificConstants.bleConstants);
    }

    private void initRemoteConfig() {
        // remote config
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A fetch is allowed at most once per 3600 seconds (one hour); within that window
        // fetchAndActivate keeps the cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // The fetch runs asynchronously; on success the listener only logs whether new values were
        // activated, and a failed fetch is ignored, leaving earlier or default values in use.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        boolean updated = task.getResult();
                        Timber.d("FETCH AND ACTIVATE: Config params updated: %s", updated);
                    }
                });
    }

    public boolean multiPlantEnabled() {
        String remoteValue = mFirebaseRemoteConfig.getString("Kblue_MyTherm_features_multiPlant");
        // The flag counts as on only when the string equals ACTIVE ignoring case, e.g. "active" or
        // "Active"; an empty or any other value means off.
        return (remoteValue != null && !remoteValue.isEmpty() && remoteValue.toUpperCase().equals("ACTIVE"));
    }

    public boolean geoFencingEnabled() {
        String remoteValue = mFirebaseRemoteConfig.getString("Kblue_MyTherm_features_geofencing");
        return (remoteValue != null && !remoteValue.isEmpty() && remoteValue.toUpperCase().equals("ACTIVE"));
    }

    public long getParamsPollingPeriodMs() {
        long remoteValue = mFirebaseRemoteConfig.getLong("Kblue_MyTherm_params_polling_period_ms");
        // A value of 0 becomes 5000 ms, and anything below 1000, negatives included, is raised to
        // 1000; e.g. 300 gives 1000 while 8000 stays 8000.
        if (remoteValue == 0)
            remoteValue = 5000;
        else if (remoteValue < 1000)
            remoteValue = 1000;
        return remoteValue;
    }

    public boolean getThermV2RegistrationEnabled() {
        return mFirebaseRemoteConfig.getBoolean("Kblue_MyTherm_thermV2_registration_enabled");
    }

    /**
     * Returns false when geofencing is off globally. Otherwise it returns true when the list is
     * null or empty, or when none of its objects belong to plantId. For a plant with objects it
     * returns true only if at least one of them, rebuilt as a Thermostat from
     * Common.plantsMeasurements by plant and serial, has geofencing configured; e.g. a plant with
     * two thermostats, neither configured, gives false.
     */
    public boolean geoFencingEnabledForPlant(String plantId, List<GenericObjectEntity> genericObjectEntities) {
        if (!geoFencingEnabled()) return false;
        List<GenericObjectEntity> objectEntities = new ArrayList<>();
        if (genericObjectEntities != null && genericObjectEntities.size() > 0) {
            for (GenericObjectEntity obj : genericObjectEntities) {
                if (obj.getPlantId().equals(plantId)) {
                    objectEntities.add(obj);
                }
            }

            if (objectEntities.size() == 0) return true;

            for (GenericObjectEntity obj : objectEntities) {
                ThermostatMeasurements thermostatMeasurements = new ThermostatMeasurements();
                thermostatMeasurements.fill(Common.plantsMeasurements, plantId, obj.getSerial());
                Thermostat thermostat = new Thermostat(thermostatMeasurements);
                boolean geofencingConfigured = thermostat.deviceconfig.geofencingConfigured;
                if (geofencingConfigured) return true;
            }
        } else {
            return true;
        }

        return false;
    }

    public boolean getKosmosFeatureEnabled() {
        return mFirebaseRemoteConfig.getBoolean("Kblue_MyTherm_features_kosmos");
    }

    public boolean getKleverDomoticsFeatureEnabled() {
        return mFirebaseRemoteConfig.getBoolean("Kblue_MyTherm_features_klever_domotics");
    }

    public boolean getHysteresisAndOffsetFeatureEnabled() {
        return mFirebaseRemoteConfig.getBoolean("Kblue_MyTherm_features_offset_hysteresis");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(receiver);
    }

    /**
     * The system property API_BASE_URL_PROPERTY points the app at another server (the REST
     * stand-in, say); without it the build's URL is used.
     */
    public static final String API_BASE_URL_PROPERTY = "kblue.apiBaseUrl";

    public static String getApiBaseUrl() {
        // The property wins when set; otherwise only an ENV of exactly PRODUCTION selects
        // BASE_URL, and any other ENV selects BASE_URL_STAGING.
        return System.getProperty(API_BASE_URL_PROPERTY,
                (BuildConfig.ENV.equals("PRODUCTION")) ? BuildConfig.BASE_URL : BuildConfig.BASE_URL_STAGING);
    }
}
