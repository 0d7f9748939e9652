/*
 * Shows a thermostat's detail screen: a ThermostatFragment in portrait, or a read-only
 * TimelineFragment in landscape, together with the program name, a geolocation-away icon, an
 * open-window icon and an options menu leading to related screens. onCreate reads plant and
 * resource ids from the intent extras and subscribes to stored measurements through
 * MeasurementViewModel. On each emission, updateView refills Common.selectedThermostatMeasurements
 * and rebuilds the Thermostat. While the activity is resumed, a Timer asks the server for
 * parameters and online state every 10 seconds. Removing the thermostat from its plant chains
 * deregistration, removal and, if removal fails, re-registration; each step retries up to three
 * times, 30 seconds apart, and the activity ends with result 999.
 */
package eu.mitara.kult.feature.thermostat;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import eu.mitara.kult.KBlueApp;
import eu.mitara.kult.R;
import eu.mitara.kult.database.Injection;
import eu.mitara.kult.database.entities.MeasurementEntity;
import eu.mitara.kult.database.entities.PlantEntity;
import eu.mitara.kult.database.entities.UserPropertiesEntity;
import eu.mitara.kult.database.model.MeasurementViewModel;
import eu.mitara.kult.element.Thermostat;
import eu.mitara.kult.feature.BaseActivity;
import eu.mitara.kult.feature.add_therm.AddThermActivity;
import eu.mitara.kult.feature.kswitch.ble.KswitchBleActivity;
import eu.mitara.kult.feature.program.SelectProgramActivity;
import eu.mitara.kult.feature.temperature.TemperatureActivity;
import eu.mitara.kult.feature.thermV2.ble.ThermV2BleActivity;
import eu.mitara.kult.feature.thermV2.settings.ThermV2WindowSettingsActivity;
import eu.mitara.kult.http.helper.PlantsHelper;
import eu.mitara.kult.http.helper.ThermostatsHelper;
import eu.mitara.kult.utility.Common;
import eu.mitara.kult.utility.Enums;
import eu.mitara.kult.utility.Utility;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class ThermostatActivity extends BaseActivity {
    @BindView(R.id.program_name_textview) TextView mProgramNameTextView;
    @BindView(R.id.geolocation_away_icon) ImageView mGeolocationAwayIcon;
    @BindView(R.id.open_window_status_icon) ImageView mOpenWindowStatusIcon;
    ThermostatsHelper helper;
    String plantId;
    String resId;
    /**
     * Together with isThermV2, selects the device family, which decides the menu items shown and
     * the registration flow used under network updating.
     */
    boolean isKosmos = false;
    boolean isThermV2 = false;
    public List<PlantEntity> plantEntities;
    String idBean;
    List<UserPropertiesEntity> userPropertiesEntities;
    Thermostat thermostat;
    /**
     * Set once in onCreate and used by the menu and by the timeline refresh signal in updateView.
     */
    private boolean isPortrait;

    Timer timerRefresh;
    /**
     * Refresh period in milliseconds for the polling timer.
     */
    int refreshingTime = 10000;

    public ThermostatActivity() {
        this.helper = new ThermostatsHelper();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A first Thermostat is built from the measurements already cached, so that deviceconfig
        // can decide the orientation before the layout is set. updateView later replaces it.
        thermostat = new Thermostat(Common.selectedThermostatMeasurements);

        boolean timelineAvailable = thermostat.deviceconfig.timelineActive
                && thermostat.deviceconfig.timelineConfigured;
        // Without an active and configured timeline, the screen is locked to portrait. The
        // configuration field is also overwritten, so the isPortrait check below picks the
        // portrait branch even if the device is currently held in landscape.
        if (!timelineAvailable) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getResources().getConfiguration().orientation = Configuration.ORIENTATION_PORTRAIT;
        }

        setLayout(R.layout.activity_thermostat);
        initView();

        Bundle extras = getIntent().getExtras();

        // With no extras there are no ids to work with, so the screen closes with the same result
        // code 999 that closeDetail uses.
        if (extras == null) {
            setResult(999);
            finish();
            return;
        }
        plantId = extras.getString("BUNDLE_PLANT_ID_KEY");
        resId = extras.getString("BUNDLE_RESOURCE_ID_KEY");
        isKosmos = extras.getBoolean("BUNDLE_RESOURCE_IS_KOSMOS_KEY");
        isThermV2 = extras.getBoolean("BUNDLE_RESOURCE_IS_THERMV2_KEY");
        idBean = extras.getString("BUNDLE_ID_BEAN_KEY");
        plantEntities = extras.getParcelableArrayList("BUNDLE_PLANTS_KEY");
        userPropertiesEntities = extras.getParcelableArrayList("BUNDLE_USER_PROPERTIES_ENTITIES_KEY");

        // The subscription delivers on the main thread through a post, so updateView runs after
        // onCreate has finished and isPortrait is already set.
        retrieveData();

        isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        Timber.d("¶¶¶¶¶¶¶¶¶¶¶¶¶¶ onCreate - isPortrait: %s", isPortrait);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (isPortrait) {
            fragmentTransaction.replace(
                    R.id.thermostat_content
                    ,new ThermostatFragment());
            mProgramNameTextView.setVisibility(View.GONE);
        } else {
            // The last request wins, so orientation ends up following the sensor, and rotating
            // back to portrait recreates the activity with the portrait layout.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

            TimelineFragment timelineFragment;
            timelineFragment = new TimelineFragment();
            Bundle args = new Bundle();
            // Here the timeline is only displayed; editing happens in TimelineEditActivity from
            // the menu.
            args.putBoolean("BUNDLE_EDIT_TIMELINE", false);
            timelineFragment.setArguments(args);

            fragmentTransaction.replace(
                    R.id.thermostat_content
            ,timelineFragment);
            mProgramNameTextView.setVisibility(View.VISIBLE);
        }
        fragmentTransaction.commit();
     }

    @Override
    protected void onResume() {
        super.onResume();
        // A delay of 0 makes the first refresh fire at once on every resume.
        startTimer(0);
    }

    /**
     * Any previous timer is cancelled first, so only one polling timer runs at a time. The task
     * runs on the Timer's own background thread.
     */
    void startTimer(int startTime) {

        if (timerRefresh != null) {
            Timber.d("Timer cancel");
            timerRefresh.cancel();
        }

        Timber.d("Timer start");
        timerRefresh = new Timer();
        timerRefresh.schedule(new TimerTask() {
            @Override
            public void run() {
                Timber.d("Timer run");

                // push here last status.
                addDisposable(helper.getParameters(plantId,
                        resId,
                        Enums.ParamsForDetail.asString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorComplete()
                        .subscribe());
                addDisposable(helper.getIsOnline(plantId,resId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorComplete()
                        .subscribe());

            }
        }, startTime, refreshingTime);
        
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops polling while the activity is not visible; onResume creates a new timer.
        timerRefresh.cancel();
    }

    private void retrieveData() {
        Timber.d("updateView");
        ViewModelProvider.Factory factory = Injection.provideMeasurementsViewModelFactory();
        MeasurementViewModel mViewModel = ViewModelProviders.of(this, factory).get(MeasurementViewModel.class);
        // Every emission of the measurements for the detail parameters goes to updateView, so the
        // screen follows the stored data rather than the poll responses.
        addDisposable(mViewModel.getMeasurements(Enums.ParamsForDetail.asArray())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((entities) -> updateView(entities)));
    }

    private void updateView(List<MeasurementEntity> entities) {
        Timber.d("updateView - entities: %d",entities.size());
        // The shared cache is refilled with the entities for this plant and resource, and the
        // Thermostat is rebuilt from it.
        Common.selectedThermostatMeasurements.fill(entities, plantId, resId);

        thermostat = new Thermostat(Common.selectedThermostatMeasurements);

        mProgramNameTextView.setText(thermostat.program.name);

        // "0" is the default, so when no value is found the icon is shown dimmed.
        String geolocation = "0";
        boolean showGeolocation = KBlueApp.getContext().geoFencingEnabled()
                && thermostat.deviceconfig != null
                && thermostat.deviceconfig.geofencingConfigured;
        // The away flag is read from heatinggeoouthome for heating programs and from
        // coolinggeoouthome for cooling programs; any other type keeps "0". A value of "1" gives
        // full opacity and anything else gives 0.25.
        if (showGeolocation && thermostat.program != null) {
            String modeGeolocationParam;
            if (thermostat.program.type == Enums.ProgramType.HEATING) {
                modeGeolocationParam = Enums.ParamsForDetail.heatinggeoouthome.toString();
                geolocation = Common.selectedThermostatMeasurements.getOrDefault(modeGeolocationParam, "0");
            } else if (thermostat.program.type == Enums.ProgramType.COOLING) {
                modeGeolocationParam = Enums.ParamsForDetail.coolinggeoouthome.toString();
                geolocation = Common.selectedThermostatMeasurements.getOrDefault(modeGeolocationParam, "0");
            }
            mGeolocationAwayIcon.setVisibility(View.VISIBLE);
            mGeolocationAwayIcon.setAlpha(geolocation.equals("1") ? 1.0f : 0.25f);
        } else {
            mGeolocationAwayIcon.setVisibility(View.GONE);
        }

        // The open-window icon is visible only for ThermV2 devices. An alpha of 0 makes it
        // invisible while still keeping its space, unless the status is "1".
        mOpenWindowStatusIcon.setVisibility(isThermV2 ? View.VISIBLE : View.GONE);
        String openWindowStatus = thermostat.getThermostatMeasurements().getOrDefault(
                Enums.ParamsForList.openWindow.toString(), "0");
        mOpenWindowStatusIcon.setAlpha(openWindowStatus.equals("1") ?
                1.0f : 0.0f);

        // Tells timeline listeners that new data arrived, passing the current orientation, and
        // then hides the loading indicator.
        Common.onTimelineRefresh.onNext(isPortrait);
        loadingStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Portrait gets the full thermostat menu, and landscape gets only the timeline menu.
        if (isPortrait) {
            getMenuInflater().inflate(R.menu.thermostat_menu, menu);
            boolean isCreator = false;
            // The first user entry for this plant decides the role. If no entry matches, the user
            // counts as not being the creator.
            for (UserPropertiesEntity user : userPropertiesEntities) {
                if (plantId.equals(user.plantId)) {
                    isCreator = user.type.equals(Enums.PlantType.CREATOR.toString());
                    break;
                }
            }
            // Removal from the plant is offered only to the plant's creator, and never for Kosmos
            // devices.
            menu.findItem(R.id.menu_remove_from_plant).setVisible(isCreator && !isKosmos);
            menu.findItem(R.id.menu_open_window_settings).setVisible(isThermV2);
            menu.findItem(R.id.menu_select_program).setVisible(thermostat.deviceconfig.programsSelectionEnabled);
            return super.onCreateOptionsMenu(menu);
        } else {
            getMenuInflater().inflate(R.menu.timeline_menu, menu);
            return super.onCreateOptionsMenu(menu);
        }

    }
	
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	Timber.d("item: %s",item);
    	// Handle item selection
    	int id = item.getItemId();
    	// Every destination receives the plant and resource ids. Some branches add more entries.
    	Bundle extras = new Bundle();
        extras.putString("BUNDLE_PLANT_ID_KEY",plantId);
        extras.putString("BUNDLE_RESOURCE_ID_KEY",resId);

    	if (id == R.id.menu_change_timeline) {
            // The timeline editor opens only when checkOnLine confirms the device is reachable.
            if (Utility.checkOnLine(this, plantId, resId))
                goTo(TimelineEditActivity.class,extras);
        }

        if (id == R.id.menu_temperature_settings) {
            extras.putParcelable("BUNDLE_PROGRAM_KEY", thermostat.program);
            extras.putParcelableArrayList("BUNDLE_USER_PROPERTIES_ENTITIES_KEY",
                    (ArrayList<? extends Parcelable>) userPropertiesEntities);
            goTo(TemperatureActivity.class,extras);
        }

        if (id == R.id.menu_select_program) {
            goTo(SelectProgramActivity.class,extras);
        }

    	if (id == R.id.menu_device_settings) {
            goTo(ThermostatSettingsActivity.class,extras);
    	}
        if (id == R.id.menu_open_window_settings) {
            Intent intent = ThermV2WindowSettingsActivity.Companion.getIntent(this, plantId, resId);
            startActivity(intent);
        }
        if(id == R.id.menu_remove_from_plant) {
            askConfirm(R.string.app_name, R.string.msg_remove_thermostat, (di, i) -> {
                onRemoveConfirmed();
            }, null, null, null);
        }
        if (id == R.id.menu_net_updating) {

            // Kosmos devices restart the Kswitch BLE registration and ThermV2 devices restart the
            // ThermV2 BLE registration, each using the name of the matching plant; if the plant is
            // not found, only a log line is written. Any other device goes to AddThermActivity
            // with the plant and user lists.
            if (isKosmos) {
                PlantEntity pl = null;
                for (PlantEntity plantEntity : plantEntities) {
                    if (plantId.equals(plantEntity.id)) {
                        pl = plantEntity;
                        break;
                    }
                }

                if (pl != null) {
                    Intent intent = KswitchBleActivity.Companion.getRegistrationProcedureIntent(this, plantId, pl.name, null);
                    goTo(intent);
                } else {
                    Timber.d("Plant with id %1$s not found", plantId);
                }
            }
            else if (isThermV2) {
                PlantEntity pl = null;
                for (PlantEntity plantEntity : plantEntities) {
                    if (plantId.equals(plantEntity.id)) {
                        pl = plantEntity;
                        break;
                    }
                }

                if (pl != null) {
                    Intent intent = ThermV2BleActivity.Companion.getRegistrationProcedureIntent(this, plantId, pl.name, null);
                    goTo(intent);
                } else {
                    Timber.d("Plant with id %1$s not found", plantId);
                }
            }
            else {
                extras.putParcelableArrayList("BUNDLE_PLANTS_KEY", (ArrayList<? extends Parcelable>) plantEntities);
                extras.putParcelableArrayList("BUNDLE_USER_PROPERTIES_ENTITIES_KEY",
                        (ArrayList<? extends Parcelable>) userPropertiesEntities);
                goTo(AddThermActivity.class, extras);
            }
        }

        // The ifs are independent, and every selection still reaches the superclass handler.
        return super.onOptionsItemSelected(item);
	}

    private void onRemoveConfirmed() {
        // The loading indicator stays up until closeDetail. Polling is stopped so that no refresh
        // runs during removal.
        loadingStart(null,null);
        timerRefresh.cancel();

        PlantEntity selectedPlantEntity = null;
        for (PlantEntity plantEntity : plantEntities) {
            if (plantId.equals(plantEntity.id)) {
                selectedPlantEntity = plantEntity;
                break;
            }
        }

        // Without a matching plant there is nothing to deregister from, so removal starts at once.
        if (selectedPlantEntity == null) {
            doRemoveThermostat(null, resId);
        } else {
            sendPlantDeregistrationCommand(selectedPlantEntity, resId, 0);
        }
    }

    /**
     * Attempts run with tryCount 0, 1 and 2. After the third failure, a further 30 s pass, then
     * tryCount 3 skips the command and removal runs anyway.
     */
    private void sendPlantDeregistrationCommand(PlantEntity selectedPlantEntity, String deviceId, int tryCount) {
        if (tryCount >= 3) {
            Timber.d("[ThermostatActivity] sendPlantDeregistrationCommand tryCount limit reached!!");
            doRemoveThermostat(selectedPlantEntity, deviceId);
            return;
        }

        Completable sendDeregistrationRequest = new ThermostatsHelper().sendPlantDeregistrationCommand(deviceId, isThermV2, selectedPlantEntity.id);
        addDisposable(sendDeregistrationRequest
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> doRemoveThermostat(selectedPlantEntity, deviceId),
                        err -> {
                            // http command fails, retry later
                            final Handler handler = new Handler();
                            // This Handler is created on the main thread, because errors are
                            // observed there, so the retry also runs on the main thread.
                            handler.postDelayed(() -> sendPlantDeregistrationCommand(selectedPlantEntity, deviceId, tryCount + 1), 30000);
                        }
                ));
    }

    /**
     * Removal uses the activity's plantId and idBean. deviceId and the plant are needed only if
     * re-registration has to undo the deregistration.
     */
    private void doRemoveThermostat(PlantEntity selectedPlantEntity, String deviceId) {
        PlantsHelper plantsHelper = new PlantsHelper();
        addDisposable(plantsHelper.removeThermostat(plantId, this.idBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                            // remove thermostat succeeded
                            closeDetail();
                        },
                        err -> {
                            // remove thermostat failed, send the plant command again
                            Timber.d("[ThermostatActivity] doRemoveThermostat failed, we should send reg commmand again!!!");
                            // A null plant means no deregistration was sent, so there is nothing
                            // to restore and the screen simply closes.
                            if (selectedPlantEntity == null) {
                                Timber.d("[ThermostatActivity] plantEntity not available, abort!!!");
                                closeDetail();
                            } else {
                                sendPlantRegistrationCommand(selectedPlantEntity, deviceId, 0);
                            }
                        }

                )
        );
    }

    /**
     * Uses the same three-attempt, 30 s retry pattern as deregistration. Success and giving up
     * both end in closeDetail.
     */
    private void sendPlantRegistrationCommand(PlantEntity selectedPlantEntity, String deviceId, int tryCount) {
        if (tryCount >= 3) {
            Timber.d("[ThermostatActivity] sendPlantRegistrationCommand tryCount limit reached!!");
            closeDetail();
            return;
        }

        ThermostatsHelper thermostatsHelper = new ThermostatsHelper();
        Completable task = thermostatsHelper.sendPlantRegistrationCommand(deviceId, isThermV2, selectedPlantEntity.id, selectedPlantEntity.name);
        addDisposable(task
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> closeDetail(),
                        err -> {
                            // http command fails, retry later
                            final Handler handler = new Handler();
                            handler.postDelayed(() -> sendPlantRegistrationCommand(selectedPlantEntity, deviceId, tryCount + 1), 30000);
                        }
                )
        );
    }

    /**
     * Every removal path ends here, returning 999 to the caller just like the missing-extras path
     * in onCreate.
     */
    private void closeDetail() {
        loadingStop();
        setResult(999);
        finish();
    }
}
