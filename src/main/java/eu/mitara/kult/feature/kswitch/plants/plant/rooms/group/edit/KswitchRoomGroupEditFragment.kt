/*
 * Creates or edits a room group of the current plant. loadData fills the name field and builds a
 * checkbox list of the plant's environment rooms from the local database, with the group's child
 * rooms ticked at first. Save sends the name and the ticked room ids to the server, reloads the
 * plant tree and then pops back. Both loading and saving choose their path from whether groupId is
 * null, not from mode.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.rooms.group.edit

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import eu.mitara.kult.R
import eu.mitara.kult.database.Injection
import eu.mitara.kult.database.entities.RoomEntity
import eu.mitara.kult.databinding.FragmentKswitchRoomGroupEditBinding
import eu.mitara.kult.feature.kswitch.BaseKswitchFragment
import eu.mitara.kult.feature.kswitch.plants.PlantsViewModel
import eu.mitara.kult.http.helper.PlantsHelper
import eu.mitara.kult.http.repo.PlantsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import timber.log.Timber

/**
 * A group of rooms of the current plant, new or existing: its name and the rooms it groups. Save
 * sends them to the server, then reloads the plant tree into the database.
 */
class KswitchRoomGroupEditFragment : BaseKswitchFragment<FragmentKswitchRoomGroupEditBinding>() {

    enum class Mode { NEW, EDIT }

    @Parcelize
    data class Arguments(
        val mode: Mode,
        val groupId: String?
    ) : Parcelable {
        companion object {
            /**
             * A new group carries no id, so loadData shows no name or members and save takes the
             * create path.
             */
            fun newModeArguments() = Arguments(Mode.NEW, null)

            fun editModeArguments(groupId: String) = Arguments(Mode.EDIT, groupId)
        }
    }

    private val plantsViewModel by activityViewModels<PlantsViewModel>()
    private val navArgs by navArgs<KswitchRoomGroupEditFragmentArgs>()

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentKswitchRoomGroupEditBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentKswitchRoomGroupEditBinding) = binding.root

    override fun initUi() {
        binding.buttonSave.setOnClickListener { onSaveClicked() }
    }

    override fun loadData() {
        // Without a current plant there is no group to edit.
        val plantId = plantsViewModel.currentPlantId() ?: return
        val groupId = navArgs.arguments.groupId
        val roomDataSource = Injection.provideRoomDataSource()

        groupId?.let {
            roomDataSource.getRoomLiveData(plantId, it).observe(viewLifecycleOwner) { group ->
                // The stored name fills the field once; later edits stay the user's.
                if (group != null && binding.editGroupName.text.isNullOrEmpty()) binding.editGroupName.setText(group.name)
            }
        }

        // The plant's rooms are offered; those of the group start checked.
        var rooms: List<RoomEntity>? = null
        // The room list can only be drawn once both the rooms and the group's member ids are
        // known. For a new group the ids are empty right away; for an existing group they stay
        // null until the child rooms arrive.
        var groupRoomIds: List<String>? = if (groupId == null) emptyList() else null
        roomDataSource.getRoomsWithPlantIdAndTypeLiveData(plantId, RoomEntity.RoomType.ENVIRONMENT)
            .observe(viewLifecycleOwner) {
                rooms = it
                // Draws only once the member ids are known, so an existing group is never drawn
                // with no rooms ticked.
                groupRoomIds?.let { ids -> showRooms(it, ids) }
            }
        groupId?.let { id ->
            roomDataSource.getChildRoomsLiveData(plantId, id).observe(viewLifecycleOwner) { children ->
                groupRoomIds = children.map { it.id }
                // The !! holds because groupRoomIds was assigned just above. Example: if the
                // children emit first, rooms is still null and nothing is drawn; the later rooms
                // emission then draws using these ids.
                rooms?.let { showRooms(it, groupRoomIds!!) }
            }
        }
    }

    private fun showRooms(rooms: List<RoomEntity>, groupRoomIds: List<String>) {
        // Once checkboxes exist, the user's current ticks win over stored membership, so a
        // database update does not undo edits. On the first draw the layout is empty and
        // groupRoomIds decides.
        val checked = checkedRoomIds().takeIf { binding.layoutRooms.childCount > 0 }
        binding.layoutRooms.removeAllViews()
        rooms.forEach { room ->
            binding.layoutRooms.addView(CheckBox(requireContext()).apply {
                text = room.name
                tag = room.id
                // Example: rooms A, B and C with group members {A}: the first draw ticks A; if the
                // user then ticks B and the rooms emit again, A and B stay ticked.
                isChecked = checked?.contains(room.id) ?: groupRoomIds.contains(room.id)
            })
        }
    }

    /**
     * The selection is read back from the views. Each child is a CheckBox whose tag is the room id
     * set in showRooms.
     */
    private fun checkedRoomIds(): List<String> =
        (0 until binding.layoutRooms.childCount)
            .map { binding.layoutRooms.getChildAt(it) as CheckBox }
            .filter { it.isChecked }
            .map { it.tag as String }

    private fun onSaveClicked() {
        val plantId = plantsViewModel.currentPlantId() ?: return
        val name = binding.editGroupName.text?.toString()
        // A blank name, such as only spaces, is refused before any network call.
        if (name.isNullOrBlank()) {
            showError(R.string.kswitch_rooms_group_empty_name, Snackbar.LENGTH_SHORT)
            return
        }
        val groupId = navArgs.arguments.groupId
        // The ticked ids are read on the main thread before the coroutine starts, so only the
        // selection at the moment of the tap is sent.
        val roomIds = checkedRoomIds()

        loadingStart()
        // Runs in the view's lifecycle scope, so the work is cancelled if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val saved = try {
                withContext(Dispatchers.IO) {
                    val repository = PlantsRepository()
                    if (groupId == null) {
                        repository.createGroup(plantId, name, roomIds).await()
                    } else {
                        // The rename and the membership update are awaited in order; a failure at
                        // any step skips the rest and goes to the catch.
                        repository.updateRoom(plantId, groupId, name).await()
                        repository.updateGroupRooms(plantId, groupId, roomIds).await()
                    }
                    // Reloading the plant tree updates the data that the observers in loadData and
                    // the previous screen read.
                    PlantsHelper().getPlantTree(plantId).await()
                }
                true
            } catch (ex: Exception) {
                Timber.e(ex, "Error saving group on plant $plantId")
                false
            }
            // The loader is stopped on both outcomes, before success or failure is shown.
            loadingStop()
            if (saved) {
                showPopUpMessage(R.string.kswitch_rooms_group_save_success_message, Toast.LENGTH_SHORT)
                findNavController().popBackStack()
            } else {
                showError(R.string.kswitch_rooms_group_save_failure_message, Snackbar.LENGTH_SHORT)
            }
        }
    }
}
