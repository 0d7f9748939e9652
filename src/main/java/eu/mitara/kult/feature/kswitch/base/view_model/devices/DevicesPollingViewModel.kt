/*
 * Keeps the measurements of listed devices current by polling. Visible positions reported by the
 * UI are combined with the filtered devices from BaseDevicesViewModel. Each change restarts a flow
 * that first loads stored measurements for every filtered device, then repeatedly fetches
 * measurements for the visible devices, applies and stores them, and waits one polling period.
 * sendCommand writes expiry times into two concurrent maps: one pauses polling of that serial, the
 * other sets an animation flag that the loop reads on its next pass. The resulting list is merged
 * with an online-status stream into filteredDevicesWithStatus.
 */
package eu.mitara.kult.feature.kswitch.base.view_model.devices

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.asLiveData
import eu.mitara.kult.database.Injection
import eu.mitara.kult.database.entities.MeasurementEntity
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.AbsDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.BaseDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.FilteredDevices
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.HubManagedDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.KswitchAutomationHVDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.KswitchAutomationSCDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.KswitchDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.PollingParametersDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.ThermostatDeviceItem
import eu.mitara.kult.http.helper.ThermostatsHelper
import eu.mitara.kult.http.repo.PlantsRepository
import eu.mitara.kult.http.repo.ThermostatsRepository
import eu.mitara.kult.http.repo.sendHubCommandSuspend
import eu.mitara.kult.utility.Enums
import eu.mitara.kult.utility.KblueAndroidViewModel
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class DevicesPollingViewModel(
    app: Application,
    private val devicesViewModel: BaseDevicesViewModel
) : KblueAndroidViewModel(app) {

    /**
     * Both positions are null until the UI reports a range, which is also the initial LiveData
     * value.
     */
    data class VisiblePositions(
        val firstVisiblePosition: Int?,
        val lastVisiblePosition: Int?
    )

    internal val plantsRepository: PlantsRepository = PlantsRepository()
    private val thermostatRepository: ThermostatsRepository = ThermostatsRepository()

    private val visiblePositionsLiveData: MutableLiveData<VisiblePositions?> =
        MutableLiveData<VisiblePositions?>().apply { value = VisiblePositions(null, null) }
    /**
     * The setter writes only when the new value differs by data-class equality, so re-reporting
     * the same range does not emit and restart the polling flow.
     */
    var visiblePositions: VisiblePositions?
        set(value) = if (visiblePositionsLiveData.value != value) {
            visiblePositionsLiveData.value = value
        } else {
            Unit
        }
        get() = visiblePositionsLiveData.value

    /**
     * Values are epoch milliseconds until which polling of that serial is skipped. Commands write
     * these maps from IO threads while the polling flow reads them, hence concurrent maps.
     */
    internal val pollingDelayedDevicesMap: MutableMap<String, Long> = ConcurrentHashMap()
    private val animationStopTimestampMap: MutableMap<String, Long> = ConcurrentHashMap()

    /**
     * Read once on first use, so later changes to the application's polling period do not affect
     * an existing instance.
     */
    internal val pollingDelayMillis: Long by lazy {
        kBlueApplication.paramsPollingPeriodMs
    }

    /**
     * Pairs the whole filtered list with its visible subset: measurements are fetched only for the
     * subset but applied across the whole list.
     */
    data class VisibleDevices(
        val filteredDevices: FilteredDevices,
        val visibleDevices: List<AbsDeviceItem>
    )

    private val visibleFilteredDevices: LiveData<VisibleDevices> =
        visibleFilteredDevicesLiveData(devicesViewModel.filteredDevicesLiveData, visiblePositionsLiveData)


    /**
     * switchMap drops the previous status flow whenever the visible set changes, so only the
     * newest device set is tracked.
     */
    private val lastOnlineStatusUpdateTimestamp = visibleFilteredDevices.switchMap { visibleFilteredDevices: VisibleDevices ->
        lastOnlineStatusUpdateFlow(this, visibleFilteredDevices).asLiveData()
    }

    /**
     * Each new VisibleDevices swaps in a new flow; the old loop is cancelled once its LiveData has
     * stayed inactive past asLiveData's timeout.
     */
    private val _filteredDevicesWithStatus = visibleFilteredDevices.switchMap { visibleFilteredDevices ->
        flow {
            /**
             * First, update measurements from the database
             */
            visibleFilteredDevices.filteredDevices.filteredDevices.forEach {
                val measurements = Injection.provideMeasurementsKtDataSource()
                    .loadPlantAndResourceMeasurementsSync(
                        it.deviceObject.plantId,
                        it.deviceObject.serial
                    )
                it.updateMeasurements(measurements)
            }
            // The first emission carries only stored measurements, so the list can show values
            // before the first network round.
            emit(visibleFilteredDevices.filteredDevices.filteredDevices)
            while (coroutineContext.isActive) {
                /**
                 * mapAsSerialToParameterMap is called at every iteration.
                 */

                val mapAsSerialToParameterList = mapAsSerialToParameterMap(visibleFilteredDevices.visibleDevices)
                emit(visibleFilteredDevices.filteredDevices.filteredDevices.map { absDeviceItem ->
                    if (isPollingEnabledForDeviceWithSerial(absDeviceItem.deviceObject.serial)) {
                        val measurements = mapAsSerialToParameterList[absDeviceItem.deviceObject.serial]
                        absDeviceItem.updateMeasurements(measurements)
                        measurements?.let {
                            // Fetched measurements are also stored per device, which the seeding
                            // step reads back when the flow restarts.
                            withContext(Dispatchers.IO) {
                                updateDeviceMeasurements(
                                    absDeviceItem,
                                    it
                                )
                            }
                        }
                    } else {
                        Timber.v("Polling disabled on device ${absDeviceItem.deviceObject.serial} until ${pollingDelayedDevicesMap[absDeviceItem.deviceObject.serial]}")
                    }
                    // Only the two automation item types get the flag. It stays true for four
                    // seconds after a command, so it can persist across several polling passes.
                    when (absDeviceItem) {
                        is KswitchAutomationSCDeviceItem -> {
                            absDeviceItem.startAnimation = shouldStartAnimationForDeviceWithSerial(absDeviceItem.deviceObject.serial)
                        }
                        is KswitchAutomationHVDeviceItem -> {
                            absDeviceItem.startAnimation = shouldStartAnimationForDeviceWithSerial(absDeviceItem.deviceObject.serial)
                        }
                        else -> {
                            // Nothing
                        }
                    }
                    absDeviceItem
                })

                Timber.d("Delaying polling for ${pollingDelayMillis}ms")
                // The delay follows the emit, so the first network round starts immediately and
                // later ones are one polling period apart.
                delay(pollingDelayMillis)
            }
        }.asLiveData(Dispatchers.IO)
    }

    val filteredDevicesWithStatus: LiveData<List<AbsDeviceItem>> =
        combinedFilteredDevicesWithStatus(_filteredDevicesWithStatus, lastOnlineStatusUpdateTimestamp)

    internal suspend fun mapAsSerialToParameterMap(
        items: List<AbsDeviceItem>
    ): Map<String, List<MeasurementEntity>> {
        // All items are queried under the first item's plant id; an empty list returns an empty
        // map without a request.
        val plantId = items
            .firstOrNull()
            ?.deviceObject
            ?.plantId
            ?: return emptyMap()
        val serials = items.map { it.deviceObject.serial }.toSet()
        // The parameter names are unioned across all items. Polling-parameter items contribute
        // their own names, thermostats contribute every Enums.ParamsForList name, and other items
        // contribute nothing.
        val params = items
            .flatMap {
                when (it) {
                    is PollingParametersDeviceItem -> it.getPollingParameters()
                    is ThermostatDeviceItem -> Enums.ParamsForList.values().map { paramsForList ->
                        paramsForList.name
                    }
                    else -> emptyList()
                }
            }.toSet()
        return withContext(Dispatchers.IO) {
            return@withContext async {
                loadParameterMeasurements(
                    plantId,
                    serials,
                    params
                )
            }.await()
        }
    }

    /**
     * Switches to the IO dispatcher so callers on the main thread do not block while online state
     * is refreshed.
     */
    internal suspend fun updateIsOnlineState(
        items: List<AbsDeviceItem>,
        thermostatsHelper: ThermostatsHelper
    ) {
        return withContext(Dispatchers.IO) {
            updateIsOnlineStateInBackground(items, thermostatsHelper)
        }
    }

    /**
     * A serial with no entry is polled. With an entry, polling resumes only once the current time
     * is strictly past the stored expiry.
     */
    internal fun isPollingEnabledForDeviceWithSerial(serial: String): Boolean = pollingDelayedDevicesMap[serial]?.let {
        System.currentTimeMillis() > it
    } ?: true

    /**
     * A serial with no entry never animates; otherwise the flag is true until the stored stop time
     * passes.
     */
    internal fun shouldStartAnimationForDeviceWithSerial(serial: String): Boolean = animationStopTimestampMap[serial]?.let {
        System.currentTimeMillis() < it
    } ?: false

    final fun temporaryDisablePollingForDeviceWithSerial(serial: String) {
        pollingDelayedDevicesMap[serial] = Calendar.getInstance().apply {
            // Adding double of the polling delay
            // at least 5 seconds
            // and at most 10 seconds, or the polling delay if that is longer
            val temporaryDisableMillis = (pollingDelayMillis * 2).coerceAtLeast(5000L).coerceAtMost((10000L).coerceAtLeast(pollingDelayMillis))
            add(Calendar.MILLISECOND, temporaryDisableMillis.toInt())
        }.timeInMillis
    }

    private fun startAnimationTimerForDeviceWithSerial(serial: String) {
        animationStopTimestampMap[serial] = Calendar.getInstance().apply {
            // Sets the stop time four seconds from now; a repeated command pushes it forward.
            add(Calendar.MILLISECOND, 4000)
        }.timeInMillis
    }

    fun sendCommand(
        device: BaseDeviceItem,
        topic: String,
        parameter: String,
        payload: String
    ) {
        // Devices without a type return silently, before polling is paused or any request is made.
        val deviceType = device.deviceObject.deviceType ?: return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Polling is paused before the request starts, so a poll running while the command
                // is in flight skips this device.
                temporaryDisablePollingForDeviceWithSerial(device.deviceObject.serial)
                if (device.deviceObject.isAutomationHV || device.deviceObject.isAutomationSC) {
                    startAnimationTimerForDeviceWithSerial(device.deviceObject.serial)
                }
                // Item types other than these two send nothing, but polling is still paused for
                // them.
                when (device) {
                    is KswitchDeviceItem -> {
                        plantsRepository.sendKswitchCommandSuspend(
                            device.deviceObject.serial,
                            deviceType,
                            topic,
                            parameter,
                            payload
                        )
                    }
                    is HubManagedDeviceItem -> {
                        thermostatRepository.sendHubCommandSuspend(
                            device.deviceObject.plantId,
                            device.deviceObject.serial,
                            topic,
                            parameter,
                            payload
                        )
                    }
                }
            } catch (e: Exception) {
                // Failures are only logged. The polling pause and animation timer already set stay
                // in effect until they expire.
                Timber.e(
                    e,
                    "Unable to send command for device ${device.deviceObject.serial} on topic $topic"
                )
            }
        }
    }
}
