/*
 * These top-level functions and small classes carry the devices list fragment's work: filter
 * dialog callbacks, bundles for starting registration and network change, opening a thermostat,
 * changing its status, removing devices, and a one-shot layout listener. Database reads and
 * network calls in the suspend functions run on Dispatchers.IO. Dialogs, messages and loading
 * state are handled on the caller's or the main context. The status command uses RxJava and is
 * held by the activity's disposables.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.devices

import android.content.Context
import android.os.Bundle
import android.view.View
import eu.mitara.kult.R
import eu.mitara.kult.database.datasource.PlantDataSource
import eu.mitara.kult.database.datasource.ThermostatDataSource
import eu.mitara.kult.database.datasource.UserPropertiesDataSource
import eu.mitara.kult.database.entities.MeasurementEntity
import eu.mitara.kult.database.entities.PlantEntity
import eu.mitara.kult.database.entities.UserPropertiesEntity
import eu.mitara.kult.element.Thermostat
import eu.mitara.kult.feature.BaseActivity
import eu.mitara.kult.feature.BaseBindingFragment
import eu.mitara.kult.feature.kswitch.base.adapter.devices.KswitchDevicesAdapter
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.AbsDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.Filter
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.ThermostatDeviceItem
import eu.mitara.kult.http.helper.ThermostatsHelper
import eu.mitara.kult.http.helper.PlantsHelper
import eu.mitara.kult.http.model.SendCommandModel
import eu.mitara.kult.http.repo.PlantsRepository
import eu.mitara.kult.utility.Enums
import eu.mitara.kult.utility.SelectCustomDialog
import eu.mitara.kult.utility.ThermostatMeasurements
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * A new action object is built for each call and invoked at once through its invoke operator.
 */
internal fun KswitchPlantDevicesListFragment.onFilterDialogCancelled() = ClearDeviceFiltersAction(this)()

/**
 * The applied filter is passed straight to a new action, invoked the same way.
 */
internal fun KswitchPlantDevicesListFragment.onFilterDialogApplied(filter: Filter) = ApplyDeviceFilterAction(this)(filter)

/**
 * The current plant id, plants and user properties a new thermostat's registration starts from.
 */
internal fun KswitchPlantDevicesListFragment.fillKleverBundle(
    bundle: Bundle,
    plantDataSource: PlantDataSource,
    userPropertiesDataSource: UserPropertiesDataSource,
    @Suppress("UNUSED_PARAMETER") thermostatDataSource: ThermostatDataSource
) {
    // currentPlantId may be null, and putString then stores the key with a null value. The lists
    // are copied into ArrayList because putParcelableArrayList requires one.
    bundle.putString("BUNDLE_PLANT_ID_KEY", plantsViewModel.currentPlantId())
    bundle.putParcelableArrayList("BUNDLE_PLANTS_KEY", ArrayList(plantDataSource.plantsSync))
    bundle.putParcelableArrayList("BUNDLE_USER_PROPERTIES_ENTITIES_KEY", ArrayList(userPropertiesDataSource.userPropertiesSync))
}

/**
 * The current plant id, plants and user properties a thermostat's network change starts from.
 */
internal fun fillNetworkBundle(
    bundle: Bundle,
    fragment: KswitchPlantDevicesListFragment,
    plantDataSource: PlantDataSource,
    userPropertiesDataSource: UserPropertiesDataSource
) {
    // The same three keys as the registration bundle, so both flows read their start data the same
    // way.
    bundle.putString("BUNDLE_PLANT_ID_KEY", fragment.plantsViewModel.currentPlantId())
    bundle.putParcelableArrayList("BUNDLE_PLANTS_KEY", ArrayList(plantDataSource.plantsSync))
    bundle.putParcelableArrayList("BUNDLE_USER_PROPERTIES_ENTITIES_KEY", ArrayList(userPropertiesDataSource.userPropertiesSync))
}

internal fun openThermostat(
    item: ThermostatDeviceItem,
    plants: List<PlantEntity>,
    userProperties: List<UserPropertiesEntity>,
    measures: List<MeasurementEntity>,
    fragment: KswitchPlantDevicesListFragment
) {
    // Runs synchronously on the caller's thread. openDeviceSettingsSuspend calls it after its IO
    // reads have returned.
    OpenPlantThermostatAction(item, plants, userProperties, measures, fragment).run()
}

/**
 * Asks for the thermostat's new status (off or on) on the main thread, then sends it.
 */
