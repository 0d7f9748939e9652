package eu.mitara.kult.feature.kswitch.base.view_model.devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import eu.mitara.kult.database.Injection
import eu.mitara.kult.database.entities.DeviceType
import eu.mitara.kult.database.entities.MeasurementEntity
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.AbsDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.FilteredDevices
import eu.mitara.kult.feature.kswitch.base.view_model.devices.DevicesPollingViewModel.VisibleDevices
import eu.mitara.kult.feature.kswitch.base.view_model.devices.DevicesPollingViewModel.VisiblePositions
import eu.mitara.kult.http.helper.ThermostatsHelper
import eu.mitara.kult.http.repo.PlantsRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * The filtered devices with the slice of them the list shows. Until the list has laid out rows
 * (positions null, or RecyclerView.NO_POSITION), every filtered device counts as visible.
 */
internal fun visibleFilteredDevicesLiveData(
    filteredDevicesLiveData: LiveData<FilteredDevices>,
    visiblePositionsLiveData: LiveData<VisiblePositions?>
): LiveData<VisibleDevices> = MediatorLiveData<VisibleDevices>().apply {
    fun update() {
        val filteredDevices = filteredDevicesLiveData.value ?: return
        val devices = filteredDevices.filteredDevices
        val first = visiblePositionsLiveData.value?.firstVisiblePosition
        val last = visiblePositionsLiveData.value?.lastVisiblePosition
        val visible = if (first == null || last == null || first < 0 || last < first) devices
        else devices.subList(first.coerceAtMost(devices.size), (last + 1).coerceAtMost(devices.size))
        value = VisibleDevices(filteredDevices, visible)
    }
    addSource(filteredDevicesLiveData) { update() }
    addSource(visiblePositionsLiveData) { update() }
}

/**
 * Asks the server every polling period whether the visible thermostats and probes are online, and
 * emits the time of each round.
 */
internal fun lastOnlineStatusUpdateFlow(vm: DevicesPollingViewModel, visibleDevices: VisibleDevices): Flow<Long> = flow {
    while (true) {
        vm.updateIsOnlineState(visibleDevices.visibleDevices, ThermostatsHelper())
        emit(System.currentTimeMillis())
        delay(vm.pollingDelayMillis)
    }
}

/**
 * The last polled list, emitted again whenever the online states are updated.
 */
internal fun <T> combinedFilteredDevicesWithStatus(
    devicesLiveData: LiveData<List<AbsDeviceItem>>,
    onlineStatusLiveData: LiveData<T>
): LiveData<List<AbsDeviceItem>> = MediatorLiveData<List<AbsDeviceItem>>().apply {
    addSource(devicesLiveData) { value = it }
    addSource(onlineStatusLiveData) { devicesLiveData.value?.let { value = it } }
}

/**
 * The polled parameters of the given devices by serial, as measurements of the plant; empty when
 * the request fails.
 */
internal suspend fun loadParameterMeasurements(
    plantId: String,
    serials: Set<String>,
    params: Set<String>
): Map<String, List<MeasurementEntity>> =
    PlantsRepository().getPlantDeviceListParameters(plantId, serials, params)
        ?.devicesMeasurements?.mapValues { e -> e.value.map { MeasurementEntity(it, plantId) } }
        ?: emptyMap()

/**
 * Keeps the online state of the thermostats and probes among the items in Common.thermostatOnlineList.
 */
internal fun updateIsOnlineStateInBackground(items: List<AbsDeviceItem>, thermostatsHelper: ThermostatsHelper) {
    items.filter {
        it.deviceObject.deviceType == DeviceType.THERMOSTAT.value || it.deviceObject.deviceType == DeviceType.PROBE.value
    }.forEach {
        try {
            thermostatsHelper.getIsOnline(it.deviceObject.plantId, it.deviceObject.serial).blockingAwait()
        } catch (e: Exception) {
            Timber.e(e, "Unable to read the online state of ${it.deviceObject.serial}")
        }
    }
}

/**
 * Stores the polled values of a device, so the list starts from them next time.
 */
internal fun updateDeviceMeasurements(item: AbsDeviceItem, measurements: List<MeasurementEntity>) {
    Timber.v("Storing ${measurements.size} measurements of ${item.deviceObject.serial}")
    Injection.provideMeasurementsDataSource().insertMeasurements(measurements)
}
