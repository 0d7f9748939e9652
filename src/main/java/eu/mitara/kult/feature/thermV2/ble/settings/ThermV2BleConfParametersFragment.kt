/*
 * Shows a form for a thermostat's name and temperature scale, fills the language from the device
 * locale, and sends these with timezone data over BLE through the configuration helper of the
 * shared view model. Confirm validates the form and starts the send. The observer registered in
 * loadData drives everything after that: a successful send stores the settings and requests a
 * reboot, and a successful reboot opens the registration loading screen with the entered name. Any
 * failure opens the result screen marked FAILURE.
 */
package eu.mitara.kult.feature.thermV2.ble.settings

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.navigation.fragment.findNavController

import com.mitara.kult.ble.communication.ThermV2SettingsPayload

import eu.mitara.kult.R
import eu.mitara.kult.databinding.FragmentThermv2BleConfSettingsBinding
import eu.mitara.kult.feature.kswitch.ble.configuration.ConfigurationViewModelHelper
import eu.mitara.kult.feature.thermV2.ble.BaseBleThermV2Fragment
import eu.mitara.kult.feature.thermV2.ble.loading.ThermV2BleRegLoadingFragmentDirections
import eu.mitara.kult.feature.thermV2.ble.result.ThermV2BleRegResultFragment
import eu.mitara.kult.feature.thermV2.ble.result.ThermV2BleRegResultFragmentDirections
import eu.mitara.kult.utility.Utility

import java.util.Date
import java.util.TimeZone

class ThermV2BleConfParametersFragment : BaseBleThermV2Fragment<FragmentThermv2BleConfSettingsBinding>() {

  private lateinit var unitSpinnerAdapter: ArrayAdapter<String>
  /**
   * Scale code sent as scaleType: "0" for Celsius and "1" for Fahrenheit. It stays empty until the
   * spinner reports a selection, and validForm refuses to send while it is empty.
   */
  private var measurementUnit : String = ""
  /**
   * Language code for the payload. It stays "0" unless loadData finds a context and maps the
   * locale's language through Utility.
   */
  private var currentLangNumber = "0"

  override fun inflate(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): FragmentThermv2BleConfSettingsBinding = FragmentThermv2BleConfSettingsBinding.inflate(
    inflater,
    container,
    false
  )

