/*
 * Edits the action of one scene command, with a different control set for each kind of device. The
 * companion build picks one nested subclass from the object's unique type. initUi shows that
 * subclass's included layout and registers its listeners. loadData then observes the view model's
 * sceneCommandLiveData and copies each command into the widgets. User input goes back through
 * onValueChanged to setCommandValue. Each observer writes to listened widgets inside
 * runWithUiListenersDisabled, so a value coming from the view model is not sent straight back to
 * it as if the user had changed it.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings.command.action

import android.content.Context
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButtonToggleGroup
import eu.mitara.kult.R
import eu.mitara.kult.database.entities.GenericObjectEntity
import eu.mitara.kult.database.entities.UniqueType
import eu.mitara.kult.databinding.FragmentKswitchSceneSettingsCommandActionAutomationBinding
import eu.mitara.kult.databinding.FragmentKswitchSceneSettingsCommandActionAutomationHvBinding
import eu.mitara.kult.databinding.FragmentKswitchSceneSettingsCommandActionAutomationScBinding
import eu.mitara.kult.databinding.FragmentKswitchSceneSettingsCommandActionBinding
import eu.mitara.kult.databinding.FragmentKswitchSceneSettingsCommandActionDimmerBinding
import eu.mitara.kult.databinding.FragmentKswitchSceneSettingsCommandActionLightBinding
import eu.mitara.kult.databinding.FragmentKswitchSceneSettingsCommandActionThermostatBinding
import eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings.SceneSettingsViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings.actionValueString
import eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings.targetValueForAutomationDimmers
import kotlinx.coroutines.launch

/**
 * The constructor is private, so only the nested helpers below can extend this class, and
 * instances come from build. The binding holds every device layout as an include, and each
 * subclass reads its own include through an internalBinding getter.
 */
