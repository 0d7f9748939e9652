/*
 * Edits when a scene runs on its own. A switch turns timing on or off, a 24-hour time picker sets
 * hour and minute, and there is one checkbox per weekday. initUi fills these from the Arguments
 * and keeps the checkboxes in dayBoxes, keyed by Calendar day constant. onSavePressed reads them
 * back into a SceneTiming, or null when the switch is off, stores it as a Result in the previous
 * back stack entry, and pops.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings.timing

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import eu.mitara.kult.database.entities.SceneTiming
import eu.mitara.kult.databinding.FragmentKswitchSceneSettingsTimingBinding
import eu.mitara.kult.feature.kswitch.BaseKswitchFragment
import java.text.DateFormatSymbols
import java.util.Calendar
import kotlinx.parcelize.Parcelize

/**
 * Picks when a scene runs by itself: a time and the days of the week (none checked means every day),
 * or no timing. The choice goes back to the previous entry under KEY_RESULT.
 */
class KswitchSceneSettingsTimingFragment : BaseKswitchFragment<FragmentKswitchSceneSettingsTimingBinding>() {
    companion object {
        val KEY_RESULT = "${KswitchSceneSettingsTimingFragment::class.simpleName}_result"

        /** Monday first. */
        private val DAYS = listOf(
            Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
            Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY
        )
    }

    @Parcelize
    data class Arguments(
        val sceneName: String?,
        val currentTiming: SceneTiming?
    ) : Parcelable

    @Parcelize
    data class Result(
        val timing: SceneTiming?
    ) : Parcelable

    private val navArgs: KswitchSceneSettingsTimingFragmentArgs by navArgs()
    /**
     * Keyed by Calendar day constant and filled once in initUi; onSavePressed reads it back.
     */
    private val dayBoxes = mutableMapOf<Int, CheckBox>()

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentKswitchSceneSettingsTimingBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentKswitchSceneSettingsTimingBinding): View = binding.root

    override fun initUi() {
        super.initUi()
        // A null currentTiming means no timing: the switch starts off and the picker keeps its
        // default time.
        val timing = navArgs.arguments.currentTiming
        binding.textSceneName.text = navArgs.arguments.sceneName
        binding.switchTiming.isChecked = timing != null
        binding.timePicker.setIs24HourView(true)
        timing?.let {
            binding.timePicker.hour = it.hour
            binding.timePicker.minute = it.minute
        }
        // weekdays is indexed by the Calendar constants, SUNDAY = 1 through SATURDAY = 7, with an
        // unused entry at 0, so names[day] needs no offset; the names follow the default locale.
        val names = DateFormatSymbols.getInstance().weekdays
        DAYS.forEach { day ->
            dayBoxes[day] = CheckBox(context).apply {
                text = names[day]
                // The == true comparison treats a null timing or null days as unchecked.
                isChecked = timing?.days?.contains(day) == true
                binding.layoutDays.addView(this)
            }
        }
        binding.buttonSave.setOnClickListener { onSavePressed() }
    }

    private fun onSavePressed() {
        val timing = if (binding.switchTiming.isChecked) {
            // Days are saved sorted by Calendar constant, not in display order: checking Monday
            // (2) and Sunday (1) saves [1, 2].
            SceneTiming(
                binding.timePicker.hour,
                binding.timePicker.minute,
                dayBoxes.filterValues { it.isChecked }.keys.sorted()
            )
        } else null
        // Set before popping so the value is already in the previous entry's saved state when that
        // entry returns.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(KEY_RESULT, Result(timing))
        findNavController().popBackStack()
    }
}
