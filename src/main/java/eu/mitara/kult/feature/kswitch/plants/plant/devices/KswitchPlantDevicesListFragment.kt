/*
 * Shows the current plant's devices in a list and sends each row action (open, status change, raw
 * command, settings, network change, removal) to a view model, another screen or navigation. Three
 * view models form a chain: the activity-scoped PlantsViewModel feeds PlantDevicesViewModel, which
 * feeds DevicesPollingViewModel. The polling model's filteredDevicesWithStatus fills the adapter,
 * while filteredDevicesLiveData picks between the empty panel, the list and the filter-empty
 * panel. When scrolling stops, the visible row range goes back to the polling model. onViewCreated
 * must run initUi before loadData, because the observers use the adapter created there.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import eu.mitara.kult.KBlueApp
import eu.mitara.kult.R
import eu.mitara.kult.database.Injection
import eu.mitara.kult.database.entities.DeviceType
import eu.mitara.kult.databinding.FragmentKswitchPlantDevicesBinding
import eu.mitara.kult.element.Thermostat
import eu.mitara.kult.feature.add_therm.AddThermActivity
import eu.mitara.kult.feature.kswitch.base.adapter.devices.KswitchDevicesAdapter
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.AbsDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.KswitchDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.PollingParametersDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.ThermostatDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.DevicesPollingViewModel
import eu.mitara.kult.feature.kswitch.base.view_model.devices.DevicesPollingViewModelFactory
import eu.mitara.kult.feature.kswitch.base.view_model.devices.plant.PlantDevicesViewModel
import eu.mitara.kult.feature.kswitch.base.view_model.devices.plant.PlantDevicesViewModelFactory
import eu.mitara.kult.feature.kswitch.ble.KswitchBleActivity
import eu.mitara.kult.feature.kswitch.dialogs.devices_filters.DevicesFilterDialog
import eu.mitara.kult.feature.kswitch.plants.PlantsViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.KswitchPlantChildFragment
import eu.mitara.kult.feature.kswitch.plants.plant.KswitchPlantFragmentDirections
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.KswitchDeviceSettingsFragment
import eu.mitara.kult.feature.kswitch.plants.plant.order.DeviceItem
import eu.mitara.kult.feature.kswitch.plants.plant.order.KswitchRearrangeFragment
import eu.mitara.kult.feature.kswitch.plants.plant.scenes.ScenesViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.scenes.scenesViewModelFactory
import eu.mitara.kult.feature.thermV2.ble.ThermV2BleActivity
import eu.mitara.kult.utility.Common
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The base class gets its binding from inflate and its root view from getBindingRoot.
 */
class KswitchPlantDevicesListFragment : KswitchPlantChildFragment<FragmentKswitchPlantDevicesBinding>() {

    /**
     * Scoped to the activity, so the selected plant is the same object other fragments of that
     * activity see.
     */
    internal val plantsViewModel by activityViewModels<PlantsViewModel>()
    /**
     * Built from plantsViewModel, so the first access to this lazy property also resolves the
     * activity-scoped model.
     */
    internal val devicesViewModel by viewModels<PlantDevicesViewModel> { PlantDevicesViewModelFactory(plantsViewModel) }
    /**
     * Reading this property creates the whole chain of three models. It calls requireActivity, so
     * it can only be read while the fragment is attached.
     */
    internal val devicesPollingViewModel by viewModels<DevicesPollingViewModel> { DevicesPollingViewModelFactory(requireActivity().application, devicesViewModel) }
    /**
     * Passed to the adapter, and in loadData it is pointed at the current plant id.
     */
    private val scenesViewModel by viewModels<ScenesViewModel> { scenesViewModelFactory() }