abstract class ActionHelper private constructor(
    val binding: FragmentKswitchSceneSettingsCommandActionBinding,
    val viewModel: SceneSettingsCommandActionViewModel
) {
    /**
     * Hides the light, automation, dimmer and automation SC includes so a subclass can then show
     * only its own. It registers listeners last, which makes every widget live as soon as initUi
     * returns.
     */
    open fun initUi() {
        binding.includeLight.layoutLight.visibility = View.GONE
        binding.includeAutomation.layoutAutomation.visibility = View.GONE
        binding.includeDimmer.layoutDimmer.visibility = View.GONE
        binding.includeAutomationSc.layoutAutomationSc.visibility = View.GONE

        setUiListeners()
    }

    /**
     * Starts observing the command for the given owner. Each emission updates text and widget
     * states.
     */
    abstract fun loadData(lifecycleOwner: LifecycleOwner)
    abstract fun setUiListeners()
    /**
     * Must remove every listener that setUiListeners adds, because runWithUiListenersDisabled
     * relies on the pair to silence programmatic widget changes.
     */
    abstract fun clearUiListeners()

    protected val context: Context
        get() {
            return binding.root.context
        }

    /**
     * Clears listeners, runs the update, then registers them again. Without this, setting
     * isChecked or progress from an observed value would fire the change listener and write the
     * same value back through onValueChanged. If run throws, setUiListeners is not reached.
     */
    protected fun runWithUiListenersDisabled(run: () -> Unit) {
        clearUiListeners()
        run()
        setUiListeners()
    }

    /**
     * Forwards to the view model with the given channel, and every field not passed stays null.
     * Light, dimmer and automation use channel "10". The SC helper and the first HV button use
     * "11". The automation dimmer and the second HV button use "12". The thermostat uses "02".
     */
    fun onValueChanged(
        channel: String,
        value: String? = null,
        targetValue: String? = null,
        startAuto1: String? = null,
        startAuto2: String? = null,
        status: String? = null,
        currentsetpoint: String? = null
    ) {
        viewModel.setCommandValue(
            channel,
            value,
            targetValue,
            startAuto1,
            startAuto2,
            status,
            currentsetpoint
        )
    }


    /**
     * On/off editor for objects of type DIVERTER, driven by a two-button toggle group.
     */
    internal class LightActionHelper(
        binding: FragmentKswitchSceneSettingsCommandActionBinding,
        viewModel: SceneSettingsCommandActionViewModel
    ) :
        ActionHelper(binding, viewModel) {
        private val internalBinding: FragmentKswitchSceneSettingsCommandActionLightBinding
            get() {
                return binding.includeLight
            }

        override fun initUi() {
            super.initUi()
            internalBinding.layoutLight.visibility = View.VISIBLE
        }

        /**
         * Shows the command's readable value and checks the button whose constant equals
         * command.value. When the value matches neither constant, both buttons end up unchecked.
         */
        override fun loadData(lifecycleOwner: LifecycleOwner) {
            (viewModel.sceneCommandLiveData).observe(lifecycleOwner) { command ->
                internalBinding.txtLightValue.text = command.actionValueString(context)

                runWithUiListenersDisabled {
                    internalBinding.tgglLightOff.isChecked = (command.value == SceneSettingsViewModel.SceneCommand.VALUE_DIVERTER_OFF)
                    internalBinding.tgglLightOn.isChecked = (command.value == SceneSettingsViewModel.SceneCommand.VALUE_DIVERTER_ON)
                }
            }
        }

        override fun setUiListeners() {
            // Reads the group's current checked id rather than the callback arguments, so it gets
            // the selection after the change. When no button is checked, the value sent is null.
            internalBinding.tgglGroupLight.addOnButtonCheckedListener { group, _, _ ->
                val encodedIsOn = when (group.checkedButtonId) {
                    R.id.tggl_light_off -> SceneSettingsViewModel.SceneCommand.VALUE_DIVERTER_OFF
                    R.id.tggl_light_on -> SceneSettingsViewModel.SceneCommand.VALUE_DIVERTER_ON
                    else -> null
                }

                onValueChanged("10", encodedIsOn)
            }
        }

        override fun clearUiListeners() {
            internalBinding.tgglGroupLight.clearOnButtonCheckedListeners()
        }
    }

    /**
     * Percentage editor for DIMMER objects. The seekbar holds tenths, and the view model holds
     * whole percentages.
     */
    internal class DimmerActionHelper(
        binding: FragmentKswitchSceneSettingsCommandActionBinding,
        viewModel: SceneSettingsCommandActionViewModel
    ) :
        ActionHelper(binding, viewModel) {
        private val internalBinding: FragmentKswitchSceneSettingsCommandActionDimmerBinding
            get() {
                return binding.includeDimmer
            }

        override fun initUi() {
            super.initUi()
            internalBinding.layoutDimmer.visibility = View.VISIBLE
        }

        override fun loadData(lifecycleOwner: LifecycleOwner) {
            (viewModel.sceneCommandLiveData).observe(lifecycleOwner) { command ->
                internalBinding.txtDimmerValue.text = command.actionValueString(context)

                // Converts the stored percentage to a seekbar step by integer division. For
                // example, "70" gives 7, "75" also gives 7, and a null or non-numeric value gives
                // 0.
                runWithUiListenersDisabled {
                    // The seekbar works in steps of ten percent
                    internalBinding.seekbarDimmerAction.progress =
                        (command.value?.toIntOrNull() ?: 0) / 10
                }
            }
        }

        override fun setUiListeners() {
            internalBinding.seekbarDimmerAction.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                // Fires for user drags. Programmatic changes don't reach it, because loadData
                // clears the listener first. Progress 7 is multiplied back to 70 before
                // encodeValueForDimmer, so only multiples of ten are sent.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    onValueChanged(
                        "10",
                        SceneSettingsViewModel.SceneCommand.encodeValueForDimmer(progress * 10)
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }

        override fun clearUiListeners() {
            internalBinding.seekbarDimmerAction.setOnSeekBarChangeListener(null)
        }
    }

    /**
     * Open/closed editor for AUTOMATION objects that are not KSwitch devices. It mirrors the light
     * helper, using the automation scene constants.
     */
    internal class AutomationActionHelper(
        binding: FragmentKswitchSceneSettingsCommandActionBinding,
        viewModel: SceneSettingsCommandActionViewModel
    ) :
        ActionHelper(binding, viewModel) {
        private val internalBinding: FragmentKswitchSceneSettingsCommandActionAutomationBinding
            get() {
                return binding.includeAutomation
            }

        override fun initUi() {
            super.initUi()
            internalBinding.layoutAutomation.visibility = View.VISIBLE
        }

        override fun loadData(lifecycleOwner: LifecycleOwner) {
            viewModel.sceneCommandLiveData.observe(lifecycleOwner) { command ->
                internalBinding.txtAutomationValue.text = command.actionValueString(context)

                runWithUiListenersDisabled {
                    internalBinding.tgglAutomationDown.isChecked = (command.value == SceneSettingsViewModel.SceneCommand.VALUE_AUTOMATION_CLOSED_FOR_SCENE)
                    internalBinding.tgglAutomationUp.isChecked = (command.value == SceneSettingsViewModel.SceneCommand.VALUE_AUTOMATION_OPEN_FOR_SCENE)
                }
            }
        }

        override fun setUiListeners() {
            // Like the light listener, the callback arguments are ignored and checkedButtonId
            // decides the value. With nothing checked it sends null on channel "10".
            internalBinding.tgglGroupAutomation.addOnButtonCheckedListener { group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean ->
                val value = when (group.checkedButtonId) {
                    R.id.tggl_automation_down -> SceneSettingsViewModel.SceneCommand.VALUE_AUTOMATION_CLOSED_FOR_SCENE
                    R.id.tggl_automation_up -> SceneSettingsViewModel.SceneCommand.VALUE_AUTOMATION_OPEN_FOR_SCENE
                    else -> null
                }

                onValueChanged("10", value)
            }
        }

        override fun clearUiListeners() {

            internalBinding.tgglGroupAutomation.clearOnButtonCheckedListeners()
        }
    }

    /**
     * Position editor for AUTOMATION objects flagged as KSwitch. It reuses the dimmer include but
     * writes targetValue on channel "12".
     */
    class AutomationDimmerActionHelper(
        binding: FragmentKswitchSceneSettingsCommandActionBinding,
        viewModel: SceneSettingsCommandActionViewModel
    ) :
        ActionHelper(binding, viewModel) {
        private val internalBinding: FragmentKswitchSceneSettingsCommandActionDimmerBinding
            get() {
                return binding.includeDimmer
            }

        override fun initUi() {
            super.initUi()
            internalBinding.layoutDimmer.visibility = View.VISIBLE
        }

        override fun loadData(lifecycleOwner: LifecycleOwner) {
            (viewModel.sceneCommandLiveData).observe(lifecycleOwner) { command ->
                internalBinding.txtDimmerValue.text = command.actionValueString(context)

                // Unlike DimmerActionHelper, the target value goes onto the seekbar unscaled. A
                // missing target falls back to 0.
                runWithUiListenersDisabled {
                    internalBinding.seekbarDimmerAction.progress =
                        command.targetValueForAutomationDimmers() ?: 0
                }
            }
        }

        override fun setUiListeners() {
            internalBinding.seekbarDimmerAction.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                // Sends the raw progress through encodeValueForAutomationDimmer as targetValue,
                // and value stays null.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    onValueChanged(
                        "12",
                        targetValue = SceneSettingsViewModel.SceneCommand.encodeValueForAutomationDimmer(
                            progress
                        )
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }

        override fun clearUiListeners() {
            internalBinding.seekbarDimmerAction.setOnSeekBarChangeListener(null)
        }
    }

    /**
     * Single-button editor for AUTOMATION_SC objects. The only state it allows is the one toggle
     * being checked.
     */
    class AutomationSCActionHelper(
        binding: FragmentKswitchSceneSettingsCommandActionBinding,
        viewModel: SceneSettingsCommandActionViewModel
    ) :
        ActionHelper(binding, viewModel) {
        private val internalBinding: FragmentKswitchSceneSettingsCommandActionAutomationScBinding
            get() {
                return binding.includeAutomationSc
            }

        override fun initUi() {
            super.initUi()
            internalBinding.layoutAutomationSc.visibility = View.VISIBLE
        }

        /**
         * Every emission re-checks the single toggle, whatever the command contains.
         */
        override fun loadData(lifecycleOwner: LifecycleOwner) {
            (viewModel.sceneCommandLiveData).observe(lifecycleOwner) { _ ->
                runWithUiListenersDisabled {
                    internalBinding.tgglAutomationSc.isChecked = true
                }
            }

            // Runs once per loadData call, outside the observer. It writes channel "11" with
            // startAuto1 "1" to the view model right away, so the command takes this value even if
            // the user touches nothing.
            onValueChanged("11", startAuto1 = "1")
        }

        override fun setUiListeners() {
            // Any change in the group re-checks the SC toggle, so the user cannot leave it
            // unchecked. This listener sends nothing to the view model.
            internalBinding.tgglGroupAutomation.addOnButtonCheckedListener { _, _, _ ->
                internalBinding.tgglAutomationSc.isChecked = true
            }
        }

        override fun clearUiListeners() {
            internalBinding.tgglGroupAutomation.clearOnButtonCheckedListeners()
        }
    }

    /**
     * Two-button editor for AUTOMATION_HV objects. The configuration string sets how the buttons
     * look and which label text appears, and build defaults it to "1".
     */
    class AutomationHVActionHelper(
        binding: FragmentKswitchSceneSettingsCommandActionBinding,
        viewModel: SceneSettingsCommandActionViewModel,
        var configuration: String,
    ) :
        ActionHelper(binding, viewModel) {
        private val internalBinding: FragmentKswitchSceneSettingsCommandActionAutomationHvBinding
            get() {
                return binding.includeAutomationHv
            }

        override fun initUi() {
            super.initUi()
            internalBinding.layoutAutomation.visibility = View.VISIBLE

            // Configuration "1" uses text only: button 1 is close and button 2 is open.
            // Configurations "2" and "3" use icons only, with touch on button 2 and stop or
            // pedestrian on button 1. Any other value keeps the layout's own appearance.
            when (configuration) {
                "1" -> {
                    internalBinding.tgglAutomation1.icon = null
                    internalBinding.tgglAutomation2.icon = null
                    internalBinding.tgglAutomation2.text =
                        context.getString(R.string.kswitch_scene_action_automation_open)
                    internalBinding.tgglAutomation1.text =
                        context.getString(R.string.kswitch_scene_action_automation_close)
                }

                "2" -> {
                    internalBinding.tgglAutomation2.icon =
                        context.getDrawable(R.drawable.ic_touch)
                    internalBinding.tgglAutomation1.icon =
                        context.getDrawable(R.drawable.ic_stop)
                    internalBinding.tgglAutomation1.text = null
                    internalBinding.tgglAutomation2.text = null
                }

                "3" -> {
                    internalBinding.tgglAutomation2.icon =
                        context.getDrawable(R.drawable.ic_touch)
                    internalBinding.tgglAutomation1.icon =
                        context.getDrawable(R.drawable.ic_pedestrian)
                    internalBinding.tgglAutomation1.text = null
                    internalBinding.tgglAutomation2.text = null
                }
            }
        }

        /**
         * Checks each button when its startAuto field equals "1". The value label depends on
         * startAuto1 alone, paired with the configuration's wording. For example, configuration
         * "2" with startAuto1 "1" shows the stop string, and otherwise the step string.
         */
        override fun loadData(lifecycleOwner: LifecycleOwner) {
            (viewModel.sceneCommandLiveData).observe(lifecycleOwner) { command ->
                runWithUiListenersDisabled {
                    internalBinding.tgglAutomation1.isChecked =
                        command.startAuto1 == "1"
                    internalBinding.tgglAutomation2.isChecked =
                        command.startAuto2 == "1"

                    when (configuration) {
                        "1" -> internalBinding.txtAutHvValue.text =
                            if (command.startAuto1 == "1") context.getString(R.string.kswitch_scene_settings_command_hv_close) else context.getString(
                                R.string.kswitch_scene_settings_command_hv_open
                            )

                        "2" -> internalBinding.txtAutHvValue.text =
                            if (command.startAuto1 == "1") context.getString(R.string.kswitch_scene_settings_command_hv_stop) else context.getString(
                                R.string.kswitch_scene_settings_command_hv_step
                            )

                        "3" -> internalBinding.txtAutHvValue.text =
                            if (command.startAuto1 == "1") context.getString(R.string.kswitch_scene_settings_command_hv_pedestrian) else context.getString(
                                R.string.kswitch_scene_settings_command_hv_step
                            )
                    }
                }
            }
        }

        override fun setUiListeners() {
            // Derives both the channel and the flags from the checked button. Button 1 sends "11"
            // with startAuto1 "1" and startAuto2 null. Button 2 sends "12" with startAuto2 "1".
            // When nothing is checked, it sends "12" with both flags null.
            internalBinding.tgglGroupAutomation.addOnButtonCheckedListener { group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean ->
                onValueChanged(
                    if (group.checkedButtonId == R.id.tggl_automation_1) "11" else "12",
                    startAuto1 = if (group.checkedButtonId == R.id.tggl_automation_1) "1" else null,
                    startAuto2 = if (group.checkedButtonId == R.id.tggl_automation_2) "1" else null
                )
            }
        }

        override fun clearUiListeners() {
            internalBinding.tgglGroupAutomation.clearOnButtonCheckedListeners()
        }
    }

    /**
     * On/off and setpoint editor for THERMOSTAT objects. loadData launches in the scope of its own
     * lifecycleOwner parameter, which shadows the constructor property inside that method.
     */
    internal class ThermostatActionHelper(
        val lifecycleOwner: LifecycleOwner,
        binding: FragmentKswitchSceneSettingsCommandActionBinding,
        viewModel: SceneSettingsCommandActionViewModel
    ) : ActionHelper(binding, viewModel) {
        private val internalBinding: FragmentKswitchSceneSettingsCommandActionThermostatBinding
            get() {
                return binding.includeThermostat
            }

        override fun initUi() {
            super.initUi()
            internalBinding.layoutThermostat.visibility = View.VISIBLE
        }

        /**
         * Only the switch has a listener here, so only its update needs the disabled block. The
         * labels, alphas and enabled flags are set directly. When the thermostat is off, the
         * setpoint and both buttons are dimmed to half alpha and the buttons are disabled.
         */
        override fun loadData(lifecycleOwner: LifecycleOwner) {
            (viewModel.sceneCommandLiveData).observe(lifecycleOwner) { command ->
                runWithUiListenersDisabled {
                    internalBinding.switchState.isChecked =
                        command.isThermostatOn()
                }
                internalBinding.labelStateValue.text =
                    if (command.isThermostatOn()) "On" else "Off"
                internalBinding.labelSetpointValue.alpha =
                    if (command.isThermostatOn()) 1f else .5f
                internalBinding.buttonLess.alpha =
                    if (command.isThermostatOn()) 1f else .5f
                internalBinding.buttonLess.isEnabled =
                    command.isThermostatOn()
                internalBinding.buttonMore.alpha =
                    if (command.isThermostatOn()) 1f else .5f
                internalBinding.buttonMore.isEnabled =
                    command.isThermostatOn()

                // A new coroutine is started on every emission because loadThermostatScale is
                // called from a coroutine. The scale picks the °C or °F title, and the setpoint
                // text is filled in the same coroutine.
                lifecycleOwner.lifecycleScope.launch {
                    val useCelsius = command.loadThermostatScale()

                    internalBinding.labelSetpointTitle.text =
                        if (useCelsius) "Setpoint °C" else "Setpoint °F"
                    internalBinding.labelSetpointValue.text =
                        command.thermostatSetPoint().toString()

                }
            }
        }

        override fun setUiListeners() {
            // Toggling sends the new on or off status on channel "02". It keeps the current
            // setpoint from the latest command so that value is not dropped.
            internalBinding.switchState.setOnCheckedChangeListener { _, isChecked ->
                onValueChanged(
                    "02",
                    status = if (isChecked) SceneSettingsViewModel.SceneCommand.VALUE_THERMOSTAT_STATUS_ON else SceneSettingsViewModel.SceneCommand.VALUE_THERMOSTAT_STATUS_OFF,
                    currentsetpoint = viewModel.sceneCommandLiveData.value?.currentsetpoint
                )
            }

            internalBinding.buttonMore.setOnClickListener {
                onSetpointChangeRequested(.5)
            }
            // Returning true consumes the long press, so a long press makes one 2.0 step and no
            // extra 0.5 click step.
            internalBinding.buttonMore.setOnLongClickListener {
                onSetpointChangeRequested(2.0)
                true
            }

            internalBinding.buttonLess.setOnClickListener {
                onSetpointChangeRequested(-.5)
            }
            internalBinding.buttonLess.setOnLongClickListener {
                onSetpointChangeRequested(-2.0)
                true
            }
        }

        /**
         * Adds the step to the latest setpoint and keeps the current status. With no command yet,
         * it starts from 21.0, so a single tap on more sends "21.5". The Double is sent through
         * toString, and no range limit is applied here.
         */
        private fun onSetpointChangeRequested(requestedChange: Double) {
            val currentSetpoint: Double =
                viewModel.sceneCommandLiveData.value?.thermostatSetPoint() ?: 21.0
            onValueChanged(
                "02",
                status = viewModel.sceneCommandLiveData.value?.status,
                currentsetpoint = (currentSetpoint + requestedChange).toString()
            )
        }

        /**
         * Clears all five listeners set above, including both long-click listeners.
         */
        override fun clearUiListeners() {
            internalBinding.switchState.setOnCheckedChangeListener(null)
            internalBinding.buttonMore.setOnClickListener(null)
            internalBinding.buttonMore.setOnLongClickListener(null)
            internalBinding.buttonLess.setOnClickListener(null)
            internalBinding.buttonLess.setOnLongClickListener(null)
        }
    }

    companion object {
        /**
         * Chooses the helper from genericObject.uniqueTypeEnum(). Only the thermostat helper
         * receives lifecycleOwner, and only the HV helper receives automationHVConfiguration.
         * AUTOMATION splits on isKSwitch, between the seekbar-based automation dimmer and the
         * open/close toggle. Any type not listed throws a RuntimeException that names the object.
         */
        fun build(
            lifecycleOwner: LifecycleOwner,
            genericObject: GenericObjectEntity,
            binding: FragmentKswitchSceneSettingsCommandActionBinding,
            viewModel: SceneSettingsCommandActionViewModel,
            automationHVConfiguration: String?
        ): ActionHelper {
            return when (genericObject.uniqueTypeEnum()) {
                UniqueType.DIVERTER -> LightActionHelper(
                    binding,
                    viewModel
                )

                UniqueType.AUTOMATION -> if (genericObject.isKSwitch)
                    AutomationDimmerActionHelper(
                        binding,
                        viewModel
                    ) else
                    AutomationActionHelper(
                        binding,
                        viewModel
                    )

                UniqueType.DIMMER -> DimmerActionHelper(
                    binding,
                    viewModel
                )

                UniqueType.AUTOMATION_SC -> AutomationSCActionHelper(
                    binding,
                    viewModel
                )

                // A null configuration falls back to "1", which is the text-labelled close/open
                // layout.
                UniqueType.AUTOMATION_HV -> AutomationHVActionHelper(
                    binding,
                    viewModel,
                    automationHVConfiguration ?: "1"
                )

                UniqueType.THERMOSTAT -> ThermostatActionHelper(
                    lifecycleOwner,
                    binding,
                    viewModel
                )

                else -> throw RuntimeException("$genericObject is not supported here")
            }

        }
    }
}
