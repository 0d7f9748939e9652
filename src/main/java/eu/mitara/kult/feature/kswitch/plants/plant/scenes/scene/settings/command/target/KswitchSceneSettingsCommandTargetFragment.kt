/*
 * Lists the current plant's devices that a scene command can target and hands the tapped one back
 * to the previous back stack entry. The activity-scoped PlantsViewModel's current plant is
 * switch-mapped to that plant's objects in the database. Every emission rebuilds the rows from
 * scratch. A device is shown only if canBeUsedInScene holds and its unique type is in
 * SUPPORTED_TYPES. The caller has to observe KEY_RESULT on its own entry's saved state to receive
 * the Result.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings.command.target

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import eu.mitara.kult.database.KBlueDatabase
import eu.mitara.kult.database.entities.GenericObjectEntity
import eu.mitara.kult.database.entities.UniqueType
import eu.mitara.kult.databinding.FragmentKswitchSceneSettingsCommandTargetBinding
import eu.mitara.kult.feature.kswitch.BaseKswitchFragment
import eu.mitara.kult.feature.kswitch.plants.PlantsViewModel
import kotlinx.parcelize.Parcelize

/**
 * Lists the current plant's devices a scene command can act on (those the action helpers handle); the
 * chosen one goes back to the previous entry under KEY_RESULT.
 */
class KswitchSceneSettingsCommandTargetFragment :
    BaseKswitchFragment<FragmentKswitchSceneSettingsCommandTargetBinding>() {
    companion object {
        /**
         * The class-name prefix keeps this key apart from other screens' results stored in the
         * same saved state.
         */
        val KEY_RESULT = "${KswitchSceneSettingsCommandTargetFragment::class.simpleName}_result"

        /** The types ActionHelper.build handles. */
        private val SUPPORTED_TYPES = setOf(
            UniqueType.DIVERTER, UniqueType.AUTOMATION, UniqueType.DIMMER,
            UniqueType.AUTOMATION_SC, UniqueType.AUTOMATION_HV, UniqueType.THERMOSTAT
        )
    }

    @Parcelize
    data class Result(
        val selectedDeviceObject: GenericObjectEntity
    ) : Parcelable

    private val plantsViewModel: PlantsViewModel by activityViewModels()

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentKswitchSceneSettingsCommandTargetBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentKswitchSceneSettingsCommandTargetBinding): View = binding.root

    override fun loadData() {
        super.loadData()
        // Each new current plant replaces the objects query, and the previous plant's rows are
        // dropped on the next emission.
        plantsViewModel.currentPlantLiveData
            .switchMap { KBlueDatabase.getInstance().roomDao().getObjectsWithPlantIdLiveData(it.id) }
            .observe(viewLifecycleOwner) { objects ->
                binding.layoutTargets.removeAllViews()
                objects.filter { it.canBeUsedInScene() && it.uniqueTypeEnum() in SUPPORTED_TYPES }.forEach { target ->
                    binding.layoutTargets.addView(TextView(context).apply {
                        text = target.name
                        setPadding(0, 24, 0, 24)
                        // The type icon sits at the start edge, which flips in right-to-left
                        // layouts; the zeros leave the other edges without a drawable.
                        setCompoundDrawablesRelativeWithIntrinsicBounds(target.getTypeImageRes(context), 0, 0, 0)
                        setOnClickListener { onTargetSelected(target) }
                    })
                }
            }
    }

    private fun onTargetSelected(target: GenericObjectEntity) {
        // With no previous entry the result is dropped, but the screen is still popped.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(KEY_RESULT, Result(target))
        findNavController().popBackStack()
    }
}