    /**
     * Both lateinit fields are set in initUi. Reading them before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var devicesAdapter: KswitchDevicesAdapter
    private lateinit var devicesLayoutManger: LinearLayoutManager

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentKswitchPlantDevicesBinding =
        FragmentKswitchPlantDevicesBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentKswitchPlantDevicesBinding): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: loadData's observers call devicesAdapter, which only exists after initUi.
        initUi()
        loadData()
    }

    private fun initUi() {
        // All three panels start hidden, and the filteredDevicesLiveData observer decides which
        // one to show once data arrives.
        binding.includeEmpty.layoutEmpty.visibility = View.GONE
        binding.includeList.layoutList.visibility = View.GONE
        binding.includeList.includeFilterEmpty.layoutFilterEmpty.visibility = View.GONE

        devicesLayoutManger = LinearLayoutManager(context)
        binding.includeList.listDevices.layoutManager = devicesLayoutManger

        // The callbacks, in order, handle a thermostat tap, a status change, a command sent
        // through the polling model, settings, network change and removal. The last three do
        // nothing for a null item.
        devicesAdapter = KswitchDevicesAdapter(
            { thermostatDeviceItem: ThermostatDeviceItem -> onThermostatClicked(thermostatDeviceItem = thermostatDeviceItem) },
            { item, statusChangeListener -> changeStatus(item, statusChangeListener) },
            { device, topic, parameter, payload -> devicesPollingViewModel.sendCommand(device, topic, parameter, payload) },
            { item -> item?.let { onBaseDeviceSettingsClicked(it) } },
            { item -> item?.let { onBaseDeviceChangeNetworkClicked(it) } },
            { item -> item?.let { askKswitchDeviceRemoveConfirm(it) } },
            plantsViewModel,
            scenesViewModel
        )
        binding.includeList.listDevices.adapter = devicesAdapter
        // Registered after the adapter is attached, so the first idle scroll state can report real
        // positions.
        registerDeviceListScrollListener()

        binding.includeList.buttonOrder.setOnClickListener {
            onOrderClicked()
        }

        binding.includeList.buttonFilter.setOnClickListener {
            // The dialog opens only once a plant id is known. It receives copy() of the current
            // filters, and its result comes back through onFilterDialogCancelled or
            // onFilterDialogApplied.
            devicesViewModel.plantId?.let {
                DevicesFilterDialog(
                    plantId = it,
                    devicesFilter = devicesViewModel.getFilters().copy(),
                    cancelListener = { onFilterDialogCancelled() },
                    applyListener = { onFilterDialogApplied(it) }
                ).show(childFragmentManager, null)
            }
        }

        // The empty-state button and the floating button both open the same add-device chooser.
        binding.includeEmpty.buttonEmptyAddDevice.setOnClickListener {
            onAddDeviceClicked()
        }
        binding.includeList.fabAddDevice.setOnClickListener {
            onAddDeviceClicked()
        }
    }

    private fun registerDeviceListScrollListener() {
        binding.includeList.listDevices.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the idle state recomputes the range. Dragging and settling only log, so
                // positions are sent once per finished scroll, not on every frame.
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        Timber.v("SCROLL_STATE_DRAGGING")
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        Timber.v("SCROLL_STATE_SETTLING")
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        Timber.v("SCROLL_STATE_IDLE, updating")
                        computeAndUpdateVisiblePositions()
                    }
                }
            }
        })
    }

    /**
     * Reads the first and last visible adapter positions and stores them in the polling model.
     * With rows 3 to 7 on screen this stores VisiblePositions(3, 7). With an empty list,
     * LinearLayoutManager gives RecyclerView.NO_POSITION (-1) for both, and that value is passed
     * on as is.
     */
    internal fun computeAndUpdateVisiblePositions() {
        val firstItemPosition = devicesLayoutManger.findFirstVisibleItemPosition()
        val lastItemPosition = devicesLayoutManger.findLastVisibleItemPosition()
        devicesPollingViewModel.visiblePositions = DevicesPollingViewModel.VisiblePositions(firstItemPosition, lastItemPosition)
        Timber.v("SCROLL LISTENER REACHED FIRST ITEM $firstItemPosition")
        Timber.v("SCROLL LISTENER REACHED LAST ITEM $lastItemPosition")
    }

    private fun onOrderClicked() {
        // A null or empty object list returns at once, so the rearrange screen never opens with
        // nothing to order.
        val objects = devicesViewModel.getObjectsLiveData().value
        if (objects.isNullOrEmpty()) return
        // Each object is wrapped in a DeviceItem built with the context and passed as a navigation
        // argument. If no parent NavController is found, nothing happens.
        findParentNavController()?.let { navController ->
            val devices = objects.map {
                DeviceItem(requireContext(), it)
            }
            navController.navigate(
                KswitchPlantFragmentDirections.actionKswitchPlantFragmentToKswitchRearrangeFragment(
                    KswitchRearrangeFragment.DevicesArguments(devices)
                )
            )
        }
    }

