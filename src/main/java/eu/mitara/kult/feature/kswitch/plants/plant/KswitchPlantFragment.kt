/*
 * A single tab list drives both the headers and the contents. initUi adds one header per entry in
 * order, and selecting a header replaces the container's fragment with a new one from the factory
 * at that position, so tab positions index the list directly. The plant name follows the
 * activity-scoped PlantsViewModel, so it changes whenever the current plant does.
 */
package eu.mitara.kult.feature.kswitch.plants.plant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.tabs.TabLayout
import eu.mitara.kult.R
import eu.mitara.kult.databinding.FragmentKswitchPlantBinding
import eu.mitara.kult.feature.kswitch.BaseKswitchFragment
import eu.mitara.kult.feature.kswitch.plants.PlantsViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.devices.KswitchPlantDevicesListFragment
import eu.mitara.kult.feature.kswitch.plants.plant.rooms.KswitchPlantRoomsListFragment
import eu.mitara.kult.feature.kswitch.plants.plant.scenes.KswitchPlantScenesListFragment

/**
 * The current plant, with its devices, rooms and scenes, each in a tab (a KswitchPlantChildFragment).
 */
class KswitchPlantFragment : BaseKswitchFragment<FragmentKswitchPlantBinding>() {

    /**
     * create is a factory, so each selection builds a fresh fragment and the previous tab's state
     * is dropped.
     */
    private class Tab(@StringRes val title: Int, val create: () -> Fragment)

    /**
     * Shared with the activity, so the current plant chosen elsewhere in the activity shows here.
     */
    private val plantsViewModel: PlantsViewModel by activityViewModels()

    private val tabs: List<Tab> = listOf(
        Tab(R.string.kswitch_devices_tab) { KswitchPlantDevicesListFragment() },
        Tab(R.string.kswitch_plant_tab_rooms) { KswitchPlantRoomsListFragment() },
        Tab(R.string.kswitch_plant_tab_scenes) { KswitchPlantScenesListFragment() }
    )

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentKswitchPlantBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentKswitchPlantBinding) = binding.root

    override fun shouldShowBackButton(): Boolean = false

    override fun initUi() {
        // Headers are added before the listener, so the first selection made by TabLayout is not
        // reported to it.
        tabs.forEach { binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it.title)) }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The first tab is shown only when the container is empty. After recreation the fragment
        // manager restores the shown tab, and replacing it again would discard that.
        if (tabs.isNotEmpty() && childFragmentManager.findFragmentById(binding.tabContainer.id) == null) showTab(0)
    }

    override fun loadData() {
        // Each emission updates the name, so switching plants retitles the screen without
        // rebuilding the tabs.
        plantsViewModel.currentPlantLiveData.observe(viewLifecycleOwner) { plant ->
            binding.textPlantName.text = plant?.name
        }
    }

    private fun showTab(position: Int) {
        // replace removes whatever tab is in the container. commit runs asynchronously, so the new
        // tab appears after the transaction executes.
        childFragmentManager.beginTransaction()
            .replace(binding.tabContainer.id, tabs[position].create())
            .commit()
    }
}
