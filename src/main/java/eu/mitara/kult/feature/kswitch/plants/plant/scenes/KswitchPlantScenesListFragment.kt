/*
 * Shows the current plant's scenes in a list and lets the user run, delete, edit, create and
 * reorder them. The activity-scoped PlantsViewModel supplies the current plant. Each emitted
 * plant's id is passed to this fragment's own ScenesViewModel, whose database-backed list is
 * submitted to the adapter. Run and delete each ask the view model for a new LiveData and observe
 * it, and showResult maps its states to the loading indicator, a snackbar or a toast. Editing,
 * creating and reordering navigate through the parent's nav controller with parcelable arguments.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.scenes

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import eu.mitara.kult.R
import eu.mitara.kult.database.entities.SceneEntity
import eu.mitara.kult.databinding.FragmentKswitchPlantScenesListBinding
import eu.mitara.kult.feature.kswitch.plants.PlantsViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.KswitchPlantChildFragment
import eu.mitara.kult.feature.kswitch.plants.plant.KswitchPlantFragmentDirections
import eu.mitara.kult.feature.kswitch.plants.plant.order.KswitchRearrangeFragment
import eu.mitara.kult.feature.kswitch.plants.plant.order.SceneItem
import eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings.KswitchSceneSettingsFragment
import eu.mitara.kult.utility.Resource
import eu.mitara.kult.utility.Status

/**
 * The scenes tab of the plant screen: the current plant's scenes, to run, delete, create, edit and reorder.
 */
class KswitchPlantScenesListFragment : KswitchPlantChildFragment<FragmentKswitchPlantScenesListBinding>() {

    private val plantsViewModel by activityViewModels<PlantsViewModel>()
    /**
     * Scoped to this fragment, unlike plantsViewModel, which is shared with the activity;
     * scenesViewModelFactory builds it.
     */
    private val scenesViewModel by viewModels<ScenesViewModel> { scenesViewModelFactory() }
    /**
     * Assigned in initUi, which runs before loadData registers the observer that calls submitList,
     * so it is set before any list arrives.
     */
    private lateinit var scenesAdapter: KswitchPlantScenesListAdapter

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentKswitchPlantScenesListBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentKswitchPlantScenesListBinding) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initUi must come first: the scenes observer set up in loadData submits to scenesAdapter,
        // which initUi creates.
        initUi()
        loadData()
    }

    private fun initUi() {
        binding.listScenes.layoutManager = LinearLayoutManager(context)
        scenesAdapter = KswitchPlantScenesListAdapter(
            onSceneClickListener = { onSceneClicked(it) },
            onSceneRunClickListener = { runScene(it) },
            onSceneRemoveClickListener = { askSceneRemoveConfirm(it) }
        )
        binding.listScenes.adapter = scenesAdapter

        binding.buttonOrder.setOnClickListener { onOrderClicked() }
        binding.fabCreateScene.setOnClickListener { onCreateSceneClicked() }
    }

    private fun loadData() {
        // A null plant is ignored, so the previous plant's scenes stay shown.
        // setPlantScenesPlantId skips an id equal to the current one, so a repeated emission of
        // the same plant does not restart the query.
        plantsViewModel.currentPlantLiveData.observe(viewLifecycleOwner) { plant ->
            plant?.let { scenesViewModel.setPlantScenesPlantId(it.id) }
        }
        // Tied to the view's lifecycle, so the observer is removed when the view is destroyed and
        // re-added on the next onViewCreated.
        scenesViewModel.currentPlantScenesLiveData.observe(viewLifecycleOwner) { scenes ->
            scenesAdapter.submitList(scenes)
        }
    }

    private fun onSceneClicked(scene: SceneEntity) {
        // If no parent nav controller is found, the safe call makes the click do nothing.
        findParentNavController()?.navigate(
            KswitchPlantFragmentDirections.actionKswitchPlantFragmentToKswitchSceneSettingsFragment(
                KswitchSceneSettingsFragment.Arguments.editModeArguments(scene.plantId, scene.id)
            )
        )
    }

    private fun onCreateSceneClicked() {
        // Without a current plant no scene can be created, so the click does nothing.
        plantsViewModel.currentPlantId()?.run {
            findParentNavController()?.navigate(
                KswitchPlantFragmentDirections.actionKswitchPlantFragmentToKswitchSceneSettingsFragment(
                    KswitchSceneSettingsFragment.Arguments.newModeArguments(this)
                )
            )
        }
    }

    private fun onOrderClicked() {
        // Null until the scenes list has loaded, and an empty list is skipped too, so the
        // rearrange screen opens only with at least one scene; each entity is wrapped as a
        // SceneItem.
        scenesViewModel.getPlantScenes()?.run {
            if (isNotEmpty()) {
                findParentNavController()?.navigate(
                    KswitchPlantFragmentDirections.actionKswitchPlantFragmentToKswitchRearrangeFragment(
                        KswitchRearrangeFragment.ScenesArguments(map { SceneItem(it) })
                    )
                )
            }
        }
    }

    private fun runScene(scene: SceneEntity) {
        // Each tap starts its own request and its own observer, both bound to the view's
        // lifecycle.
        scenesViewModel.execute(scene.id).observe(viewLifecycleOwner) {
            showResult(it, R.string.kswitch_plant_scenes_run_success_message, R.string.kswitch_plant_scenes_run_failure_message)
        }
    }

    private fun askSceneRemoveConfirm(scene: SceneEntity) {
        askConfirm(
            titleId = R.string.kswitch_plant_scenes_delete_popup_title,
            message = resources.getString(R.string.kswitch_plant_scenes_delete_popup_message, scene.name),
            confirmListener = DialogInterface.OnClickListener { dialog, _ ->
                scenesViewModel.delete(scene.plantId, scene.id).observe(viewLifecycleOwner) {
                    showResult(it, R.string.kswitch_plant_scenes_delete_success_message, R.string.kswitch_plant_scenes_delete_failure_message)
                }
                // The dialog closes at once; the outcome appears later through showResult while
                // the request runs.
                dialog.dismiss()
            },
            cancelListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
            positiveStringId = R.string.kswitch_plant_scenes_delete_popup_positive,
            negativeStringId = R.string.kswitch_plant_scenes_delete_popup_negative
        )
    }

    /**
     * Maps one Resource state to the UI. Loading starts the indicator. Error stops it and shows
     * the failure string as a short snackbar. Success stops it and shows the success string as a
     * short toast. Run and delete both emit loading first, then success or error, so one of the
     * later two ends the indicator.
     */
    private fun showResult(resource: Resource<Any>, success: Int, failure: Int) {
        when (resource.status) {
            Status.LOADING -> loadingStart()
            Status.ERROR -> {
                loadingStop()
                showError(failure, Snackbar.LENGTH_SHORT)
            }
            Status.SUCCESS -> {
                loadingStop()
                showPopUpMessage(success, Toast.LENGTH_SHORT)
            }
        }
    }
}