    /**
     * Chooser with index 0 for a thermostat and 1 for a Kosmos device. A preselection of -1 means
     * no item is checked at the start, and returning true from the callback accepts the choice.
     */
    private fun onAddDeviceClicked() {
        val materialDialogBuilder = MaterialDialog.Builder(requireContext())
            .title(R.string.kswitch_reg_dialog_klever_kosmos_title)
            .content(R.string.kswitch_reg_dialog_klever_kosmos_subtitle)
            .items(
                getString(R.string.kswitch_reg_dialog_klever_kosmos_choice_thermostat),
                getString(R.string.kswitch_reg_dialog_klever_kosmos_choice_kosmos)
            )
            .itemsCallbackSingleChoice(-1) { _, _, which, _ ->
                when (which) {
                    0 -> onAddThermostatClicked()
                    1 -> onAddKosmosDeviceClicked()
                }
                true
            }
            .negativeText(R.string.kswitch_reg_dialog_klever_kosmos_cancel)

        // With the kosmos flag off, the Kosmos entry is still listed but disabled.
        if (!KBlueApp.getContext().kosmosFeatureEnabled) {
            materialDialogBuilder.itemsDisabledIndices(1)
        }
        materialDialogBuilder.build().show()
    }

    private fun onAddThermostatClicked() {
        // When V2 registration is off, no second dialog is shown and the classic thermostat flow
        // starts directly.
        if (KBlueApp.getContext().thermV2RegistrationEnabled) {
            MaterialDialog.Builder(requireContext())
                .title(R.string.kswitch_reg_dialog_klever_kosmos_title)
                .content(R.string.kswitch_reg_dialog_klever_kosmos_subtitle)
                .items(
                    getString(R.string.kswitch_reg_dialog_klever_kosmos_choice_therm),
                    getString(R.string.kswitch_reg_dialog_klever_kosmos_choice_therm_v2)
                )
                .itemsCallbackSingleChoice(-1) { _, _, which, _ ->
                    when (which) {
                        0 -> onAddKleverDeviceClicked()
                        1 -> onAddKlever2DeviceClicked()
                    }
                    true
                }
                .negativeText(R.string.kswitch_reg_dialog_klever_kosmos_cancel)
                .show()
        } else {
            onAddKleverDeviceClicked()
        }
    }

    private fun onAddKleverDeviceClicked() {
        // The data sources are taken on the main thread and the bundle is filled on
        // Dispatchers.IO. goTo then runs back on the lifecycleScope dispatcher. If baseActivity is
        // null, no screen opens.
        val plantDataSource = Injection.providePlantDataSource()
        val userPropertiesDataSource = Injection.provideUserPropertiesDataSource()
        val thermostatDataSource = Injection.provideThermostatDataSource()
        lifecycleScope.launch {
            val bundle = Bundle()
            withContext(Dispatchers.IO) {
                fillKleverBundle(bundle, plantDataSource, userPropertiesDataSource, thermostatDataSource)
            }
            (baseActivity)?.goTo(AddThermActivity::class.java, bundle);
        }
    }

    private fun onAddKlever2DeviceClicked() {
        // Returns silently while no current plant is loaded.
        val plantModel = plantsViewModel.currentPlantLiveData.value ?: return
        startActivity(ThermV2BleActivity.getRegistrationProcedureIntent(requireContext(), plantModel.id, plantModel.name));
    }

    private fun onAddKosmosDeviceClicked() {
        // The flag is checked here too, because the network-change path calls this method without
        // going through the chooser.
        if (!KBlueApp.getContext().kosmosFeatureEnabled) return
        val plantModel = (plantsViewModel.currentPlantLiveData.value ?: return)
        startActivity(KswitchBleActivity.getRegistrationProcedureIntent(requireContext(), plantModel.id, plantModel.name));
    }

