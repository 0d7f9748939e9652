/*
 * Decides whether a BLE scan can start by checking device state in a fixed order: BLE hardware
 * support, whether the Bluetooth adapter is on, the fine location permission, and whether location
 * services are on. btAndLocationKoCause returns the first failing Cause, or null when all checks
 * pass, and checkBtAndLocationOk only tests for that null. Every read queries the system again, so
 * nothing is cached between calls.
 */
package eu.mitara.kult.feature.kswitch.ble.permissions

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import eu.mitara.kult.utility.KblueAndroidViewModel
import permissions.dispatcher.PermissionUtils
import timber.log.Timber

class BleAndLocationViewModel(app: Application) : KblueAndroidViewModel(app) {

    enum class Cause {
        BLE_UNAVAILABLE,
        BLE_OFF,
        LOCATION_PERMISSION,
        LOCATION_OFF,
    }

    fun checkBtAndLocationOk(): Boolean = btAndLocationKoCause == null

    /**
     * The first failing check wins. For example, with Bluetooth off and the permission missing,
     * BLE_OFF is reported, so a caller resolves one cause at a time and checks again.
     */
    val btAndLocationKoCause: Cause?
        get() {
            val pm = kBlueApplication.packageManager

            return when {
                missingSystemFeatureBle(pm) ->
                    Cause.BLE_UNAVAILABLE
                !checkBt() ->
                    Cause.BLE_OFF
                !hasLocationPermission() ->
                    Cause.LOCATION_PERMISSION
                !isLocationEnabled ->
                    Cause.LOCATION_OFF
                else ->
                    null
            }
        }

    private fun missingSystemFeatureBle(pm: PackageManager): Boolean =
        !pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)

    private fun checkBt(): Boolean {
        // A missing Bluetooth service or a null adapter is treated the same as a disabled adapter.
        val bluetoothManager =
            kBlueApplication.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        val adapter = bluetoothManager?.adapter
        if (adapter == null || !adapter.isEnabled) {
            Timber.d("Bt is off, move to enable request")
            return false
        }

        return true
    }

    private fun hasLocationPermission(): Boolean = PermissionUtils.hasSelfPermissions(
        kBlueApplication,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    @get:SuppressLint("MissingPermission")
    private val isLocationEnabled: Boolean
        get() {
            var locationMode = Settings.Secure.LOCATION_MODE_OFF
            // Without the permission this reports false. Inside btAndLocationKoCause that branch
            // is not reached, because the permission check runs first.
            return if (hasLocationPermission()) {
                // API 28 and later ask LocationManager directly. Older versions read the
                // LOCATION_MODE secure setting, where any mode other than OFF counts as enabled.
                // getInt without a default throws SettingNotFoundException if that setting is
                // absent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val locationService =
                        kBlueApplication.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    locationService.isLocationEnabled
                } else {
                    locationMode = Settings.Secure.getInt(
                        kBlueApplication.contentResolver,
                        Settings.Secure.LOCATION_MODE
                    )
                    locationMode != Settings.Secure.LOCATION_MODE_OFF
                }
            } else {
                false
            }
        }
}
