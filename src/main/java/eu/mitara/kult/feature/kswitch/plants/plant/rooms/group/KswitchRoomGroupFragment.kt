/*
 * Shows one room group of the current plant by observing the local room data source. The group's
 * room id arrives through navigation arguments, and the edit button passes that same id on to the
 * edit screen in edit mode. loadData ties both observers to the view lifecycle, so every database
 * change to the group or its child rooms redraws the screen.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.rooms.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import eu.mitara.kult.database.Injection
import eu.mitara.kult.databinding.FragmentKswitchRoomGroupBinding
import eu.mitara.kult.feature.kswitch.BaseKswitchFragment
import eu.mitara.kult.feature.kswitch.plants.PlantsViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.rooms.group.edit.KswitchRoomGroupEditFragment

/**
 * A group of the current plant: its name and the rooms in it, and the way to edit it.
 */
class KswitchRoomGroupFragment : BaseKswitchFragment<FragmentKswitchRoomGroupBinding>() {

    /**
     * Scoped to the activity, so the current plant chosen on another screen is visible here.
     */
    private val plantsViewModel by activityViewModels<PlantsViewModel>()
    private val navArgs by navArgs<KswitchRoomGroupFragmentArgs>()

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentKswitchRoomGroupBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentKswitchRoomGroupBinding) = binding.root

    override fun initUi() {
        binding.buttonEditGroup.setOnClickListener {
            // The edit screen gets the same group id, so it loads and saves this group rather than
            // creating a new one.
            findNavController().navigate(
                KswitchRoomGroupFragmentDirections.actionKswitchRoomGroupFragmentToKswitchRoomGroupEditFragment(
                    KswitchRoomGroupEditFragment.Arguments.editModeArguments(navArgs.groupRoomId)
                )
            )
        }
    }

    override fun loadData() {
        // Without a current plant there is no group to show.
        val plantId = plantsViewModel.currentPlantId() ?: return
        val roomDataSource = Injection.provideRoomDataSource()

        // If the group row is gone, the observer receives null and the name is cleared.
        roomDataSource.getRoomLiveData(plantId, navArgs.groupRoomId).observe(viewLifecycleOwner) { group ->
            binding.textGroupName.text = group?.name
        }
        roomDataSource.getChildRoomsLiveData(plantId, navArgs.groupRoomId).observe(viewLifecycleOwner) { rooms ->
            binding.layoutRooms.removeAllViews()
            rooms.forEach { room ->
                binding.layoutRooms.addView(TextView(requireContext()).apply { text = room.name })
            }
        }
    }
}
