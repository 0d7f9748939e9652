/*
 * Shows the rooms of the currently selected plant as a list and lets the user open, create, group,
 * reorder and delete them. The list follows the shared activity-scoped PlantsViewModel: each
 * emission either shows the empty layout or sends the entities to the adapter. Row taps and the
 * buttons navigate through the parent navigation controller and build their arguments from the
 * tapped row or the current plant. Deletion first asks for confirmation, then goes through the
 * fragment-scoped RoomsViewModel, whose status stream drives the loading indicator and the
 * feedback messages.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.rooms

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar

import eu.mitara.kult.R
import eu.mitara.kult.database.entities.RoomEntity
import eu.mitara.kult.database.entities.RoomEntity.RoomType.ENVIRONMENT
import eu.mitara.kult.database.entities.RoomEntity.RoomType.GROUP
import eu.mitara.kult.database.views.RoomWithChildCountView
import eu.mitara.kult.databinding.FragmentKswitchPlantRoomsBinding
import eu.mitara.kult.feature.kswitch.plants.PlantsViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.KswitchPlantChildFragment
import eu.mitara.kult.feature.kswitch.plants.plant.KswitchPlantFragmentDirections
import eu.mitara.kult.feature.kswitch.plants.plant.order.KswitchRearrangeFragment
import eu.mitara.kult.feature.kswitch.plants.plant.order.RoomItem
import eu.mitara.kult.feature.kswitch.plants.plant.rooms.group.edit.KswitchRoomGroupEditFragment
import eu.mitara.kult.feature.kswitch.plants.plant.rooms.room.KswitchRoomsRoomFragment
import eu.mitara.kult.utility.Status

class KswitchPlantRoomsListFragment : KswitchPlantChildFragment<FragmentKswitchPlantRoomsBinding>() {

    private val plantsViewModel by activityViewModels<PlantsViewModel>()
    /**
     * The factory receives the activity-scoped plantsViewModel, so this fragment-scoped view model
     * works on the same plant state that the list observes.
     */
    private val roomsViewModel by viewModels<RoomsViewModel> { RoomsViewModelFactory(plantsViewModel) }
    /**
     * Assigned in initUi; any use before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var roomsAdapter: KswitchPlantRoomsListAdapter

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentKswitchPlantRoomsBinding =
        FragmentKswitchPlantRoomsBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentKswitchPlantRoomsBinding) =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initUi must run before loadData, because the observer calls roomsAdapter.submitList and
        // the adapter only exists once initUi has run.
        initUi() // init ui listeners and adapter
        loadData() // load data
    }

    private fun initUi() {
        // Both layouts stay hidden until the first emission arrives, so neither the empty state
        // nor the list shows before the data is known.
        binding.includeEmpty.layoutEmpty.visibility = GONE
        binding.includeList.layoutList.visibility = GONE

        binding.includeList.listRooms.layoutManager = LinearLayoutManager(context)
        roomsAdapter = KswitchPlantRoomsListAdapter(
            onRoomClickListener = { onRoomClicked(it) },
            onRoomRemoveClickListener = { it?.run { askRoomRemoveConfirm(it) } }
        )
        binding.includeList.listRooms.adapter = roomsAdapter

        binding.includeList.buttonCreateGroup.setOnClickListener { onCreateGroupClicked() }
        binding.includeList.buttonOrder.setOnClickListener { onOrderClicked() }
        binding.includeList.fabCreateRoom.setOnClickListener { onCreateRoomClicked() }
        binding.includeEmpty.buttonCreateRoomEmpty.setOnClickListener { onCreateRoomClicked() }
    }

    private fun loadData() {
        // The observer is tied to the view lifecycle, so it is dropped when the view is destroyed
        // and added again on recreation. An empty list only switches layouts and does not submit
        // to the adapter, so the adapter keeps whatever list it last received.
        plantsViewModel.currentPlantRoomEntitiesLiveData.observe(viewLifecycleOwner) { roomEntities ->
            if (roomEntities.isEmpty()) {
                binding.includeEmpty.layoutEmpty.visibility = VISIBLE
                binding.includeList.layoutList.visibility = GONE
            } else {
                binding.includeEmpty.layoutEmpty.visibility = GONE
                binding.includeList.layoutList.visibility = VISIBLE

                roomsAdapter.submitList(roomEntities)
            }
        }
    }

    private fun onRoomClicked(roomWithChildCountView: RoomWithChildCountView) {
        // ENVIRONMENT rows open the room screen in edit mode and GROUP rows open the group screen;
        // any other type does nothing. If no parent navigation controller is found, the safe call
        // skips navigation.
        when (roomWithChildCountView.roomType) {
            ENVIRONMENT -> findParentNavController()?.navigate(
                KswitchPlantFragmentDirections.actionKswitchPlantFragmentToKswitchRoomsRoomFragment(
                    KswitchRoomsRoomFragment.Arguments.editModeArguments(
                        plantId = roomWithChildCountView.plantId,
                        roomId = roomWithChildCountView.id
                    )
                )
            )
            GROUP -> findParentNavController()?.navigate(
                KswitchPlantFragmentDirections.actionKswitchPlantFragmentToKswitchRoomGroupFragment(
                    groupRoomId = roomWithChildCountView.id
                )
            )

            else -> {
                // no navigation
            }
        }
    }

    private fun onCreateGroupClicked() {
        findParentNavController()?.navigate(
            KswitchPlantFragmentDirections.actionKswitchPlantFragmentToKswitchRoomGroupEditFragment(
                KswitchRoomGroupEditFragment.Arguments.newModeArguments()
            )
        )
    }

    private fun onOrderClicked() {
        // The current value is read once rather than observed. A null or empty list means no
        // navigation, so the rearrange screen always receives at least one RoomItem, one for each
        // entity.
        plantsViewModel.currentPlantRoomEntitiesLiveData.value?.run {
            if (isNotEmpty()) {
                findParentNavController()?.navigate(
                    KswitchPlantFragmentDirections
                        .actionKswitchPlantFragmentToKswitchRearrangeFragment(
                            KswitchRearrangeFragment.RoomsArguments(
                                map { RoomItem(it) }
                            )
                        )
                )
            }
        }
    }

    private fun onCreateRoomClicked() {
        // Creation needs a plant; if no plant is selected, the tap is ignored. Inside run, this is
        // the plant id.
        plantsViewModel.currentPlantId()?.run {
            findParentNavController()?.navigate(
                KswitchPlantFragmentDirections.actionKswitchPlantFragmentToKswitchRoomsRoomFragment(
                    KswitchRoomsRoomFragment.Arguments.newModeArguments(plantId = this)
                )
            )
        }
    }

    /**
     * The same two listeners serve both dialogs, and only the texts differ. GROUP uses the group
     * strings, and every other room type falls back to the room strings, with the room name
     * inserted into the message.
     */
    private fun askRoomRemoveConfirm(room: RoomEntity) {
        // confirm listener
        val confirmListener = DialogInterface.OnClickListener { dialog, _ ->
            deleteRoom(room)
            // The delete is started before the dialog closes. Its result arrives later through the
            // observer in deleteRoom, not through this listener.
            dialog.dismiss()
        }

        // cancel listener
        val cancelListener = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        }

        // groups and rooms get their own dialog texts
        when (room.roomType) {
            GROUP -> askConfirm(
                titleId = R.string.kswitch_plant_rooms_delete_group_popup_title,
                message = resources.getString(R.string.kswitch_plant_rooms_delete_group_popup_message, room.name),
                confirmListener = confirmListener,
                cancelListener = cancelListener,
                positiveStringId = R.string.kswitch_plant_rooms_delete_group_popup_positive,
                negativeStringId = R.string.kswitch_plant_rooms_delete_group_popup_negative
            )

            else -> askConfirm(
                titleId = R.string.kswitch_plant_rooms_delete_room_popup_title,
                message = resources.getString(R.string.kswitch_plant_rooms_delete_room_popup_message, room.name),
                confirmListener = confirmListener,
                cancelListener = cancelListener,
                positiveStringId = R.string.kswitch_plant_rooms_delete_room_popup_positive,
                negativeStringId = R.string.kswitch_plant_rooms_delete_room_popup_negative
            )
        }
    }

    private fun deleteRoom(room: RoomEntity) {
        // If delete returns null, nothing is observed, so no loading indicator or message appears.
        // Otherwise each status emitted by the returned LiveData updates the UI for as long as the
        // view lives.
        roomsViewModel.delete(room.id)?.observe(viewLifecycleOwner) { resourceDelete ->
            when (resourceDelete.status) {
                // LOADING only starts the indicator; the ERROR and SUCCESS branches are what stop
                // it.
                Status.LOADING -> loadingStart()

                Status.ERROR -> {
                    loadingStop()
                    // Failures appear in a short Snackbar and successes in a short Toast, each
                    // with group- or room-specific text chosen by roomType.
                    showError(
                        when (room.roomType) {
                            GROUP -> R.string.kswitch_plant_rooms_delete_group_failure_message
                            else -> R.string.kswitch_plant_rooms_delete_room_failure_message
                        },
                        Snackbar.LENGTH_SHORT
                    )
                }

                Status.SUCCESS -> {
                    loadingStop()
                    showPopUpMessage(
                        when (room.roomType) {
                            GROUP -> R.string.kswitch_plant_rooms_delete_group_success_message
                            else -> R.string.kswitch_plant_rooms_delete_room_success_message
                        },
                        Toast.LENGTH_SHORT
                    )
                }
            }
        }
    }
}