    private fun loadData() {
        // The end drawable of the filter button switches to the active icon while type or room
        // filters are set.
        devicesViewModel.currentFiltersLiveData.observe(viewLifecycleOwner) {
            binding.includeList.buttonFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0,
                if (it.typeAndRoomFiltersActive()) R.drawable.ic_filter_active_26dp else R.drawable.ic_filter_26dp,
                0
            )
        }
        devicesViewModel.filteredDevicesLiveData.observe(viewLifecycleOwner) {
            // Three cases. With no devices at all, only the empty panel shows. If devices exist
            // but the filters hide every one, the list layout shows with the filter-empty panel,
            // so the filter button inside it stays reachable. Otherwise only the list shows.
            if (it.filteredDevices.isEmpty() ) {
                if (it.hadDevicesBeforeFilter) {
                    binding.includeEmpty.layoutEmpty.visibility = View.GONE
                    binding.includeList.layoutList.visibility = View.VISIBLE
                    binding.includeList.includeFilterEmpty.layoutFilterEmpty.visibility = View.VISIBLE
                } else {
                    binding.includeEmpty.layoutEmpty.visibility = View.VISIBLE
                    binding.includeList.layoutList.visibility = View.GONE
                    binding.includeList.includeFilterEmpty.layoutFilterEmpty.visibility = View.GONE
                }
            } else {
                binding.includeEmpty.layoutEmpty.visibility = View.GONE
                binding.includeList.layoutList.visibility = View.VISIBLE
                binding.includeList.includeFilterEmpty.layoutFilterEmpty.visibility = View.GONE
            }
        }
        devicesPollingViewModel.filteredDevicesWithStatus.observe(viewLifecycleOwner) {
            // Each emission replaces the adapter contents and adds a DevicesLayoutChangeListener
            // built with this fragment.
            devicesAdapter.submitObjects(it)
            binding.includeList.listDevices.addOnLayoutChangeListener(DevicesLayoutChangeListener(this))
        }
        // When the plant's thermostat entities change, the scenes model is pointed again at the
        // current plant id, or at an empty string if none is selected.
        plantsViewModel.currentPlantThermostatEntitiesLiveData.observe(viewLifecycleOwner) {
            scenesViewModel.setPlantScenesPlantId(plantsViewModel.currentPlantId() ?: "")
        }
        scenesViewModel.currentPlantScenesLiveData.observe(viewLifecycleOwner) {
            // No-op observer; keeps the scenes LiveData active
        }

