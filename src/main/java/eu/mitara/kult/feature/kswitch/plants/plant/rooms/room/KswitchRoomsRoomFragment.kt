/*
 * Creates or edits a room of the plant given in the navigation arguments; unlike the group screen,
 * it does not read the current plant for this. loadData fills the name and stored photo and builds
 * a checkbox list of all the plant's devices. For an existing room it also shows a polled list of
 * the saved devices, whose rows open a thermostat, send commands, change network or remove the
 * device. A chosen or removed photo is only held in fields until save. Save then creates or
 * renames the room, sets its devices, uploads or removes the photo, reloads the plant tree and
 * pops back.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.rooms.room

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.snackbar.Snackbar
import eu.mitara.kult.KBlueApp
import eu.mitara.kult.R
import eu.mitara.kult.database.Injection
import eu.mitara.kult.database.entities.DeviceType
import eu.mitara.kult.database.entities.GenericObjectEntity
import eu.mitara.kult.databinding.FragmentKswitchRoomsRoomBinding
import eu.mitara.kult.feature.add_therm.AddThermActivity
import eu.mitara.kult.feature.kswitch.BaseKswitchFragment
import eu.mitara.kult.feature.kswitch.ble.KswitchBleActivity
import eu.mitara.kult.feature.kswitch.base.adapter.devices.KswitchDevicesAdapter
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.BaseDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.ThermostatDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.DevicesPollingViewModel
import eu.mitara.kult.feature.kswitch.base.view_model.devices.DevicesPollingViewModelFactory
import eu.mitara.kult.feature.kswitch.base.view_model.devices.room.RoomDevicesViewModel
import eu.mitara.kult.feature.kswitch.base.view_model.devices.room.RoomDevicesViewModelFactory
import eu.mitara.kult.feature.kswitch.plants.PlantsViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.devices.removeDevice
import eu.mitara.kult.feature.kswitch.plants.plant.scenes.ScenesViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.scenes.scenesViewModelFactory
import eu.mitara.kult.feature.thermV2.ble.ThermV2BleActivity
import eu.mitara.kult.http.helper.PlantsHelper
import eu.mitara.kult.http.repo.PlantsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import timber.log.Timber
import java.io.File

/**
 * A room of the plant, new or existing: its name, its photo and the devices in it. Save sends them
 * to the server, then reloads the plant tree into the database. An existing room also shows its
 * saved devices as rows of the devices tab: a thermostat opens, a device is commanded or removed.
 */
class KswitchRoomsRoomFragment : BaseKswitchFragment<FragmentKswitchRoomsRoomBinding>() {

    enum class Mode { NEW, EDIT }

    @Parcelize
    data class Arguments(
        val mode: Mode,
        val plantId: String,
        val roomId: String?
    ) : Parcelable {
        companion object {
            /**
             * A new room has no id yet; save takes the id the server returns from createRoom.
             */
            fun newModeArguments(plantId: String) = Arguments(Mode.NEW, plantId, null)

            fun editModeArguments(plantId: String, roomId: String) = Arguments(Mode.EDIT, plantId, roomId)
        }
    }

    /**
     * Shared with the activity and also passed to the device adapter.
     */
    val plantsViewModel by activityViewModels<PlantsViewModel>()
    private val navArgs by navArgs<KswitchRoomsRoomFragmentArgs>()
    /** The saved devices of the room being edited, polled as the devices tab polls its rows. */
    private val devicesViewModel by viewModels<RoomDevicesViewModel> { RoomDevicesViewModelFactory(navArgs.arguments.plantId, navArgs.arguments.roomId!!) }
    /**
     * Both device view models are lazy, and their factories use roomId!!, so they may only be
     * touched when roomId is set; showRoomDevices is only called in that case.
     */
    private val devicesPollingViewModel by viewModels<DevicesPollingViewModel> { DevicesPollingViewModelFactory(requireActivity().application, devicesViewModel) }
    /**
     * Used by the device adapter and loaded for the plant in showRoomDevices.
     */
    private val scenesViewModel by viewModels<ScenesViewModel> { scenesViewModelFactory() }

