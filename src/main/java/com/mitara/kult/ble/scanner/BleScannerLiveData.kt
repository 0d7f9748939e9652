/*
 * Publishes BLE scan results as LiveData, running the shared scanner only while a scan is
 * requested and there are active observers. startScanning and stopScanning set the request flag,
 * onActive and onInactive follow observer changes, and both paths go through the guarded internal
 * start and stop. Each listener result is merged into the published list.
 */
package com.mitara.kult.ble.scanner

import androidx.lifecycle.LiveData
import com.mitara.kult.ble.data.BluetoothDeviceWithData

class BleScannerLiveData : LiveData<List<BluetoothDeviceWithData>>() {
    private var shouldScan = false
    private var scanStarted = false

    /**
     * If no observer is active yet, the scan starts later from onActive, because shouldScan stays
     * true.
     */
    fun startScanning() {
        synchronized(this@BleScannerLiveData) {
            shouldScan = true
            if (hasActiveObservers()) {
                internalStartScan()
            }
        }
    }

    fun stopScanning() {
        synchronized(this@BleScannerLiveData) {
            shouldScan = false
            internalStopScan()
        }
    }

    fun reset() {
        this.value = listOf()
    }

    private fun internalStartScan() {
        synchronized(this@BleScannerLiveData) {
            // scanStarted keeps repeated calls from registering the listener twice.
            if (shouldScan && !scanStarted) {
                scanStarted = true
                BleScanner.getInstance().addListener(listener)
                BleScanner.getInstance().startScan()
            }
        }
    }

    private fun internalStopScan() {
        synchronized(this@BleScannerLiveData) {
            if (scanStarted) {
                scanStarted = false
                BleScanner.getInstance().stopScan()
                BleScanner.getInstance().removeListener(listener)
            }
        }
    }

    override fun onActive() {
        super.onActive()
        internalStartScan()
    }

    /**
     * shouldScan is left set, so the scan resumes when an observer returns.
     */
    override fun onInactive() {
        super.onInactive()
        internalStopScan()
    }

    private val listener = object : BleScanner.BleScannerListener {
        override fun onScanStart() {
        }

        override fun onScanStopped() {
        }

        // Keeps the first device seen per address: for results A, B, A the list becomes [A, B],
        // and the third result still republishes an unchanged copy.
        override fun onScanResult(scanResult: BluetoothDeviceWithData) {
            // What this needs to achieve is to only expose ONE BluetoothDeviceWithData
            // for any address. Meaning when the scan result contains a BluetoothDeviceWithData
            // with a unique address, only then add it to the overall scan results
            val foundBtDevice = value?.find { it.device.address == scanResult.device.address }
            val toSet = mutableListOf<BluetoothDeviceWithData>()
            toSet.addAll(value ?: listOf())
            if (foundBtDevice == null) {
                toSet.add(scanResult)
            }
            value = toSet
        }
    }
}
