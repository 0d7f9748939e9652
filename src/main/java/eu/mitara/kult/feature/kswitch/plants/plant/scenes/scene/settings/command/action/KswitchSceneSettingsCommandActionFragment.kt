/*
 * Edits the action and optional delay of one scene command, then hands the edited command back to
 * the screen that opened this one. initUi builds an ActionHelper from the navigation arguments and
 * fills the header. loadData seeds the view model with a parcel copy of the command, hands over to
 * the helper, and observes the view model to relabel the delay buttons. The delay buttons change
 * only the view model. Save checks that an action is set, writes a Result into the previous back
 * stack entry's saved state under KEY_RESULT and goes back. actionHelper is lateinit, so init must
 * run before loadData touches it.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings.command.action

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.afollestad.materialdialogs.MaterialDialog
import eu.mitara.kult.R
import eu.mitara.kult.databinding.FragmentKswitchSceneSettingsCommandActionBinding
import eu.mitara.kult.feature.kswitch.BaseKswitchFragment
import eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings.SceneSettingsViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings.actionTimeString
import kotlinx.parcelize.Parcelize

class KswitchSceneSettingsCommandActionFragment :
    BaseKswitchFragment<FragmentKswitchSceneSettingsCommandActionBinding>() {
    companion object {
        /**
         * Key under which Result is stored in the previous back stack entry's saved state; the
         * screen that reads the result must use the same key.
         */
        val KEY_RESULT = "${KswitchSceneSettingsCommandActionFragment::class.simpleName}_result"
    }

    /**
     * Navigation argument: the command to edit plus the configuration string, which is passed
     * unchanged to ActionHelper.build.
     */
    @Parcelize
    data class Arguments(
        val sceneCommand: SceneSettingsViewModel.SceneCommand,
        val automationHVConfiguration: String?
    ) : Parcelable

    /**
     * Value handed back on Save.
     */
    @Parcelize
    data class Result(
        val updatedSceneCommand: SceneSettingsViewModel.SceneCommand
    ) : Parcelable

    /**
     * Assigned only by init; any use before init throws.
     */
    private lateinit var actionHelper: ActionHelper
    private val navArgs: KswitchSceneSettingsCommandActionFragmentArgs by navArgs()
    private val actionViewModel: SceneSettingsCommandActionViewModel by viewModels()

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentKswitchSceneSettingsCommandActionBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentKswitchSceneSettingsCommandActionBinding): View = binding.root

    /**
     * Binds the helper to the view lifecycle, the binding and this fragment's view model, giving
     * it the command's resource and the configuration string.
     */
    fun init(
        sceneCommand: SceneSettingsViewModel.SceneCommand,
        automationHVConfiguration: String?
    ) {
        actionHelper = ActionHelper.build(
            viewLifecycleOwner,
            sceneCommand.resource,
            binding,
            actionViewModel,
            automationHVConfiguration
        )
    }

    override fun initUi() {
        super.initUi()
        // Must come before actionHelper.initUi, which needs the lateinit helper to be set.
        init(navArgs.arguments.sceneCommand, navArgs.arguments.automationHVConfiguration)
        actionHelper.initUi()
        val resource = navArgs.arguments.sceneCommand.resource

        // A null name shows as an empty label.
        binding.txtHubName.text = resource.name ?: ""

        val imgResId =
            if ((resource.isAutomationSC || resource.isAutomationHV) && context != null) {
                // Automation resources look up their icon by drawable name, with a fixed name when
                // iconRef is null. A name with no drawable (0) falls back to the type image.
                context?.resources?.getIdentifier(
                    resource.iconRef ?: "ic_automation_0770", "drawable",
                    context!!.packageName
                )?.takeIf { it != 0 }
                    ?: resource.getTypeImageRes(requireContext())
            } else {
                resource.getTypeImageRes(requireContext())
            }
        binding.imgHub.setImageResource(imgResId)


        binding.buttonDelayRemove.setOnClickListener { removeDelayPressed() }
        binding.buttonDelayChange.setOnClickListener { changeDelayPressed() }
        binding.buttonSave.setOnClickListener { onSavePressed() }
    }

    override fun loadData() {
        super.loadData()
        // Seeds the view model from the navigation arguments; edits stay in the view model until
        // Save returns them. It gets a copy: the argument is the very command the scene's list
        // shows, which leaving without Save must not change.
        actionViewModel.setSceneCommand(copyOf(navArgs.arguments.sceneCommand))
        actionHelper.loadData(viewLifecycleOwner)
        // Relabels the delay buttons on each change. If actionTimeString gives text, that text is
        // shown and Remove is visible. A null command or null text shows the empty-delay label and
        // hides Remove. Nothing updates while there is no context.
        actionViewModel.sceneCommandLiveData.observe(viewLifecycleOwner) { sceneCommand ->
            context?.let {
                sceneCommand?.actionTimeString(it)?.also { actionTimeString ->
                    binding.buttonDelayChange.text = actionTimeString
                    binding.buttonDelayRemove.isVisible = true
                } ?: kotlin.run {
                    binding.buttonDelayChange.setText(R.string.kswitc_scene_settings_command_action_delay_empty_action)
                    binding.buttonDelayRemove.isVisible = false
                }
            }
        }
    }

    /**
     * Deep-copies the command by writing it to a parcel and reading it back with SceneCommand's
     * class loader.
     */
    private fun copyOf(sceneCommand: SceneSettingsViewModel.SceneCommand): SceneSettingsViewModel.SceneCommand {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(sceneCommand, 0)
            // Writing leaves the position at the end, so without rewinding the read would find no
            // data.
            parcel.setDataPosition(0)
            @Suppress("DEPRECATION")
            return parcel.readParcelable(SceneSettingsViewModel.SceneCommand::class.java.classLoader)!!
        } finally {
            // Runs even if reading throws, so the obtained parcel is always returned to the pool.
            parcel.recycle()
        }
    }

    private fun removeDelayPressed() {
        // A null delay means no delay; the observer then hides this button and shows the empty
        // label.
        actionViewModel.setCommandDelayMillis(null)
    }

    private fun changeDelayPressed() {
        // Values are in milliseconds, for example 2 * 60 * 1000 = 120000 for two minutes. The
        // dialog lists them in this order, followed by the clear item.
        val availableIntervals =
            arrayOf(
                10 * 1000,
                30 * 1000,
                60 * 1000,
                2 * 60 * 1000, // 2 minutes
                5 * 60 * 1000, // 5 minutes
                10 * 60 * 1000,
            )
        context?.let {
            MaterialDialog.Builder(it)
                .title(R.string.kswitch_scene_settings_command_action_delay_set_title)
                .content(R.string.kswitch_scene_settings_command_action_delay_set_content)
                .items(availableIntervals.map { interval -> interval.actionTimeString(it) } + it.getString(R.string.kswitch_scene_settings_command_action_delay_set_button_clear))
                .itemsCallbackSingleChoice(-1) { _, _, which, _ ->
                    // The trailing "clear" item has no interval, so it resets the delay to null
                    val selectedInterval = availableIntervals.getOrNull(which)
                    // For example, which = 6 is the clear item: getOrNull returns null and the
                    // delay is reset.
                    actionViewModel.setCommandDelayMillis(selectedInterval)
                    true
                }
                .negativeText(R.string.kswitch_scene_settings_command_action_delay_set_button_cancel)
                .show()
        }
    }

    /**
     * Writes the given fields into the argument's own command object, since apply changes it in
     * place and not a copy. It wraps that object in a Result for the previous back stack entry.
     * channel is not a parameter and comes from the view model. With no previous entry, nothing is
     * stored.
     */
    private fun setActionResult(
        value: String?,
        targetValue: String?,
        commandStartAuto1: String?,
        commandStartAuto2: String?,
        commandStatus: String?,
        currentsetpoint: String?,
        delayMillis: Int?
    ) {
        findNavController()
            .previousBackStackEntry?.savedStateHandle?.set(
                KEY_RESULT,
                Result(navArgs.arguments.sceneCommand.apply {
                    this.value = value
                    this.targetValue = targetValue
                    startAuto1 = commandStartAuto1
                    startAuto2 = commandStartAuto2
                    this.delayMillis = delayMillis
                    channel = actionViewModel.sceneCommandLiveData.value?.channel
                    status = commandStatus
                    this.currentsetpoint = currentsetpoint
                })
            )
    }

    /**
     * Saving needs at least one of value, targetValue, startAuto1, startAuto2 or status. A delay
     * or currentsetpoint alone is not enough: with only a delay set, a short error toast shows and
     * the screen stays open.
     */
    private fun onSavePressed() {
        val sceneCommand = actionViewModel.sceneCommandLiveData.value
        val value = sceneCommand?.value
        val targetValue = sceneCommand?.targetValue
        val startAuto1 = sceneCommand?.startAuto1
        val startAuto2 = sceneCommand?.startAuto2
        val delayMillis = sceneCommand?.delayMillis
        val status = sceneCommand?.status
        val currentsetpoint = sceneCommand?.currentsetpoint
        if (value == null && targetValue == null && startAuto1 == null && startAuto2 == null && status == null) {
            showPopUpMessage(R.string.kswitch_scene_settings_command_action_action_missing_error, Toast.LENGTH_SHORT)
        } else {
            setActionResult(
                value = value,
                targetValue = targetValue,
                commandStartAuto1 = startAuto1,
                commandStartAuto2 = startAuto2,
                commandStatus = status,
                delayMillis = delayMillis,
                currentsetpoint = currentsetpoint
            )
            // The result is stored first, so the previous entry already holds it when that screen
            // resumes.
            onBackPressed()
        }
    }
}