    /** A photo chosen on this screen, sent on save. */
    private var chosenPhoto: File? = null
    /**
     * Set when the user removes the photo, so that save deletes the server image. Picking a new
     * photo clears it again.
     */
    private var photoRemoved = false

    /**
     * Registered as a property, since an activity result launcher has to be registered before the
     * fragment starts. A cancelled pick returns null and changes nothing.
     */
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { onPhotoChosen(it) }
    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentKswitchRoomsRoomBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentKswitchRoomsRoomBinding) = binding.root

    override fun initUi() {
        // Any image type may be picked; onPhotoChosen copies the content into a file.
        binding.buttonRoomPhoto.setOnClickListener { pickPhoto.launch("image/*") }
        binding.buttonRoomPhotoRemove.setOnClickListener {
            // Removal also drops any photo picked earlier, so save will delete the image instead
            // of uploading one.
            chosenPhoto = null
            photoRemoved = true
            binding.imgRoomPhoto.setImageDrawable(null)
            binding.buttonRoomPhotoRemove.visibility = GONE
        }
        binding.buttonSave.setOnClickListener { onSaveClicked() }
    }

    override fun loadData() {
        val arguments = navArgs.arguments
        val roomDataSource = Injection.provideRoomDataSource()
        // Hidden until a stored photo or a new pick is shown.
        binding.buttonRoomPhotoRemove.visibility = GONE

        // Only an existing room has stored data and saved devices to show.
        arguments.roomId?.let { roomId ->
            roomDataSource.getRoomLiveData(arguments.plantId, roomId).observe(viewLifecycleOwner) { room ->
                room ?: return@observe
                // The stored name fills the field once; later edits stay the user's.
                if (binding.editRoomName.text.isNullOrEmpty()) binding.editRoomName.setText(room.name)
                // The server photo is shown only while the user has neither picked nor removed
                // one, so a later database emission does not override that choice.
                if (room.imgRelativePath != null && chosenPhoto == null && !photoRemoved) {
                    binding.buttonRoomPhotoRemove.visibility = VISIBLE
                    // Both caches are skipped so that a photo replaced on the server under the
                    // same URL is fetched again.
                    Glide.with(binding.imgRoomPhoto)
                        .load(Uri.parse(PlantsRepository.getPlantRoomImageUrl(arguments.plantId, roomId)))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(binding.imgRoomPhoto)
                }
            }
            showRoomDevices(arguments.plantId)
        }

        // Every device of the plant is offered; those of this room start checked.
        roomDataSource.getObjectsWithPlantIdLiveData(arguments.plantId).observe(viewLifecycleOwner) { devices ->
            showDevices(devices, arguments.roomId)
        }
    }

    private fun showRoomDevices(plantId: String) {
        // Each row callback is routed to a handler in this fragment or to the polling view model.
        val devicesAdapter = KswitchDevicesAdapter(
            thermostatClickListener = { onThermostatClicked(it) },
            sendCommandClicked = { device, topic, parameter, payload -> devicesPollingViewModel.sendCommand(device, topic, parameter, payload) },
            baseDeviceChangeNetworkClicked = { onChangeNetworkClicked(it) },
            baseDeviceDeleteClicked = { askDeviceRemoveConfirm(it, plantId) },
            plantsViewModel = plantsViewModel,
            scenesViewModel = scenesViewModel
        )
        binding.listRoomDevices.layoutManager = LinearLayoutManager(context)
        binding.listRoomDevices.adapter = devicesAdapter
        // Each polled update replaces the adapter's items.
        devicesPollingViewModel.filteredDevicesWithStatus.observe(viewLifecycleOwner) { devicesAdapter.submitObjects(it) }
        // Scene buttons show the names of the plant's scenes.
        scenesViewModel.setPlantScenesPlantId(plantId)
        // A LiveData only loads while it has an active observer; this empty observer keeps it
        // active, and nothing here uses the values.
        scenesViewModel.currentPlantScenesLiveData.observe(viewLifecycleOwner) { }
    }

    private fun onThermostatClicked(item: ThermostatDeviceItem) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The three lookups run on the IO dispatcher; the thermostat action then runs back on
            // the main thread with their results.
            val (plants, userProperties, measurements) = withContext(Dispatchers.IO) {
                Triple(plantsViewModel.getPlantsSync(), plantsViewModel.getUserPropertiesSync(), plantsViewModel.getAllMeasurementsSync())
            }
            OpenRoomThermostatAction(item, plants, userProperties, measurements, this@KswitchRoomsRoomFragment).run()
        }
    }

    /** As on the devices tab: a V2 thermostat or a K-switch registers again over Bluetooth, a thermostat joins another network. */
    private fun onChangeNetworkClicked(item: BaseDeviceItem) {
        // Example: a V2 thermostat or any non-thermostat device takes the Bluetooth path. A device
        // that is neither only opens KswitchBleActivity when kosmosFeatureEnabled is set;
        // otherwise nothing happens.
        if (item.deviceObject.deviceType != DeviceType.THERMOSTAT.value || item.deviceObject.isThermostatV2) {
            // Without a loaded current plant, no screen is opened.
            val plant = plantsViewModel.currentPlantLiveData.value ?: return
            if (item.deviceObject.isThermostatV2) {
                startActivity(ThermV2BleActivity.getRegistrationProcedureIntent(requireContext(), plant.id, plant.name))
            } else if (KBlueApp.getContext().kosmosFeatureEnabled) {
                startActivity(KswitchBleActivity.getRegistrationProcedureIntent(requireContext(), plant.id, plant.name))
            }
            return
        }
        // Only a thermostat that is not V2 gets here. The data sources are fetched on the main
        // thread, the bundle is filled on IO and then handed to AddThermActivity.
        val plantDataSource = Injection.providePlantDataSource()
        val userPropertiesDataSource = Injection.provideUserPropertiesDataSource()
        viewLifecycleOwner.lifecycleScope.launch {
            val bundle = Bundle()
            withContext(Dispatchers.IO) {
                NetworkChangeBundleAction(bundle, this@KswitchRoomsRoomFragment, plantDataSource, userPropertiesDataSource).run()
            }
            // If baseActivity is null, no screen opens.
            baseActivity?.goTo(AddThermActivity::class.java, bundle)
        }
    }

    private fun askDeviceRemoveConfirm(item: BaseDeviceItem, plantId: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.kswitch_plant_devices_list_device_delete_popup_title)
            .setMessage(getString(R.string.kswitch_plant_devices_list_device_delete_popup_message, item.deviceObject.name))
            .setPositiveButton(R.string.kswitch_plant_devices_list_device_delete_popup_positive) { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // As on the devices tab: a thermostat is unbound first, another device is only removed.
                    if (item.deviceObject.deviceType == DeviceType.THERMOSTAT.value) {
                        // The thermostat path runs RemoveDeviceFromRoomTask; only the other path
                        // starts the loader here before calling removeDevice.
                        RemoveDeviceFromRoomTask(this@KswitchRoomsRoomFragment, item, plantId).run()
                    } else {
                        loadingStart()
                        removeDevice(this@KswitchRoomsRoomFragment, item)
                    }
                }
            }
            .setNegativeButton(R.string.kswitch_plant_devices_list_device_delete_popup_negative, null)
            .show()
    }

    private fun showDevices(devices: List<GenericObjectEntity>, roomId: String?) {
        // Same rule as the group screen: once boxes exist the user's ticks are kept. On the first
        // draw a device starts ticked when its deviceEnvironmentId equals roomId.
        val checked = checkedDeviceIds().takeIf { binding.layoutDevices.childCount > 0 }
        binding.layoutDevices.removeAllViews()
        devices.forEach { device ->
            binding.layoutDevices.addView(CheckBox(requireContext()).apply {
                // A device without a name is labelled with its serial.
                text = device.name ?: device.serial
                tag = device.id
                // Example: editing room r1 with device X in r1 and Y in r2 ticks X only; for a new
                // room roomId is null, so no box is ticked.
                isChecked = checked?.contains(device.id) ?: (roomId != null && device.deviceEnvironmentId == roomId)
            })
        }
    }

    /**
     * Each child is a CheckBox whose tag is the device id set in showDevices.
     */
    private fun checkedDeviceIds(): List<String> =
        (0 until binding.layoutDevices.childCount)
            .map { binding.layoutDevices.getChildAt(it) as CheckBox }
            .filter { it.isChecked }
            .map { it.tag as String }

    private fun onPhotoChosen(uri: Uri) {
        // The photo is copied into the cache, as the upload sends a file.
        val file = File(requireContext().cacheDir, "room_photo.jpg")
        // If the stream cannot be opened, the method returns and the earlier choice stays. Both
        // streams are closed by use.
        requireContext().contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return
        chosenPhoto = file
        // A new pick cancels a pending removal.
        photoRemoved = false
        binding.imgRoomPhoto.setImageURI(Uri.fromFile(file))
        binding.buttonRoomPhotoRemove.visibility = VISIBLE
    }

    private fun onSaveClicked() {
        val name = binding.editRoomName.text?.toString()
        // A blank name is refused before any network call.
        if (name.isNullOrBlank()) {
            showError(R.string.kswitch_rooms_room_empty_name, Snackbar.LENGTH_SHORT)
            return
        }
        val arguments = navArgs.arguments
        // The name, the ticked devices and the photo state are captured before the coroutine
        // starts, so later edits do not change what is sent.
        val deviceIds = checkedDeviceIds()
        val photo = chosenPhoto
        val removePhoto = photoRemoved

        loadingStart()
        viewLifecycleOwner.lifecycleScope.launch {
            val saved = try {
                withContext(Dispatchers.IO) {
                    val repository = PlantsRepository()
                    // For NEW, the id returned by the server is used for the later calls. For
                    // EDIT, roomId must be present; the room is renamed first.
                    val roomId = when (arguments.mode) {
                        Mode.NEW -> repository.createRoom(arguments.plantId, name).await().data.id
                        Mode.EDIT -> arguments.roomId!!.also {
                            repository.updateRoom(arguments.plantId, it, name).await()
                        }
                    }
                    // The room's devices are set to exactly the ticked ids.
                    repository.updateRoomDevices(arguments.plantId, roomId, deviceIds).await()
                    // An upload takes precedence over removal, and with neither the photo is left
                    // as it is. Example: remove, then pick again, gives photoRemoved false and a
                    // file, so the photo is uploaded.
                    if (photo != null) repository.updateRoomImage(arguments.plantId, roomId, photo).await()
                    else if (removePhoto) repository.removeRoomImage(arguments.plantId, roomId).await()
                    // The plant tree is reloaded so that the local database reflects the server's
                    // new state.
                    PlantsHelper().getPlantTree(arguments.plantId).await()
                }
                true
            } catch (ex: Exception) {
                Timber.e(ex, "Error saving room on plant ${arguments.plantId}")
                false
            }
            // The loader is stopped on both outcomes, before success or failure is shown.
            loadingStop()
            if (saved) {
                showPopUpMessage(R.string.kswitch_rooms_room_save_success_message, Toast.LENGTH_SHORT)
                findNavController().popBackStack()
            } else {
                showError(R.string.kswitch_rooms_room_save_failure_message, Snackbar.LENGTH_SHORT)
            }
        }
    }
}
