/*
 * Turns a BLE scan result into a device paired with its type, chosen by which configured
 * manufacturer-data ID its scan record carries; results matching neither ID are logged with all
 * their manufacturer data and returned as null.
 */
package com.mitara.kult.ble.data

import android.bluetooth.BluetoothDevice
import com.mitara.kult.ble.constant.VariantSpecificBleConstants
import com.mitara.kult.ble.util.toStringHexValues
import no.nordicsemi.android.support.v18.scanner.ScanResult
import timber.log.Timber

data class BluetoothDeviceWithData(val device: BluetoothDevice, val deviceType: BtDeviceType) {
    companion object {
        /**
         * The kosmos ID is checked first, so a record carrying both IDs becomes KOSMOS; a result
         * with no scan record returns null without logging.
         */
        fun buildOrNull(scanResult: ScanResult, bleConstants : VariantSpecificBleConstants): BluetoothDeviceWithData? {
            val device = scanResult.device
            val scanRecord = scanResult.scanRecord ?: return null
            return if (scanRecord.getManufacturerSpecificData(bleConstants.kswitchManufacturerDataId) != null) {
                BluetoothDeviceWithData(device, BtDeviceType.KOSMOS)
            } else if (scanRecord.getManufacturerSpecificData(bleConstants.thermV2ManufacturerDataId) != null) {
                BluetoothDeviceWithData(device, BtDeviceType.THERMV2)
            } else {
                Timber.v("Device name ${scanRecord.deviceName} " +
                        "doesn't match scan filter on manufacturer data, skipping. " +
                        "Expected values kosmos: ${bleConstants.kswitchManufacturerDataId}, thermV2 ${bleConstants.thermV2ManufacturerDataId}. " +
                        "Manufacturer data: ")
                // apply returns the non-null array, so Empty is logged only when the record has no
                // manufacturer data at all.
                scanRecord.manufacturerSpecificData?.apply {
                    for (i in 0 until size()) {
                        Timber.v("#${i + 1}: ${keyAt(i)} - ${valueAt(i).toStringHexValues()}")
                    }
                } ?: Timber.v("Empty")
                null
            }
        }
    }

    override fun toString(): String {
        return "${device.address} - ${device.name}"
    }
}
