package com.mitara.kult.ble.scanner

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Looper
import com.mitara.kult.ble.constant.VariantSpecificBleConstants
import com.mitara.kult.ble.data.BtDeviceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The device search: what the scanner finds is sorted into K-switches and V2 thermostats; others are dropped. */
@RunWith(RobolectricTestRunner::class)
class BleScannerTest {

    private val adapter = BluetoothAdapter.getDefaultAdapter()

    private fun found(address: String, manufacturerId: Int) = ScanResult(
        adapter.getRemoteDevice(address),
        // One manufacturer-specific AD structure: length, type 0xFF, the ID little-endian, two bytes of data.
        ScanRecord.parseFromBytes(byteArrayOf(5, 0xFF.toByte(), manufacturerId.toByte(), (manufacturerId shr 8).toByte(), 1, 2)),
        -60, 0L
    )

    @Test
    fun scanResultsAreSortedByManufacturerData() {
        shadowOf(adapter).setEnabled(true)
        BleScanner.init(object : VariantSpecificBleConstants {
            override val thermV2ManufacturerDataId = 0x0101
            override val kswitchManufacturerDataId = 0x0202
        })
        // The shadowed scanner reports what is around when a scan starts.
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        scanner.addScanResult(found("00:11:22:33:44:01", 0x0202))
        scanner.addScanResult(found("00:11:22:33:44:02", 0x0101))
        scanner.addScanResult(found("00:11:22:33:44:03", 0x0303))
        val devices = BleScannerLiveData()
        devices.observeForever { }
        devices.startScanning()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(setOf("00:11:22:33:44:01" to BtDeviceType.KOSMOS, "00:11:22:33:44:02" to BtDeviceType.THERMV2),
            devices.value!!.map { it.device.address to it.deviceType }.toSet())

        devices.stopScanning()
        assertTrue(scanner.activeScans.isEmpty())
    }
}
