package eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import eu.mitara.kult.R
import eu.mitara.kult.database.entities.stringValue
import eu.mitara.kult.databinding.FragmentKswitchSceneSettingsBinding
import eu.mitara.kult.feature.kswitch.BaseKswitchFragment
import eu.mitara.kult.feature.kswitch.dialogs.edit_text.EditTextDialog
import eu.mitara.kult.feature.kswitch.plants.PlantsViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings.command.action.KswitchSceneSettingsCommandActionFragment
import eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings.command.target.KswitchSceneSettingsCommandTargetFragment
import eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings.timing.KswitchSceneSettingsTimingFragment
import eu.mitara.kult.utility.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This fragment shows a particular scene, with its name and commands.
 * It can also be used to create a new scene.
 * here you can rename a scene, change its timing configuration, manage its commands and
 * saves changes back to backend.
 */
class KswitchSceneSettingsFragment : BaseKswitchFragment<FragmentKswitchSceneSettingsBinding>() {
    /**
     * define the arguments that this fragment expects when booting.
     * since it can be used to create a new scene or to edit one,
     * it requires the plant id where the scene is going to live (or already lives) and
     * potentially a "scene id".
     */
    data class Arguments(
        val mode: Mode,
        val plantId: String,
        val sceneId: String? = null
    ) : Parcelable {
        companion object {
            /**
             * NEW mode always carries a null sceneId.
             */
            fun newModeArguments(plantId: String): Arguments = Arguments(Mode.NEW, plantId, null)
            fun editModeArguments(plantId: String, sceneId: String): Arguments = Arguments(
                Mode.EDIT, plantId, sceneId
            )

            @JvmField
            val CREATOR: Parcelable.Creator<Arguments> =
                object : Parcelable.Creator<Arguments> {
                    override fun createFromParcel(parcel: Parcel): Arguments {
                        // Fields are read in exactly the order writeToParcel writes them: mode
                        // name, plantId, sceneId. mode and plantId must be non-null, while sceneId
                        // may be null, as it is for NEW scenes.
                        return Arguments(
                            mode = Mode.valueOf(parcel.readString()!!),
                            plantId = parcel.readString()!!,
                            sceneId = parcel.readString(),
                        )
                    }

                    override fun newArray(size: Int): Array<Arguments?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        /**
         * 0 means no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must stay in step with createFromParcel. Reordering or adding a field on
         * only one side would make reads return the wrong values.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(mode.name)
            dest.writeString(plantId)
            dest.writeString(sceneId)
        }
    }

    /**
     * how this fragment is used
     */
    enum class Mode {
        /** create a new scene from scratch */
        NEW,

        /** edit an existing scene. needs the scene id as additional argument */
        EDIT
    }

    internal val navArgs: KswitchSceneSettingsFragmentArgs by navArgs()

    private val plantsViewModel: PlantsViewModel by activityViewModels()

    // create a new scene settings view model using a custom view model factory
    internal val sceneSettingsViewModel: SceneSettingsViewModel by viewModels {
        // The factory receives the activity-scoped plants view model, so scene settings work on
        // the same current plant.
        SceneSettingsViewModelFactory(
            plantsViewModel
        )
    }

    // adapter to show scene commands
    lateinit var adapter: SceneSettingsCommandAdapter

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentKswitchSceneSettingsBinding {
        return FragmentKswitchSceneSettingsBinding.inflate(inflater, container, false)
    }

    override fun getBindingRoot(binding: FragmentKswitchSceneSettingsBinding): View {
        return binding.root
    }

    override fun initUi() {
        super.initUi()
        // hide empty UI and list
        binding.includeEmpty.layoutEmpty.visibility = View.GONE
        // Both the empty state and the list start hidden. The commands observer in loadData
        // decides which one to show.
        binding.includeList.listCommands.visibility = View.GONE

        binding.includeList.listCommands.layoutManager = LinearLayoutManager(context)
        // Must be assigned before the commands observer calls submitList. Reading the lateinit
        // adapter earlier throws.
        adapter = SceneSettingsCommandAdapter(
            deleteClickListener = this::onDeleteCommandClicked,
            detailsClickListener = this::onCommandDetailsClicked,
        )
        binding.includeList.listCommands.adapter = adapter

        // listen to click on edit on scene name
        binding.buttonEditSceneName.setOnClickListener {
            // The dialog starts from the current name, or an empty string if none is loaded yet.
            // The edited name only goes to the view model and is not saved until Save is pressed.
            EditTextDialog(
                titleResourceId = R.string.kswitch_scene_settings_edit_name_popup_title,
                valueToEdit = sceneSettingsViewModel.currentSceneNameLiveData.value?.name ?: "",
            ) {
                // new name is available
                this@KswitchSceneSettingsFragment.sceneSettingsViewModel.setEditedSceneName(
                    it
                )
            }.show(childFragmentManager, null)
        }

        // listen to edit timing click
        binding.buttonEditSceneTiming.setOnClickListener { this.onChangeSceneTimingClicked() }

        // listen to delete all commands click
        binding.buttonActionsDeleteAll.setOnClickListener { this.onDeleteAllClicked() }

        // listen to add command click
        binding.fabAddCommand.setOnClickListener { this.onAddCommandClicked() }

        // listen to save click
        binding.buttonSave.setOnClickListener { this.onButtonSaveClicked() }
    }

    override fun loadData() {
        super.loadData()

        // Result observers are tied to the current back stack entry. They receive values set by
        // the timing, target and action fragments when those fragments return here.
        loadNavControllerStateHandles()

        // Any mode other than NEW is handled as EDIT.
        if (navArgs.arguments.mode == Mode.NEW) {
            // in case of NEW scene, tell the view model the fragment is showing no id
            sceneSettingsViewModel.setNoSceneId()
        } else {
            // EDIT mode requires a sceneId, and editModeArguments always supplies one. The !!
            // throws if arguments carrying EDIT were built without one.
            sceneSettingsViewModel.setCurrentSceneId(navArgs.arguments.sceneId!!)
        }

        // listen for scene name changes
        sceneSettingsViewModel.currentSceneNameLiveData.observe(viewLifecycleOwner) { currentSceneName ->
            binding.textSceneName.text =
                currentSceneName.name.ifBlank { getString(R.string.kswitch_scene_settings_name_hint) }
        }

        // listen for scene timing changes
        sceneSettingsViewModel.currentSceneTimingLiveData.observe(viewLifecycleOwner, ::updateSceneTimingUi)

        // listen for scene commands change
        sceneSettingsViewModel.currentSceneCommandsLiveData.observe(viewLifecycleOwner) { commands ->
            if (commands.isEmpty()) {
                // With no commands, delete-all is hidden as well, since there is nothing to
                // delete.
                binding.includeEmpty.layoutEmpty.visibility = View.VISIBLE
                binding.includeList.listCommands.visibility = View.GONE
                binding.buttonActionsDeleteAll.visibility = View.GONE
            } else {
                binding.includeEmpty.layoutEmpty.visibility = View.GONE
                binding.includeList.listCommands.visibility = View.VISIBLE
                binding.buttonActionsDeleteAll.visibility = View.VISIBLE

                // The list is submitted only after every AutomationHV command has its
                // configuration attached, so those rows are never bound without it. Without
                // AutomationHV commands it is submitted immediately.
                sceneSettingsViewModel.viewModelScope.launch {
                    // automationHV need to update the view model with their configuration before we show them
                    val automationHVResourceIds = ArrayList<String>()
                    commands.forEach {
                        if (it.resource.isAutomationHV) {
                            automationHVResourceIds.add(it.resource.serial)
                        }
                    }
                    if (automationHVResourceIds.isNotEmpty()) {
                        loadingStart()
                        withContext(Dispatchers.IO) {
                            val automationsConfigurations = sceneSettingsViewModel.getAutomationHVMapConfiguration(
                                navArgs.arguments.plantId,
                                automationHVResourceIds
                            )
                            commands.forEach {
                                if (it.resource.isAutomationHV) {
                                    // Each AutomationHV command receives the entry keyed by its
                                    // own serial from the configurations fetched for this plant.
                                    it.automationHVConfiguration = automationsConfigurations[it.resource.serial]
                                }
                            }
                        }
                        loadingStop()
                    }
                    // show the commands with their their configuration, if needed
                    adapter.submitList(commands)
                }
            }
        }
    }

    private fun loadNavControllerStateHandles() {
        // listen for the timing selection sent by the timing fragment.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<KswitchSceneSettingsTimingFragment.Result>(
            KswitchSceneSettingsTimingFragment.KEY_RESULT
        )?.observe(viewLifecycleOwner) { result ->
            // to prevent the result to be propagated to the view model once more if the view is recreated, once we get
            // the important information we remove it.
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<KswitchSceneSettingsTimingFragment.Result>(
                KswitchSceneSettingsTimingFragment.KEY_RESULT
            )
            sceneSettingsViewModel.setEditedSceneTiming(result.timing)
        }

        // listen for actions results sent by the action configuration fragment
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<KswitchSceneSettingsCommandActionFragment.Result>(
            KswitchSceneSettingsCommandActionFragment.KEY_RESULT
        )?.observe(viewLifecycleOwner) { result ->
            // to prevent the result to be propagated to the view model once more if the view is recreated, once we get
            // the important information we remove it.
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<KswitchSceneSettingsCommandActionFragment.Result>(
                KswitchSceneSettingsCommandActionFragment.KEY_RESULT
            )
            // Both newly added and edited commands return through this key. The view model decides
            // whether to insert or replace.
            sceneSettingsViewModel.updateOrInsertCommand(result.updatedSceneCommand)
        }

        // listen for target results sent by the action target fragment
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<KswitchSceneSettingsCommandTargetFragment.Result>(
            KswitchSceneSettingsCommandTargetFragment.KEY_RESULT
        )?.observe(viewLifecycleOwner) { result ->
            // to prevent the result to be propagated to the view model once more if the view is recreated, once we get
            // the important information we remove it.
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<KswitchSceneSettingsCommandTargetFragment.Result>(
                KswitchSceneSettingsCommandTargetFragment.KEY_RESULT
            )
            // A picked target does not become a command straight away. It is wrapped in a
            // NewSceneCommand and sent on to action configuration. The finished command comes back
            // later under the action KEY_RESULT. sceneId is null here when creating a new scene.
            onCommandDetailsClicked(
                SceneSettingsViewModel.SceneCommand.NewSceneCommand(
                    navArgs.arguments.plantId, navArgs.arguments.sceneId, result.selectedDeviceObject
                )
            )
        }
    }

    override fun onBackPressed(): Boolean {
        if (sceneSettingsViewModel.somethingHasChanged()) {
            context?.let {
                MaterialDialog.Builder(it)
                    .title(R.string.kswitch_generic_popup_edit_close_confirm_title)
                    .content(R.string.kswitch_generic_popup_edit_close_confirm_message)
                    .positiveText(R.string.kswitch_generic_popup_edit_close_confirm_positive)
                    .onPositive { dialog, _ ->
                        dialog.dismiss()
                        // super here is the base implementation, so navigation proceeds without
                        // re-running the unsaved-changes check.
                        super.onBackPressed()
                    }
                    .negativeText(R.string.kswitch_generic_popup_edit_close_confirm_negative)
                    .show()
                // Returning true consumes this back press while the dialog is open. Leaving
                // happens only through the positive button. If there is no context, no dialog is
                // shown and control falls through to the default back handling.
                return true
            }
        }

        return super.onBackPressed()
    }

    private fun updateSceneTimingUi(
        currentSceneTiming: SceneSettingsViewModel.CurrentSceneTiming
    ) {
        // scene has timing?
        if (null != currentSceneTiming.timing) {
            // yes, show its string value
            binding.textSceneTiming.text = stringValue(
                currentSceneTiming.timing,
                binding.textSceneTiming.context
            )
        } else {
            // no, show an "empty"hint
            binding.textSceneTiming.setText(R.string.kswitch_scene_settings_empty_timing)
        }
    }

    /**
     * user wants to change scene's timing configuration. Navigate to the edit page.
     */
    private fun onChangeSceneTimingClicked() {
        // Both values may be null: the name before it is loaded, and the timing when the scene has
        // none.
        findNavController().navigate(
            KswitchSceneSettingsFragmentDirections.actionKswitchSceneSettingsFragmentToKswitchSceneSettingsTimingFragment(
                KswitchSceneSettingsTimingFragment.Arguments(
                    sceneName = sceneSettingsViewModel.currentSceneNameLiveData.value?.name,
                    currentTiming = sceneSettingsViewModel.currentSceneTimingLiveData.value?.timing,
                )
            )
        )
    }

    /**
     * add a new command to scene. This navigates to the command target selection, which
     * expects a command detail configuration as result, to show the new command in
     * the list of current scene commands.
     */
    private fun onAddCommandClicked() {
        // No arguments are passed. The selected target comes back through the target KEY_RESULT
        // handled in loadNavControllerStateHandles.
        findNavController().navigate(KswitchSceneSettingsFragmentDirections.actionKswitchSceneSettingsFragmentToKswitchSceneSettingsCommandTargetFragment())
    }

    /**
     * user wants to delete a command
     * @param command which command to delete
     */
    private fun onDeleteCommandClicked(command: SceneSettingsViewModel.SceneCommand) {
        sceneSettingsViewModel.setCommandDeleted(command)
    }

    /**
     * user wants to delete all commands
     */
    private fun onDeleteAllClicked() {
        sceneSettingsViewModel.setAllCommandsDeleted()
    }

    /**
     * user wants to change seme's command detail configuration.
     * navigate to the specific fragment.
     */
    private fun onCommandDetailsClicked(command: SceneSettingsViewModel.SceneCommand) {
        if (command.resource.isAutomationHV) {
            sceneSettingsViewModel.viewModelScope.launch {
                loadingStart()
                // The configuration may stay null. It is passed to the action fragment as is.
                var automationHVConfiguration: String? = null
                withContext(Dispatchers.IO) {
                    automationHVConfiguration =
                        sceneSettingsViewModel.getAutomationHVConfiguration(command.resource.serial)
                }
                // Navigation waits until the AutomationHV configuration has been fetched, so the
                // action screen opens with it already available.
                findNavController().navigate(
                    KswitchSceneSettingsFragmentDirections.actionKswitchSceneSettingsFragmentToFragmentKswitchSceneSettingsCommandActionFragment(
                        KswitchSceneSettingsCommandActionFragment.Arguments(
                            sceneCommand = command, automationHVConfiguration = automationHVConfiguration
                        )
                    )
                )
                loadingStop()
            }
        } else {
            // Commands that are not AutomationHV need no extra configuration, so they navigate at
            // once with null.
            findNavController().navigate(
                KswitchSceneSettingsFragmentDirections.actionKswitchSceneSettingsFragmentToFragmentKswitchSceneSettingsCommandActionFragment(
                    KswitchSceneSettingsCommandActionFragment.Arguments(sceneCommand = command, null)
                )
            )
        }
    }

    /**
     * here user wants to save whatever he changed. Trigger a save, which may fail for some constraints violation.
     * if save passes validation, it is sent to backend, which may return an error.
     * If everything is ok, this fragment is closed (i.e. its view).
     */
    private fun onButtonSaveClicked() {
        // save() validates first. EmptyName and InternalError only show a message and nothing is
        // sent. Only Valid carries a LiveData that tracks the backend request.
        when (val saveValidation = sceneSettingsViewModel.save()) {
            SceneSettingsViewModel.SaveValidation.EmptyName -> {
                // name is empty
                showPopUpMessage(R.string.kswitch_scene_settings_save_error_name_missing, Toast.LENGTH_LONG)
            }
            SceneSettingsViewModel.SaveValidation.InternalError -> {
                // internal error
                showPopUpMessage(R.string.kswitch_scene_settings_save_error_internal, Toast.LENGTH_LONG)
            }
            is SceneSettingsViewModel.SaveValidation.Valid -> {
                // save passed validation, observe the resource
                saveValidation.resultLiveData.observe(viewLifecycleOwner) {
                    // LOADING locks the editing controls. Any status not listed here is ignored.
                    when (it.status) {
                        Status.LOADING -> {
                            setSavingStatus(true)
                        }
                        Status.SUCCESS -> {
                            loadingStop()
                            setSavingStatus(false)
                            showPopUpMessage(R.string.kswitch_scene_settings_save_success_message, Toast.LENGTH_LONG)
                            // Closes through the base back handling, so the unsaved-changes prompt
                            // in onBackPressed is not shown after a successful save.
                            super.onBackPressed()
                        }
                        Status.ERROR -> {
                            setSavingStatus(false)
                            // handle duplication
                            showPopUpMessage(
                                when (it.code) {
                                    // A 500 response is reported as a duplicate scene. Every other
                                    // error code gets the generic failure message.
                                    500 -> {
                                        R.string.kswitch_scene_settings_save_failed_duplicate_message
                                    }
                                    else -> {
                                        R.string.kswitch_scene_settings_save_failed_message
                                    }
                                },
                                Toast.LENGTH_LONG
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * show loading while saving to backend scene name, timing and commands
     */
    private fun setSavingStatus(isSaving: Boolean) {
        // While saving, the progress indicator replaces the save button so it cannot be tapped
        // again. All controls that change the scene are disabled until the request finishes.
        binding.progressSave.visibility = if (isSaving) View.VISIBLE else View.GONE
        binding.buttonSave.visibility = if (isSaving) View.GONE else View.VISIBLE
        binding.buttonEditSceneName.isEnabled = !isSaving
        binding.buttonEditSceneTiming.isEnabled = !isSaving
        binding.buttonActionsDeleteAll.isEnabled = !isSaving
        binding.includeList.listCommands.isEnabled = !isSaving
        binding.fabAddCommand.isEnabled = !isSaving
    }
}