internal suspend fun changeStatusInBackground(
    thermostat: Thermostat,
    item: ThermostatDeviceItem,
    fragment: KswitchPlantDevicesListFragment,
    baseActivity: BaseActivity,
    context: Context,
    listener: KswitchDevicesAdapter.ThermostatStatusChanged
) = withContext(Dispatchers.Main) {
    // Dialogs need the main thread, hence the switch to Main. Plant id and serial come from the
    // item, while the thermostat object and status go on to the fragment unchanged.
    SelectCustomDialog(baseActivity, context.resources.getStringArray(R.array.kswitch_thermostat_status),
        R.string.kswitch_thermostat_status_title, R.string.kswitch_thermostat_status_subtitle) { status ->
        fragment.statusSelected(thermostat, item.deviceObject.plantId, item.deviceObject.serial, status, listener)
    }.show()
}

/**
 * Sends the thermostat's settings with the new status, as the thermostat screen does (topic 02).
 */
internal fun statusSelectedMain(
    measurements: List<MeasurementEntity>,
    plantId: String,
    serial: String,
    status: Int,
    fragment: KswitchPlantDevicesListFragment,
    listener: KswitchDevicesAdapter.ThermostatStatusChanged,
    thermostat: Thermostat
) {
    // fill loads the stored settings for this plant and serial first. The status is put afterwards
    // so the chosen value overwrites the stored one.
    val thermostatMeasurements = ThermostatMeasurements().apply {
        fill(measurements, plantId, serial)
        put(Enums.ParamsForList.status.toString(), status.toString())
    }
    // The command carries the full settings set, not just the status, so the other values are sent
    // as stored.
    val command = SendCommandModel().initSettingCommand(thermostatMeasurements)
    // With no base activity, the safe call skips the whole expression, the request included.
    fragment.baseActivity?.addDisposable(
        ThermostatsHelper().sendCommand(plantId, serial, "02", command)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                // The listener and commandSent run only on success. A failure is only logged, and
                // the listener is not told.
                listener.onThermostatStatusChanged(thermostat, status)
                fragment.commandSent()
            }, { Timber.e(it) })
    )
}

/**
 * Thermostat settings live on the thermostat screen: the thermostat opens there.
 */
internal suspend fun openDeviceSettingsSuspend(fragment: KswitchPlantDevicesListFragment, item: AbsDeviceItem) {
    // Items that are not thermostats return without any action.
    if (item !is ThermostatDeviceItem) return
    val plantsViewModel = fragment.plantsViewModel
    // The three database reads run together on IO and come back as a Triple that is destructured
    // into its parts.
    val (plants, userProperties, measures) = withContext(Dispatchers.IO) {
        Triple(plantsViewModel.getPlantsSync(), plantsViewModel.getUserPropertiesSync(), plantsViewModel.getAllMeasurementsSync())
    }
    openThermostat(item, plants, userProperties, measures, fragment)
}

/**
 * The removal task is created for this call and run. Its result is returned to the caller.
 */
internal suspend fun removeThermostatDevice(fragment: KswitchPlantDevicesListFragment, item: AbsDeviceItem, plantId: String) =
    RemoveDeviceFromPlantTask(fragment, item, plantId).run()

/**
 * Removes a device that is not a thermostat from its plant, then reloads the plant's tree so the
 * list follows. loadingStart has run already.
 */
internal suspend fun removeDevice(fragment: BaseBindingFragment<*>, item: AbsDeviceItem) {
    // A null device type is sent as an empty string.
    val plantId = item.deviceObject.plantId
    val removed = withContext(Dispatchers.IO) {
        // The && short-circuits: the tree reload runs only if the removal returned a non-null
        // result. A failed reload is logged and still counts as removed, so a non-null removal
        // with a throwing reload still shows the success message.
        PlantsRepository().removeDeviceSuspend(plantId, item.deviceObject.id, item.deviceObject.deviceType ?: "") != null &&
            try { PlantsHelper().getPlantTree(plantId).await(); true } catch (e: Exception) { Timber.e(e); true }
    }
    // Loading stops on the caller's context whatever the outcome, before the message or error is
    // shown.
    fragment.loadingStop()
    if (removed) fragment.showMessage(R.string.kswitch_device_remove_success_message)
    else fragment.showError(R.string.kswitch_device_remove_failure_message)
}

/**
 * Recomputes the visible positions once the list has laid out the new items, then removes itself.
 */
internal class DevicesLayoutChangeListener(private val fragment: KswitchPlantDevicesListFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // The listener removes itself first, so a layout caused by the recompute does not trigger
        // it again.
        v.removeOnLayoutChangeListener(this)
        fragment.computeAndUpdateVisiblePositions()
    }
}
