/*
 * Deregisters a device from the plant while the room screen shows its loading state. The
 * fragment's plants view model sends the command and returns whether it succeeded, and the
 * fragment then shows either the success message or the failure error.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.rooms.room

import eu.mitara.kult.R
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel

class RemoveDeviceFromRoomTask(
    private val fragment: KswitchRoomsRoomFragment,
    private val device: BaseDevicesViewModel.BaseDeviceItem,
    private val plantId: String
) {
    suspend fun run() {
        fragment.loadingStart()
        // isThermostatV2 chooses between the V2 thermostat deregistration and the plant
        // deregistration. Both get identical arguments, ending in 0.
        val isSucceeded =
            if (!device.deviceObject.isThermostatV2) fragment.plantsViewModel.sendPlantDeregistrationCommand(
                plantId,
                device.deviceObject.serial,
                device.deviceObject.id,
                0
            ) else {
                fragment.plantsViewModel.sendThermV2DeregistrationCommand(
                    plantId,
                    device.deviceObject.serial,
                    device.deviceObject.id,
                    0
                )
            }
        fragment.loadingStop()

        if (isSucceeded)
            fragment.showMessage(R.string.kswitch_device_remove_success_message)
        else
            fragment.showError(R.string.kswitch_device_remove_failure_message)
    }
}
