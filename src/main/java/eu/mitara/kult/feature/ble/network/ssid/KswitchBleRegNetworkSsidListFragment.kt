/*
 * Lists the SSIDs the device reports over BLE and lets the user pick one for the registration
 * network settings, all through bleViewModel's RegistrationViewModelHelper. Opening the view
 * requests the list at once. The helper's state then switches between loading, the empty layout on
 * failure, and the list with its confirm button. The adapter's callback writes the helper's
 * selectedSsid. The confirm button is enabled from selectedSsidLiveData, and
 * ssidListWithSelectionLiveData refills the adapter.
 */
package eu.mitara.kult.feature.ble.network.ssid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import eu.mitara.kult.databinding.FragmentKswitchBleRegNetworkSsidListBinding
import eu.mitara.kult.feature.ble.network.ssid.ssid.SsidsAdapter
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper
import eu.mitara.kult.feature.kswitch.ble.BaseBleFragment

/**
 * Shows the SSIDs the device sees; confirm takes the selected one as the network (password cleared).
 */
class KswitchBleRegNetworkSsidListFragment : BaseBleFragment<FragmentKswitchBleRegNetworkSsidListBinding>() {
    /**
     * The adapter is a property, so it outlives view recreation and is attached to each new list
     * in initUi. A null item stores a null selection.
     */
    private val adapter = SsidsAdapter {
        bleViewModel.registrationHelper.selectedSsid = it?.ssid
    }

    override fun inflate(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): FragmentKswitchBleRegNetworkSsidListBinding {
        return FragmentKswitchBleRegNetworkSsidListBinding.inflate(inflater, container, false)
    }

    override fun getBindingRoot(binding: FragmentKswitchBleRegNetworkSsidListBinding): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        loadData()
    }

    fun initUi() {
        binding.imgClose.setOnClickListener { findNavController().popBackStack() }
        binding.listSsids.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@KswitchBleRegNetworkSsidListFragment.adapter
        }
        binding.btnConfirm.setOnClickListener {
            // updateNetworkSettings is given a transform of the current preset. With nothing
            // selected, the lambda hands back the preset it got and the screen stays open.
            bleViewModel.registrationHelper.updateNetworkSettings { preset ->
                bleViewModel.registrationHelper.selectedSsid?.let {
                    findNavController().popBackStack()
                    // The null after the named ssid fills the next parameter in order, clearing it
                    // in the copy. The screen is popped before the copy is returned.
                    preset.copy(ssid = it, null)
                } ?: preset
            }
        }
    }

    fun loadData() {
        // The request is sent before observing. LiveData hands a new observer its latest value, so
        // the observer starts from whatever state the request has reached.
        loadSsidList()
        bleViewModel.registrationHelper.currentStateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                RegistrationViewModelHelper.SRequestSsidList -> {
                    loadingStart()
                    // Hiding confirm while loading means it cannot be pressed until a new list has
                    // arrived.
                    binding.layoutEmptyParent.visibility = View.GONE
                    binding.listSsids.visibility = View.GONE
                    binding.btnConfirm.visibility = View.GONE
                }

                is RegistrationViewModelHelper.SSsidListReqFailed -> {
                    loadingStop()
                    binding.layoutEmptyParent.visibility = View.VISIBLE
                    binding.listSsids.visibility = View.GONE
                    binding.btnConfirm.visibility = View.GONE
                }

                is RegistrationViewModelHelper.SSsidListReqSuccess -> {
                    loadingStop()
                    binding.layoutEmptyParent.visibility = View.GONE
                    binding.listSsids.visibility = View.VISIBLE
                    binding.btnConfirm.visibility = View.VISIBLE
                }

                else -> {}
            }
        }
        bleViewModel.registrationHelper.ssidListWithSelectionLiveData.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        bleViewModel.registrationHelper.selectedSsidLiveData.observe(viewLifecycleOwner) {
            // Confirm stays disabled until an SSID is selected, even while the list is shown.
            binding.btnConfirm.isEnabled = it != null
        }
    }

    private fun loadSsidList() {
        bleViewModel.registrationHelper.requestSsidList()
    }
}