  override fun getBindingRoot(binding: FragmentThermv2BleConfSettingsBinding): View = binding.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    initUi()
    loadData()
  }

  private fun initUi() {
    // Loading starts before validation, so each rejecting path in validForm and onFormValid calls
    // loadingStop itself.
    binding.btnConfirm.setOnClickListener {
      loadingStart()
      validForm()
    }

    binding.imgClose.setOnClickListener { closePressed() }

    unitSpinnerAdapter = ArrayAdapter<String>(
      requireContext(),
      android.R.layout.simple_spinner_item
    ).apply {
      setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    unitSpinnerAdapter.add(getString(R.string.lbl_celsius))
    unitSpinnerAdapter.add(getString(R.string.lbl_fahrenheit))

    binding.spinnerUnit.adapter = unitSpinnerAdapter

    binding.spinnerUnit.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = unitSpinnerAdapter.getItem(position)

        item?.let {
          // Matching is done on the displayed label. Celsius maps to "0" and Fahrenheit to "1",
          // and that code is sent as scaleType. If both labels resolve to the same text, only
          // "0" can ever be chosen.
          if (it == getString(R.string.lbl_celsius)) {
            measurementUnit = "0"
          } else if (item == getString(R.string.lbl_fahrenheit)) {
            measurementUnit = "1"
          }
        }
      }

      override fun onNothingSelected(parent: AdapterView<*>?) = Unit
    }
  }

  private fun loadData() {
    // Observing with viewLifecycleOwner ties the subscription to the fragment's view, so these
    // handlers run only while the view exists. States not matched below are ignored.
    bleViewModel.configurationHelper.currentStateLiveData.observe(viewLifecycleOwner) { state ->
      when {
        state == ConfigurationViewModelHelper.SRequestedReboot || state is ConfigurationViewModelHelper.SSendParameters -> loadingStart()
        state is ConfigurationViewModelHelper.SParametersSendFailed ->
          onParametersSendFailure()

        state is ConfigurationViewModelHelper.SParametersSendSuccess ->
          onParametersSendSuccess()

        state is ConfigurationViewModelHelper.SRebootReqFailed -> onRebootFailure()
        state is ConfigurationViewModelHelper.SRebootReqSuccess -> onRebootSuccess()
      }
    }

    context?.let {
      // Configuration.locales exists from API 24, and older versions fall back to the deprecated
      // single locale field. Either way only the primary locale's language code is used.
      val preferredLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        it.resources.configuration.locales.get(0)
      } else {
        @Suppress("DEPRECATION") it.resources.configuration.locale
      }

      currentLangNumber = Utility.languageNumberForCode(preferredLocale.language)
      binding.tietLanguage.setText(Utility.languageForCode(preferredLocale.language))
    }
  }

  private fun onFormValid() {
    val data = buildParameters()

    // buildParameters returns null only when the fragment has no context.
    if (data != null) {
      bleViewModel.configurationHelper.sendThermV2DeviceSettings(data)
    } else {
      Toast.makeText(context, "Si è verificato un errore, riprova", Toast.LENGTH_SHORT)
        .show()
      loadingStop()
    }
  }

  private fun onParametersSendSuccess() {
    // The payload is rebuilt here instead of reused, so the stored copy has a fresh timestamp and
    // takes the name and scale as the form shows them at this moment.
    bleViewModel.setThermV2ConfSettings(buildParameters())
    bleViewModel.configurationHelper.sendRebootCommand()
  }

  private fun onParametersSendFailure() {
    loadingStop()
    moveToConfFailedFragment()
  }

  private fun onRebootSuccess() {
    moveToRegistrationFragment()
    loadingStop()
  }

  private fun onRebootFailure() {
    moveToConfFailedFragment()
    loadingStop()
  }

  private fun moveToConfFailedFragment() {
    loadingStop()
    findNavController().navigate(
      ThermV2BleRegResultFragmentDirections.actionGlobalThermV2BleRegResultFragment(
        ThermV2BleRegResultFragment.Arguments(
          resultType = ThermV2BleRegResultFragment.Result.FAILURE
        )
      )
    )
  }

  /**
   * The device name is read from the field when the reboot succeeds, after the send has finished.
   */
  private fun moveToRegistrationFragment() {
    findNavController().navigate(
      ThermV2BleRegLoadingFragmentDirections.actionGlobalThermV2RegLoadingFragment(
        deviceName = binding.tietName.text.toString()
      )
    )
  }

  private fun validForm() {
    // Only name and scale are checked. The language comes from the locale and is not validated.
    if (binding.tietName.text.isNullOrEmpty() || measurementUnit.isEmpty()) {
      Toast.makeText(context, "Compila tutti i campi", Toast.LENGTH_SHORT).show()
      loadingStop()
    } else onFormValid()
  }

  private fun buildParameters(): ThermV2SettingsPayload.Data? {
    if (context == null) {
      return null
    }

    val timezoneData = lazy {
      val tz = TimeZone.getDefault()

      // Offsets are in seconds. rawOffset is in milliseconds and leaves out daylight saving, which
      // the two DST flags report instead, so 3600000 becomes 3600. The current time is also
      // divided by 1000 and narrowed to Int.
      ThermV2SettingsPayload.TimezoneData(
        hasDst = tz.useDaylightTime(),
        isDaylightSavingTimeOn = tz.inDaylightTime(Date()),
        timeZoneFromGmtSeconds = tz.rawOffset / 1000,
        timestampSeconds = (System.currentTimeMillis() / 1000).toInt(),
        lang = currentLangNumber
      )
    }

    return ThermV2SettingsPayload.Data(
      name = binding.tietName.text.toString(),
      scaleType = measurementUnit,
      timezoneData = timezoneData.value
    )
  }
}
