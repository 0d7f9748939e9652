package eu.mitara.kult.feature.kswitch.plants.empty

import eu.mitara.kult.R
import androidx.fragment.app.Fragment

/**
 * Shown instead of the plant screen while the user has no plant.
 */
class KswitchPlantsEmptyFragment : Fragment(R.layout.fragment_kswitch_plants_empty)
