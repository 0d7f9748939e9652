/*
 * Scanning follows the fragment lifecycle. Each resume runs the Bluetooth and location check
 * again, and scanning starts only when nothing blocks it. Each pause stops the scan. Scan results
 * arrive through the shared BLE view model's scanner LiveData, are cut down to KOSMOS devices and
 * go to a diffing list adapter. A tap stops the scan, starts the connection and navigates at once.
 * The next screen depends on the type of the procedure extras copied into the view model when the
 * view was created.
 */
package eu.mitara.kult.feature.kswitch.ble.search

import android.Manifest
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mitara.kult.ble.data.BluetoothDeviceWithData
import com.mitara.kult.ble.data.BtDeviceType
import eu.mitara.kult.R
import eu.mitara.kult.databinding.AdapterThermv2BleSearchDeviceBinding
import eu.mitara.kult.databinding.FragmentThermv2BleSearchBinding
import eu.mitara.kult.feature.ble.extras.BleProcedureExtras
import eu.mitara.kult.feature.ble.extras.RegistrationProcedureExtras
import eu.mitara.kult.feature.kswitch.ble.BaseBleFragment
import eu.mitara.kult.feature.kswitch.ble.permissions.BleAndLocationViewModel
import kotlinx.parcelize.Parcelize

/**
 * Start of the K-switch flow: checks Bluetooth and location, scans, lists the K-switches found and
 * connects to the one chosen, then moves on to registration or, in the configuration procedure, to
 * the choice of the device's type.
 */
class KswitchBleSearchFragment : BaseBleFragment<FragmentThermv2BleSearchBinding>() {

    /**
     * The single navigation argument. It is Parcelable, so KswitchBleSearchFragmentArgs stores it
     * under the key "arguments".
     */
    @Parcelize
    data class Arguments(val bleProcedureExtras: BleProcedureExtras) : Parcelable

    /**
     * Read lazily from the fragment's arguments on first access. It throws if the "arguments"
     * entry is missing or null.
     */
    private val navArgs: KswitchBleSearchFragmentArgs by navArgs()
    /**
     * Scoped to this fragment. It only reports why Bluetooth or location blocks a scan, while
     * scanning and connecting go through the base class's bleViewModel.
     */
    private val bleAndLocationViewModel: BleAndLocationViewModel by viewModels()

    /**
     * Built with the fragment, so each new view reattaches the same adapter. The lambda only
     * forwards the tapped item.
     */
    private val adapter = DevicesAdapter { onDeviceSelected(it) }

    // Asked only when the check finds the permission missing; the answer runs the check again.
    private val locationPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { checkAndScan() }

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentThermv2BleSearchBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentThermv2BleSearchBinding): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The extras must be in the view model before any tap, because onDeviceSelected picks the
        // next screen from their type. A new view overwrites them each time.
        bleViewModel.bleProcedureExtras = navArgs.arguments.bleProcedureExtras
        initUi()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Checking on every resume means a return from system settings or from the permission
        // dialog picks up the new state and starts the scan.
        checkAndScan()
    }

    override fun onPause() {
        // The scan is stopped before the base pause runs, so it never runs while the screen is
        // hidden. The next resume starts it again.
        bleViewModel.bleScannerLiveData.stopScanning()
        super.onPause()
    }

    private fun initUi() {
        binding.textTitle.setText(R.string.kswitch_ble_search_title)
        binding.imgClose.setOnClickListener { closePressed() }
        binding.listDevices.layoutManager = LinearLayoutManager(requireContext())
        binding.listDevices.adapter = adapter
    }

    private fun loadData() {
        // The observer is bound to the view's lifecycle, so it ends with the view. Each emission
        // is filtered into a new list, and submitList diffs it against the shown one.
        bleViewModel.bleScannerLiveData.observe(viewLifecycleOwner) { devices ->
            adapter.submitList(devices.filter { it.deviceType == BtDeviceType.KOSMOS })
        }
    }

    private fun checkAndScan() {
        // A null cause means nothing blocks scanning. Any other cause names the first problem
        // found.
        val cause = bleAndLocationViewModel.btAndLocationKoCause
        // The when expression is exhaustive over the causes, so adding a cause fails to compile
        // until it gets a message.
        binding.textSearchState.setText(
            when (cause) {
                null -> R.string.kswitch_ble_search_searching
                BleAndLocationViewModel.Cause.BLE_UNAVAILABLE -> R.string.thermv2_ble_search_ble_unavailable
                BleAndLocationViewModel.Cause.BLE_OFF -> R.string.thermv2_ble_search_ble_off
                BleAndLocationViewModel.Cause.LOCATION_PERMISSION -> R.string.thermv2_ble_search_location_permission
                BleAndLocationViewModel.Cause.LOCATION_OFF -> R.string.thermv2_ble_search_location_off
            }
        )
        // Only a null cause starts the scan, and only a missing permission opens the request. An
        // unavailable or off Bluetooth, or location turned off, just shows its message until the
        // next resume.
        when (cause) {
            null -> bleViewModel.bleScannerLiveData.startScanning()
            BleAndLocationViewModel.Cause.LOCATION_PERMISSION ->
                locationPermissionRequest.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            else -> Unit
        }
    }

    private fun onDeviceSelected(device: BluetoothDeviceWithData) {
        // Scanning stops before the connection starts. Navigation then happens right away, without
        // waiting for the connection result.
        bleViewModel.bleScannerLiveData.stopScanning()
        bleViewModel.connect(device)
        // Only RegistrationProcedureExtras leads to the registration screen. Any other value, null
        // included, leads to the type selection.
        findNavController().navigate(
            if (bleViewModel.bleProcedureExtras is RegistrationProcedureExtras)
                KswitchBleSearchFragmentDirections.actionGlobalKswitchBleRegActionFragment()
            else KswitchBleSearchFragmentDirections.actionGlobalKswitchBleConfTypeSelectionFragment()
        )
    }

    /** One row per K-switch found, with its name (its address when it has none). */
    private class DevicesAdapter(private val onSelect: (BluetoothDeviceWithData) -> Unit) :
        ListAdapter<BluetoothDeviceWithData, DevicesAdapter.ViewHolder>(DIFF) {

        /**
         * The row is inflated against the parent for its layout params but not attached, since the
         * RecyclerView attaches it itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(AdapterThermv2BleSearchDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * Reading BluetoothDevice.name is flagged by lint as needing the Bluetooth connect
         * permission, so the warning is suppressed here.
         */
        @android.annotation.SuppressLint("MissingPermission")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            holder.binding.txtDeviceName.text = item.device.name ?: item.device.address
            // The listener is set on every bind, so a recycled row always selects the item it now
            // shows.
            holder.binding.root.setOnClickListener { onSelect(item) }
        }

        class ViewHolder(val binding: AdapterThermv2BleSearchDeviceBinding) : RecyclerView.ViewHolder(binding.root)

        companion object {
            /**
             * Rows are matched by device address, so a device seen again in a later scan updates
             * its row instead of adding one. Contents are compared with equals to decide whether
             * to rebind.
             */
            private val DIFF = object : DiffUtil.ItemCallback<BluetoothDeviceWithData>() {
                override fun areItemsTheSame(oldItem: BluetoothDeviceWithData, newItem: BluetoothDeviceWithData) =
                    oldItem.device.address == newItem.device.address
                override fun areContentsTheSame(oldItem: BluetoothDeviceWithData, newItem: BluetoothDeviceWithData) =
                    oldItem == newItem
            }
        }
    }
}
