/*
 * Shows a BLE device's latest debug message and Wi-Fi signal level, driven by the
 * DebugViewModelHelper held by the shared bleViewModel. The refresh and next-message buttons only
 * queue requests. The screen reacts solely to the helper's LiveData, which switches the loading
 * dialog on and off and shows errors. The helper's state starts at SInitialization, so the first
 * observation starts debugging and the first refresh. A later observer is handed the last posted
 * state instead.
 */
package eu.mitara.kult.feature.ble.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import eu.mitara.kult.R
import eu.mitara.kult.databinding.FragmentKswitchBleDebugBinding
import eu.mitara.kult.feature.kswitch.ble.BaseBleFragment

class KswitchBleDebugFragment : BaseBleFragment<FragmentKswitchBleDebugBinding>() {

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentKswitchBleDebugBinding =
        FragmentKswitchBleDebugBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentKswitchBleDebugBinding): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        loadData()
    }

    private fun initUi() {
        binding.btnRefresh.setOnClickListener {
            bleViewModel.debugHelper.requestDebugRefresh()
        }

        binding.btnNextMessage.setOnClickListener {
            bleViewModel.debugHelper.requestDebugNextMessage()
        }

        binding.imgClose.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun loadData() {
        // Each of the helper's seven states has a branch here, so loading stops once a request
        // resolves either way.
        bleViewModel.debugHelper.currentStateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                DebugViewModelHelper.SInitialization -> {
                    // This only runs while the helper is still in its initial state. The request
                    // below moves it to SRequestDebug, so observing again does not repeat it.
                    bleViewModel.beginDebug()
                    bleViewModel.debugHelper.requestDebugRefresh()
                }

                is DebugViewModelHelper.SDebugReqFailed -> {
                    loadingStop()
                    // A failed request posts no message, so the text keeps its last value.
                    showError(R.string.switch_debug_communication_error)
                }

                is DebugViewModelHelper.SDebugReqSuccess -> {
                    loadingStop()
                }

                is DebugViewModelHelper.SDebugNextMessageReqFailed -> {
                    loadingStop()
                    showError(R.string.switch_debug_communication_error)
                }

                is DebugViewModelHelper.SDebugNextMessageReqSuccess -> {
                    loadingStop()
                }

                DebugViewModelHelper.SRequestDebug -> loadingStart()

                DebugViewModelHelper.SRequestDebugNextMessage -> loadingStart()
            }
        }

        bleViewModel.debugHelper.lastDebugMessageLiveData.observe(viewLifecycleOwner) {
            binding.txtMsg.text = it
        }

        bleViewModel.debugHelper.lastSignalStrengthLiveData.observe(viewLifecycleOwner) {
            // The helper sends the strength as a positive magnitude, so it is negated: "60"
            // becomes -60, which falls in -70..<-45 and shows level 3.
            val dbmInt = it.toIntOrNull()?: 0
            val dbm = dbmInt * -1
            // Map the signal strength (dBm) to a wifi level icon
            val drawableRes = when {
                // Upper bounds are exclusive, so exactly -95 shows level 2. Anything below -119,
                // such as "120", shows no signal.
                dbm in -119..<-95 -> R.drawable.ic_wifisignal_1
                dbm in -95..<-70 -> R.drawable.ic_wifisignal_2
                dbm in -70..<-45 -> R.drawable.ic_wifisignal_3
                dbm >= -45 -> R.drawable.ic_wifisignal_full
                else -> R.drawable.ic_wifisignal_none
            }

            // The icon goes in the right-hand slot (left, top, right, bottom) beside the level
            // text.
            binding.txtWifiLevel.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
        }
    }
}