        // Also set once right away, so scenes are requested before the thermostat entities first
        // emit.
        scenesViewModel.setPlantScenesPlantId(plantsViewModel.currentPlantId() ?: "")
    }

    private fun onThermostatClicked(
        thermostatDeviceItem: ThermostatDeviceItem
    ) {
        // Loads plants, user properties and measurements on Dispatchers.IO. It then replaces the
        // contents of Common.plantsMeasurements (clear, then addAll, so it holds only the latest
        // list) and opens the thermostat on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val plantModels = plantsViewModel.getPlantsSync()
            val userProperties  = plantsViewModel.getUserPropertiesSync()
            val measures = plantsViewModel.getAllMeasurementsSync()
            Common.plantsMeasurements.clear()
            Common.plantsMeasurements.addAll(measures)
            withContext(Dispatchers.Main) {
                openThermostat(thermostatDeviceItem, plantModels, userProperties , measures,
                    this@KswitchPlantDevicesListFragment
                )
            }
        }
    }

    private fun changeStatus(thermostatDeviceItem: ThermostatDeviceItem, statusChangeListener: KswitchDevicesAdapter.ThermostatStatusChanged) {
        // The thermostat is read before the attach checks. If the fragment has no context or base
        // activity, the method returns without starting work.
        val thermostat = thermostatDeviceItem.getThermostat()

        val context = getContext() ?: return
        val baseActivity = baseActivity ?: return

        CoroutineScope(Dispatchers.IO).launch {
            changeStatusInBackground(thermostat, thermostatDeviceItem,
                this@KswitchPlantDevicesListFragment,
                baseActivity,
                context,
                statusChangeListener
            )
        }
    }

    /**
     * Fetches all measurements on Dispatchers.IO, then passes them, together with the chosen
     * plant, serial and status, to statusSelectedMain on the main thread.
     */
    internal fun statusSelected(thermostat: Thermostat, plantId: String, serial: String, status: Int, statusChangeListener: KswitchDevicesAdapter.ThermostatStatusChanged) {
        CoroutineScope(Dispatchers.IO).launch {
            val measurements = plantsViewModel.getAllMeasurementsSync()
            withContext(Dispatchers.Main) {
                statusSelectedMain(measurements,
                    plantId, serial, status,
                    this@KswitchPlantDevicesListFragment,
                    statusChangeListener,
                    thermostat)
            }
        }
    }

    internal fun commandSent() {
        // If the fragment has no base activity, no message is shown.
        baseActivity?.showMessage(R.string.msg_data_updated, Snackbar.LENGTH_LONG)
    }

    private fun onBaseDeviceSettingsClicked(
        item: AbsDeviceItem
    ) {
        // Thermostats use their own suspend settings path. All other device types go to
        // KswitchDeviceSettingsFragment.
        if (item.deviceObject.deviceType == DeviceType.THERMOSTAT.value) {
            lifecycleScope.launch {
                lifecycleScope.launch {
                    openDeviceSettingsSuspend(this@KswitchPlantDevicesListFragment, item)
                }
            }
        } else {
            // isCScale is true for every type except a probe, whose value comes from the
            // thermostat it carries.
            val isCScale = if (item.deviceObject.deviceType == DeviceType.PROBE.value) {
                // A probe item carries its associated thermostat
                (item as ThermostatDeviceItem).getThermostat().isCScale
            } else true

            // Items that are neither ThermostatDeviceItem nor PollingParametersDeviceItem return
            // here without navigating.
            val pollingParametersDeviceItem = if (item is ThermostatDeviceItem) {
                // Thermostat and probe items are wrapped into a KswitchDeviceItem for the settings screen
                KswitchDeviceItem(item.deviceObject)
            } else if (item is PollingParametersDeviceItem) {
                item
            } else return
            findParentNavController()?.let { navController ->
                navController.navigate(
                    KswitchPlantFragmentDirections.actionKswitchPlantFragmentToKswitchDeviceSettingsFragment(
                        KswitchDeviceSettingsFragment.Arguments.arguments(item.deviceObject.plantId, item.deviceObject.id, pollingParametersDeviceItem, isCScale)
                    )
                )
            }
        }
    }

    private fun onBaseDeviceChangeNetworkClicked(
        item: AbsDeviceItem
    ) {
        // Both data sources are taken up front, even though only the classic thermostat branch
        // uses them.
        val plantDataSource = Injection.providePlantDataSource()
        val userPropertiesDataSource = Injection.provideUserPropertiesDataSource()

        // V2 thermostats reuse the V2 registration flow. Classic thermostats open AddThermActivity
        // with a bundle filled on Dispatchers.IO. Every other type goes to the Kosmos
        // registration, which itself requires the feature flag.
        if (item.deviceObject.deviceType == DeviceType.THERMOSTAT.value) {
            if (item.deviceObject.isThermostatV2) {
                onAddKlever2DeviceClicked()
            } else {
                lifecycleScope.launch {
                    val bundle = Bundle()
                    withContext(Dispatchers.IO) {
                        fillNetworkBundle(bundle, this@KswitchPlantDevicesListFragment, plantDataSource, userPropertiesDataSource)
                    }
                    (baseActivity)?.goTo(AddThermActivity::class.java, bundle);
                }
            }
        } else {
            onAddKosmosDeviceClicked()
        }
    }

    private fun askKswitchDeviceRemoveConfirm(
        item: AbsDeviceItem
    ) {
        // The confirmation message includes the device's name.
        val message = resources.getString(R.string.kswitch_plant_devices_list_device_delete_popup_message, item.deviceObject.name)
        askConfirm(
            R.string.kswitch_plant_devices_list_device_delete_popup_title,
            message,
            { dialogInterface, _ ->
                if (item.deviceObject.deviceType == DeviceType.THERMOSTAT.value) {
                    // Thermostat removal needs the current plant id. If there is none, an error is
                    // shown instead of starting the removal.
                    dialogInterface.dismiss()
                    val plantId = plantsViewModel.currentPlantId()
                    if (plantId == null) {
                        showError(R.string.kswitch_device_remove_failure_message)
                    } else {
                        lifecycleScope.launch {
                            removeThermostatDevice(this@KswitchPlantDevicesListFragment, item, plantId)
                        }
                    }
                } else {
                    // Only this non-thermostat branch starts the loading indicator before
                    // removeDevice runs in lifecycleScope.
                    dialogInterface.dismiss()
                    loadingStart()
                    lifecycleScope.launch {
                        removeDevice(this@KswitchPlantDevicesListFragment, item)
                    }
                }
            },
            { dialogInterface, _ -> dialogInterface.dismiss() },
            R.string.kswitch_plant_devices_list_device_delete_popup_positive,
            R.string.kswitch_plant_devices_list_device_delete_popup_negative
        )
    }
}
