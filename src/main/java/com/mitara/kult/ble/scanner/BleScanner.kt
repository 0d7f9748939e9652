/*
 * Scans for BLE devices with the Nordic compat scanner and posts each result that
 * BluetoothDeviceWithData.buildOrNull turns into a device to every registered listener on the main
 * looper. The scanning flag pairs each startScan with one stopScan or scan failure, so listeners
 * see one start and one stop per scan. The single instance exists only after init; getInstance
 * throws before that.
 */
package com.mitara.kult.ble.scanner

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.mitara.kult.ble.constant.VariantSpecificBleConstants
import com.mitara.kult.ble.data.BluetoothDeviceWithData
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Scans for BLE devices and hands each K-switch or thermostat V2 it recognises (by the variant's
 * manufacturer data IDs) to the listeners, on the main thread.
 */
class BleScanner private constructor(private val bleConstants: VariantSpecificBleConstants) {

    interface BleScannerListener {
        fun onScanStart()
        fun onScanStopped()
        fun onScanResult(scanResult: BluetoothDeviceWithData)
    }

    private val listeners = CopyOnWriteArraySet<BleScannerListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set by startScan, cleared by stopScan and onScanFailed, so repeated start or stop calls do
     * nothing.
     */
    private var scanning = false

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // A null from buildOrNull drops the result, so listeners hear only of devices it can
            // build.
            val device = BluetoothDeviceWithData.buildOrNull(result, bleConstants) ?: return
            mainHandler.post { listeners.forEach { it.onScanResult(device) } }
        }

        override fun onBatchScanResults(results: List<ScanResult>) {
            // Each batched result goes through the single-result path, so the same filtering and
            // posting apply.
            results.forEach { onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, it) }
        }

        override fun onScanFailed(errorCode: Int) {
            Timber.w("BLE scan failed with error $errorCode")
            // Clearing the flag lets a later startScan try again; stopScan would return early.
            scanning = false
            mainHandler.post { listeners.forEach { it.onScanStopped() } }
        }
    }

    fun addListener(listener: BleScannerListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: BleScannerListener) {
        listeners.remove(listener)
    }

    @SuppressLint("MissingPermission")
    fun startScan() {
        if (scanning) return
        scanning = true
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        // No filters are passed: every advertisement reaches scanCallback, which does the
        // filtering.
        BluetoothLeScannerCompat.getScanner().startScan(null, settings, scanCallback)
        mainHandler.post { listeners.forEach { it.onScanStart() } }
    }

    @SuppressLint("MissingPermission")
    fun stopScan() {
        if (!scanning) return
        scanning = false
        BluetoothLeScannerCompat.getScanner().stopScan(scanCallback)
        mainHandler.post { listeners.forEach { it.onScanStopped() } }
    }

    companion object {
        private var instance: BleScanner? = null

        /**
         * Replaces any earlier instance; it must run before getInstance.
         */
        fun init(bleConstants: VariantSpecificBleConstants) {
            instance = BleScanner(bleConstants)
        }

        fun getInstance(): BleScanner =
            instance ?: throw IllegalStateException("BleScanner.init has not been called")
    }
}
