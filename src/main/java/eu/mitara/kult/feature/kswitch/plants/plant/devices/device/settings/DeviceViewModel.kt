/*
 * Loads the settings of one device into an editable DeviceData and sends the edited settings back
 * to the device as a series of commands. setDeviceIfNeeded must run first. It stores the device
 * entity, refreshes the item's measurements on the IO dispatcher and then converts the item into
 * the DeviceData subtype that matches its item type. The screen replaces that data through
 * updateData and observes it through deviceDataLiveData. save then picks a save routine by the
 * current DeviceData subtype; each routine returns null when a required value is missing and
 * otherwise a LiveData that moves from loading to success or error. The send helpers turn parts of
 * the data into repository commands, each tagged with a topic string and parameter ids.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import eu.mitara.kult.database.entities.GenericObjectEntity
import eu.mitara.kult.database.entities.MeasurementEntity
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.HubManagedDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.HubManagedDeviceItem.HubParams
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.KswitchAutomationHVDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.KswitchAutomationHVDeviceItem.AutomationHVParams
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.KswitchAutomationSCDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.KswitchAutomationSCDeviceItem.AutomationSCParams
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.KswitchBlindDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.KswitchDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.KswitchDeviceItem.KswitchParams
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.KswitchDiverterDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.KswitchGeoDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.KswitchSceneDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.PollingParametersDeviceItem
import eu.mitara.kult.feature.kswitch.plants.CurrentPlantViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.AutomationHVDeviceData
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.AutomationSCDeviceData
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.BlindDeviceData
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.DeviceData
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.DiverterDeviceData
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.HubManagedDeviceData
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.KswitchDeviceData
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.ProbeDeviceData
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.SceneDeviceData
import eu.mitara.kult.http.NetworkCallback
import eu.mitara.kult.http.helper.ThermostatsHelper
import eu.mitara.kult.http.model.SendHubNameCommandReqModel
import eu.mitara.kult.http.repo.PlantsRepository
import eu.mitara.kult.utility.Resource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Of the shared currentPlantViewModel only the current plant id is read, by getPlantId and
 * saveHubManagedDeviceData.
 */
class DeviceViewModel(
  private val currentPlantViewModel: CurrentPlantViewModel,
) : ViewModel() {

  /**
   * One repository per ViewModel. Every load and send below goes through it, except the
   * hub-managed name save, which uses ThermostatsHelper.
   */
  internal val plantsRepository = PlantsRepository()

  /**
   * Holds the data the save routines read. The private setter also posts each new value to
   * _deviceDataLiveData, so setDeviceIfNeeded and updateData both notify observers. Because
   * postValue hands the value to the main thread, several quick assignments can reach observers as
   * only the last one.
   */
  var deviceData: DeviceData = HubManagedDeviceData(
    "tmp"
  )
    private set(value) {
      field = value
      _deviceDataLiveData.postValue(value)
    }

  private val _deviceDataLiveData = MutableLiveData<DeviceData>()
  val deviceDataLiveData: LiveData<DeviceData> = _deviceDataLiveData

  /**
   * Holds the device entity chosen by setDeviceIfNeeded. Every save routine reads serial and
   * deviceType from its value and returns null while it is still empty.
   */
  private val _deviceLiveData = MutableLiveData<GenericObjectEntity>()
  val deviceLiveData: LiveData<GenericObjectEntity> = _deviceLiveData

  /**
   * Returns null while the shared plant LiveData has no value.
   */
  fun getPlantId(): String? {
    return currentPlantViewModel.currentPlantLiveData.value?.id
  }

  /**
   * Skips the work when an equal entity is already stored. Repeated calls with the same item then
   * neither reload measurements nor replace data set through updateData.
   */
  fun setDeviceIfNeeded(deviceItem: PollingParametersDeviceItem) {
    if (_deviceLiveData.value == deviceItem.deviceObject) {
      Timber.v("Device is already set, ignoring")
      return
    }
    _deviceLiveData.postValue(deviceItem.deviceObject)

    // Both steps run in order inside one coroutine, so getDeviceData reads the item only after
    // updateDeviceMeasurements has finished or logged its failure. The coroutine is cancelled
    // together with the ViewModel.
    viewModelScope.launch {
      updateDeviceMeasurements(deviceItem)
      deviceData = getDeviceData(deviceItem)
    }
  }

  /**
   * Fetches the values named by the item's polling parameters for its serial and stores them on
   * the item. Any exception is logged and swallowed, so a failed fetch still lets the DeviceData
   * be built afterwards.
   */
  private suspend fun updateDeviceMeasurements(deviceItem: PollingParametersDeviceItem) {
    withContext(Dispatchers.IO) {
      try {
        val measurementModels = plantsRepository.getKswitchParametersSuspend(
          deviceItem.deviceObject.serial, deviceItem.getPollingParameters()
        )
        // A null result from the repository passes null on to updateMeasurements rather than an
        // empty list; each model is tagged with the entity's plantId.
        val measurements = measurementModels?.map {
          MeasurementEntity(
            it,
            deviceItem.deviceObject.plantId
          )
        }
        deviceItem.updateMeasurements(measurements)
      } catch (e: Exception) {
        Timber.e(e, "Error loading measurements")
      }
    }
  }

  /**
   * Maps each item type to the DeviceData subtype the settings screen edits. Branches are tried
   * top to bottom. A type that is also a KswitchDeviceItem must keep its branch above that one to
   * get its own data class.
   */
  private suspend fun getDeviceData(deviceItem: PollingParametersDeviceItem): DeviceData {
    return when (deviceItem) {
      is KswitchBlindDeviceItem -> {
        BlindDeviceData(
          deviceItem.currentName,
          deviceItem.ledSegnalazione,
          deviceItem.ledPresenzaColore,
          deviceItem.ledPresenzaTimeStart,
          deviceItem.ledPresenzaTimeStop,
          deviceItem.geoAction,
          deviceItem.tempoSalita,
          deviceItem.tempoDiscesa
        )
      }
      is KswitchDiverterDeviceItem -> {
        // toMutableList gives the data its own copy of the weekly program, so edits to it leave
        // the item's list unchanged.
        DiverterDeviceData(
          deviceItem.currentName,
          deviceItem.ledSegnalazione,
          deviceItem.ledPresenzaColore,
          deviceItem.ledPresenzaTimeStart,
          deviceItem.ledPresenzaTimeStop,
          deviceItem.geoAction,
          deviceItem.delay,
          deviceItem.enSunriseSunset,
          deviceItem.sunriseAction,
          deviceItem.sunsetAction,
          deviceItem.cronoProgWeek.toMutableList()
        )
      }
      is KswitchSceneDeviceItem -> {
        // Scene data is built off the main thread
        withContext(Dispatchers.IO) {
          SceneDeviceData(
            deviceItem.currentName
          )
        }
      }
      is KswitchAutomationSCDeviceItem -> {
        // The icon reference is taken from the device entity, not from a field of the item itself.
        AutomationSCDeviceData(
          deviceItem.currentName,
          deviceItem.ledPresenzaColore,
          deviceItem.ledPresenzaTimeStart,
          deviceItem.ledPresenzaTimeStop,
          deviceItem.impulseLength,
          deviceItem.deviceObject.iconRef,
          deviceItem.startAnimation
        )
      }
      is KswitchAutomationHVDeviceItem -> {
        // configuration is carried over so that sendAutomationHVConfigCommand can later choose
        // both the impulse fields and the topic from it.
        AutomationHVDeviceData(
          deviceItem.currentName,
          deviceItem.ledPresenzaColore,
          deviceItem.ledPresenzaTimeStart,
          deviceItem.ledPresenzaTimeStop,
          deviceItem.hvOpenImpulseLenght,
          deviceItem.hvCloseImpulseLength,
          deviceItem.hvPassoPassoImpulseLength,
          deviceItem.hvStopImpulseLength,
          deviceItem.hvPassoPasso2ImpulseLength,
          deviceItem.hvPedonaleImpulseLength,
          deviceItem.configuration,
          deviceItem.deviceObject.iconRef,
          deviceItem.startAnimation
        )
      }
      is KswitchDeviceItem -> {
        // Reached by any KswitchDeviceItem that no earlier branch matched.
        ProbeDeviceData(
          deviceItem.currentName,
          deviceItem.ledSegnalazione,
          deviceItem.ledPresenzaColore,
          deviceItem.ledPresenzaTimeStart,
          deviceItem.ledPresenzaTimeStop,
          deviceItem.offset,
          deviceItem.isteresi
        )
      }
      is HubManagedDeviceItem -> {
        // Hub-managed devices carry only a name, which saveHubManagedDeviceData later sends as a
        // hub command.
        HubManagedDeviceData(
          deviceItem.currentName
        )
      }
      else -> {
        // Any other item type ends here. The exception leaves the coroutine launched by
        // setDeviceIfNeeded, and deviceData keeps its earlier value.
        throw RuntimeException("Unexpected device $deviceItem")
      }
    }
  }

  /**
   * Replaces the whole data object. save sends whatever was passed last, and observers receive it
   * through the property setter.
   */
  fun updateData(deviceData: DeviceData) {
    this.deviceData = deviceData
  }

  /**
   * The when has no else, so the compiler demands a branch for every DeviceData subtype. A new
   * subtype will not compile until it gets a save routine here.
   */
  fun save(): LiveData<Resource<Any>>? {
    return when (val deviceData = deviceData) {
      is HubManagedDeviceData -> {
        saveHubManagedDeviceData()
      }
      is ProbeDeviceData -> {
        saveProbeDeviceData()
      }
      is DiverterDeviceData -> {
        saveDiverterDeviceData()
      }
      is BlindDeviceData -> {
        saveBlindDeviceData()
      }
      is SceneDeviceData -> {
        saveSceneDeviceData()
      }
      is AutomationSCDeviceData -> {
        saveAutomationSCDeviceData()
      }
      is AutomationHVDeviceData -> {
        saveAutomationHVDeviceData()
      }
    }
  }

  /**
   * Sends the new name as a hub command with topic "05" through ThermostatsHelper instead of the
   * repository and maps its callback onto the returned LiveData. Returns null when there is no
   * current plant, no stored entity or no name.
   */
  private fun saveHubManagedDeviceData(): LiveData<Resource<Any>>? {
    val plantId = currentPlantViewModel.currentPlantLiveData.value?.id ?: return null
    val serial = deviceLiveData.value?.serial ?: return null
    val newDeviceName = deviceData.name ?: return null
    val resultLiveData = MutableLiveData<Resource<Any>>()
    resultLiveData.postValue(Resource.loading())
    ThermostatsHelper().sendHubCommand(
      plantId,
      serial,
      "05",
      SendHubNameCommandReqModel(newDeviceName),
      object : NetworkCallback<Any> {
        override fun onSuccess(response: Any?) {
          resultLiveData.postValue(Resource.success())
        }

        override fun onFailure(code: Int, message: String?) {
          // A null message becomes an empty string, and the callback's code is passed through
          // unchanged.
          resultLiveData.postValue(Resource.error(code, message ?: ""))
        }
      }
    )
    return resultLiveData
  }

  /**
   * Sends the common name and LED commands, then offset, then hysteresis, one after another on the
   * IO dispatcher. If any call throws, the later ones are skipped, the earlier ones have already
   * been sent, and the LiveData gets error code -1 with an empty message. The coroutine uses the
   * data captured in locals, so a later updateData does not change a save already running.
   */
  private fun saveProbeDeviceData(): LiveData<Resource<Any>>? {
    val device = deviceLiveData.value ?: return null
    val resourceId = device.serial
    val deviceType = device.deviceType ?: return null
    val probeDeviceData = deviceData as? ProbeDeviceData ?: return null
    val offset = probeDeviceData.offset ?: return null
    val hysteresis = probeDeviceData.hysteresis ?: return null
    val resultLiveData = MutableLiveData<Resource<Any>>()
    resultLiveData.postValue(Resource.loading())
    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        try {
          sendKswitchCommands(resourceId, deviceType, probeDeviceData)
          sendOffsetCommand(resourceId, deviceType, offset)
          sendHysteresisCommand(resourceId, deviceType, hysteresis)
          resultLiveData.postValue(Resource.success())
        } catch (e: java.lang.Exception) {
          resultLiveData.postValue(Resource.error(-1, ""))
        }
      }
    }
    return resultLiveData
  }

  /**
   * Order of sends: common commands, geo action (topic "23"), delay (topic "06"), the
   * sunrise-sunset block, the weekly program. A failure stops the remaining sends and posts the
   * same -1 error as the other routines.
   */
  private fun saveDiverterDeviceData(): LiveData<Resource<Any>>? {
    val device = deviceLiveData.value ?: return null
    val resourceId = device.serial
    val deviceType = device.deviceType ?: return null
    val diverterDeviceData = deviceData as? DiverterDeviceData ?: return null
    val resultLiveData = MutableLiveData<Resource<Any>>()
    resultLiveData.postValue(Resource.loading())
    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        try {
          sendKswitchCommands(resourceId, deviceType, diverterDeviceData)
          sendGeoActionCommand(resourceId, deviceType, diverterDeviceData.geoActionEnum.value)
          // A null delay is still sent, as an empty string.
          plantsRepository.sendKswitchCommandSuspend(
            resourceId,
            deviceType,
            "06",
            KswitchDiverterDeviceItem.DiverterParams.DELAY.id,
            diverterDeviceData.ritardoSpegnimento ?: "",
          )
          sendSunriseSunsetConfigCommand(resourceId, deviceType, diverterDeviceData)
          sendCronoWeekConfigCommand(resourceId, deviceType, diverterDeviceData)
          resultLiveData.postValue(Resource.success())
        } catch (e: java.lang.Exception) {
          resultLiveData.postValue(Resource.error(-1, ""))
        }
      }
    }
    return resultLiveData
  }

  /**
   * Blind settings need only the common commands plus the string value of geoActionEnum.
   */
  private fun saveBlindDeviceData(): LiveData<Resource<Any>>? {
    val device = deviceLiveData.value ?: return null
    val resourceId = device.serial
    val deviceType = device.deviceType ?: return null
    val blindDeviceData = deviceData as? BlindDeviceData ?: return null
    val resultLiveData = MutableLiveData<Resource<Any>>()
    resultLiveData.postValue(Resource.loading())
    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        try {
          sendKswitchCommands(resourceId, deviceType, blindDeviceData)
          sendGeoActionCommand(resourceId, deviceType, blindDeviceData.geoActionEnum.value)
          resultLiveData.postValue(Resource.success())
        } catch (e: java.lang.Exception) {
          resultLiveData.postValue(Resource.error(-1, ""))
        }
      }
    }
    return resultLiveData
  }

  /**
   * Scenes send only the common name and LED commands. The local deviceData shadows the property,
   * so the coroutine uses the SceneDeviceData captured here even if updateData replaces the
   * property meanwhile.
   */
  private fun saveSceneDeviceData(): LiveData<Resource<Any>>? {
    val device = deviceLiveData.value ?: return null
    val resourceId = device.serial
    val deviceType = device.deviceType ?: return null
    val deviceData = deviceData as? SceneDeviceData ?: return null
    val resultLiveData = MutableLiveData<Resource<Any>>()
    resultLiveData.postValue(Resource.loading())
    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        try {
          sendKswitchCommands(resourceId, deviceType, deviceData)
          resultLiveData.postValue(Resource.success())
        } catch (e: java.lang.Exception) {
          resultLiveData.postValue(Resource.error(-1, ""))
        }
      }
    }
    return resultLiveData
  }

  /**
   * Updates the device record first, then sends one configuration command built by
   * sendAutomationSCConfigCommand. changeDeviceInfo gets the entity's stored name, while the
   * edited name travels inside the configuration params. Returns null when the entity has no name.
   * A missing deviceEnvironmentId is sent as an empty string.
   */
  private fun saveAutomationSCDeviceData(): LiveData<Resource<Any>>? {
    val device = deviceLiveData.value ?: return null
    val name = device.name ?: return null
    val resourceId = device.serial
    val deviceType = device.deviceType ?: return null
    val plantId = device.deviceEnvironmentId ?: ""
    val automationSCDeviceData = deviceData as? AutomationSCDeviceData ?: return null
    // Fallback icon when none has been chosen
    val iconRef = automationSCDeviceData.iconRef ?: "ic_automation_0770"
    val resultLiveData = MutableLiveData<Resource<Any>>()
    resultLiveData.postValue(Resource.loading())
    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        try {
          plantsRepository.changeDeviceInfo(
            device.serial,
            deviceType,
            plantId,
            iconRef,
            name,
          )
          sendAutomationSCConfigCommand(resourceId, deviceType, automationSCDeviceData)
          resultLiveData.postValue(Resource.success())
        } catch (e: java.lang.Exception) {
          resultLiveData.postValue(Resource.error(-1, ""))
        }
      }
    }
    return resultLiveData
  }

  /**
   * Same flow as saveAutomationSCDeviceData, but with the HV configuration command, whose topic
   * depends on the chosen configuration.
   */
  private fun saveAutomationHVDeviceData(): LiveData<Resource<Any>>? {
    val device = deviceLiveData.value ?: return null
    val name = device.name ?: return null
    val resourceId = device.serial
    val deviceType = device.deviceType ?: return null
    val plantId = device.deviceEnvironmentId ?: ""
    val automationHVDeviceData = deviceData as? AutomationHVDeviceData ?: return null
    // Fallback icon when none has been chosen
    val iconRef = automationHVDeviceData.iconRef ?: "ic_automation_0770"
    val resultLiveData = MutableLiveData<Resource<Any>>()
    resultLiveData.postValue(Resource.loading())
    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        try {
          plantsRepository.changeDeviceInfo(
            device.serial,
            deviceType,
            plantId,
            iconRef,
            name,
          )
          sendAutomationHVConfigCommand(resourceId, deviceType, automationHVDeviceData)
          resultLiveData.postValue(Resource.success())
        } catch (e: java.lang.Exception) {
          resultLiveData.postValue(Resource.error(-1, ""))
        }
      }
    }
    return resultLiveData
  }

  /**
   * Shared by the probe, diverter, blind and scene saves, whose data types are all accepted here
   * as KswitchDeviceData. Sends three commands in order: the name under topic "05" with the
   * HubParams name id, the presence LED under topic "07" and the signaling LED under topic "0A". A
   * null name is sent as an empty string, and an exception in one command stops the rest.
   */
  internal suspend fun sendKswitchCommands(
    resourceId: String,
    deviceType: String,
    kswitchDeviceData: KswitchDeviceData
  ) {
    plantsRepository.sendKswitchCommandSuspend(
      resourceId,
      deviceType,
      "05",
      HubParams.NAME.id,
      kswitchDeviceData.name ?: ""
    )
    sendPresenceLedCommand(
      resourceId,
      deviceType,
      "07",
      kswitchDeviceData.ledPresenzaConfiguration
    )
    sendSignalingLedCommand(
      resourceId,
      deviceType,
      kswitchDeviceData.ledSegnalazioneConfiguration
    )
  }

  /**
   * Sends a single parameter under topic "23". Callers pass the string value of their
   * geoActionEnum.
   */
  internal suspend fun sendGeoActionCommand(
    resourceId: String,
    deviceType: String,
    geoAction: String,
  ) {
    plantsRepository.sendKswitchCommandSuspend(
      resourceId,
      deviceType,
      "23",
      KswitchGeoDeviceItem.GeoParams.GEOACTION.id,
      geoAction
    )
  }

  /**
   * Sends the name with the same parameter id as the name part of sendKswitchCommands, but under
   * topic "06".
   */
  internal suspend fun sendProbeNameCommand(
    resourceId: String,
    deviceType: String,
    name: String,
  ) {
    plantsRepository.sendKswitchCommandSuspend(
      resourceId,
      deviceType,
      "06",
      HubParams.NAME.id,
      name,
    )
  }

  /**
   * Takes the topic from the caller, unlike the signaling LED helper. It sends the parameter list
   * from asPresenceLedCommandParams in one call.
   */
  internal suspend fun sendPresenceLedCommand(
    resourceId: String,
    deviceType: String,
    topic: String,
    presenceLedConfiguration: KswitchDeviceData.LedConfiguration
  ) {
    plantsRepository.sendKswitchCommandSuspend(
      resourceId,
      deviceType,
      topic,
      presenceLedConfiguration.asPresenceLedCommandParams()
    )
  }

  /**
   * Fixed topic "0A". The parameter list comes from asSignalingLedCommandParams.
   */
  internal suspend fun sendSignalingLedCommand(
    resourceId: String,
    deviceType: String,
    signalingLedConfiguration: KswitchDeviceData.LedConfiguration
  ) {
    plantsRepository.sendKswitchCommandSuspend(
      resourceId,
      deviceType,
      "0A",
      signalingLedConfiguration.asSignalingLedCommandParams()
    )
  }

  /**
   * Offset is sent as the string held in ProbeDeviceData, without parsing. saveProbeDeviceData
   * returns null before reaching here if offset or hysteresis is null.
   */
  internal suspend fun sendOffsetCommand(
    resourceId: String,
    deviceType: String,
    offset: String,
  ) {
    plantsRepository.sendKswitchCommandSuspend(
      resourceId,
      deviceType,
      "0C",
      KswitchParams.OFFSET.id,
      offset,
    )
  }

  /**
   * Topic "09" carries the hysteresis id and the given string in a single-parameter command.
   */
  internal suspend fun sendHysteresisCommand(
    resourceId: String,
    deviceType: String,
    isteresi: String,
  ) {
    plantsRepository.sendKswitchCommandSuspend(
      resourceId,
      deviceType,
      "09",
      KswitchParams.HYSTERESIS.id,
      isteresi,
    )
  }

  /**
   * Packs the three sunrise-sunset settings into one command under topic "12", so they are sent
   * together. Each null field is sent as "0". For example, enSunriseSunset "1" with both actions
   * null sends 1, 0 and 0 under the three ids.
   */
  internal suspend fun sendSunriseSunsetConfigCommand(
    resourceId: String,
    deviceType: String,
    deviceData: DiverterDeviceData
  ) {
    val params: MutableList<Pair<String, String>> = mutableListOf()
    params.add(Pair(KswitchDiverterDeviceItem.DiverterParams.EN_SUNRISE_SUNSET.id,
      deviceData.enSunriseSunset ?: "0"))
    params.add(Pair(KswitchDiverterDeviceItem.DiverterParams.SUNRISE_ACTION.id,
      deviceData.sunriseAction ?: "0"))
    params.add(Pair(KswitchDiverterDeviceItem.DiverterParams.SUNSET_ACTION.id,
      deviceData.sunsetAction ?: "0"))

    plantsRepository.sendKswitchCommandSuspend(
      resourceId,
      deviceType,
      "12",
      params
    )
  }

  /**
   * Flattens the weekly program into one string sent under topic "03" with the CRONO_PROG id.
   * joinToString turns each value to text with toString, so n entries give 3n fields. For two
   * entries whose fields print as 1, 0800, 1200 and 0, 0000, 0000, the value is
   * 1;0800;1200;0;0000;0000. An empty program sends an empty string.
   */
  internal suspend fun sendCronoWeekConfigCommand(
    resourceId: String,
    deviceType: String,
    deviceData: DiverterDeviceData
  ) {
    // Each day contributes enabled, start and end time, all joined by ';'
    val mapList: MutableList<Any> = mutableListOf()
    for (item in deviceData.cronoProgWeek) {
      mapList.add(item.enabled)
      mapList.add(item.startTime)
      mapList.add(item.endTime)
    }
    val config = mapList.joinToString(";")
    val value: MutableList<Pair<String, String>> = mutableListOf()
    // Wrapped in a one-element list to use the list form of sendKswitchCommandSuspend.
    value.add(Pair(KswitchDiverterDeviceItem.DiverterParams.CRONO_PROG.id, config))
    plantsRepository.sendKswitchCommandSuspend(
      resourceId,
      deviceType,
      "03",
      value
    )
  }

  /**
   * Builds one configuration command under AutomationSCDeviceData.TOPIC_CONFIGURATION. It holds
   * the name (a null name is sent as empty), the LED color, the LED start and stop labels, and the
   * impulse length. A null impulse is sent as "0.5".
   */
  internal suspend fun sendAutomationSCConfigCommand(
    resourceId: String,
    deviceType: String,
    deviceData: AutomationSCDeviceData
  ) {
    val params: MutableList<Pair<String, String>> = mutableListOf()
    params.add(
      Pair(
        AutomationSCParams.NAME.id,
        deviceData.name ?: ""
      )
    )
    params.add(Pair(AutomationSCParams.LED_COLOR.id,
      deviceData.ledPresenzaConfiguration.color.value))
    params.add(
      Pair(
        AutomationSCParams.LED_TIME_START.id,
        deviceData.ledPresenzaConfiguration.startTimeLabel()
      )
    )
    params.add(
      Pair(
        AutomationSCParams.LED_TIME_STOP.id,
        deviceData.ledPresenzaConfiguration.endTimeLabel()
      )
    )
    params.add(Pair(AutomationSCParams.IMPULSE_LENGTH.id, deviceData.impulse ?: "0.5"))
    plantsRepository.sendKswitchCommandSuspend(
      resourceId,
      deviceType,
      AutomationSCDeviceData.TOPIC_CONFIGURATION,
      params
    )
  }

  /**
   * Starts with the same name and LED fields as the SC helper. The configuration then adds two
   * impulse lengths and picks the matching topic, and each null impulse is sent as "0.5".
   */
  internal suspend fun sendAutomationHVConfigCommand(
    resourceId: String,
    deviceType: String,
    deviceData: AutomationHVDeviceData
  ) {
    val params: MutableList<Pair<String, String>> = mutableListOf()
    params.add(
      Pair(
        AutomationHVParams.NAME.id,
        deviceData.name ?: ""
      )
    )
    params.add(Pair(AutomationHVParams.LED_COLOR.id,
      deviceData.ledPresenzaConfiguration.color.value))
    params.add(
      Pair(
        AutomationHVParams.LED_TIME_START.id,
        deviceData.ledPresenzaConfiguration.startTimeLabel()
      )
    )
    params.add(
      Pair(
        AutomationHVParams.LED_TIME_STOP.id,
        deviceData.ledPresenzaConfiguration.endTimeLabel()
      )
    )
    // The configuration decides both the impulse parameters sent and the command topic
    val topic = when (deviceData.configuration) {
      "1" -> {
        params.add(
          Pair(AutomationHVParams.OPEN_IMPULSE_LENGTH.id,
            deviceData.hvOpenImpulseLenght ?: "0.5"))
        params.add(
          Pair(AutomationHVParams.CLOSE_IMPULSE_LENGTH.id,
            deviceData.hvCloseImpulseLength ?: "0.5"))
        AutomationHVDeviceData.TOPIC_OPEN_CLOSE_CONFIGURATION
      }
      "2" -> {
        // For example, configuration "2" with hvPassoPassoImpulseLength "1" and a null stop length
        // sends the four name and LED pairs, PASSO_PASSO_IMPULSE_LENGTH "1" and
        // STOP_IMPULSE_LENGTH "0.5", under TOPIC_STEP_STOP_CONFIGURATION.
        params.add(
          Pair(AutomationHVParams.PASSO_PASSO_IMPULSE_LENGTH.id,
            deviceData.hvPassoPassoImpulseLength ?: "0.5"))
        params.add(
          Pair(AutomationHVParams.STOP_IMPULSE_LENGTH.id,
            deviceData.hvStopImpulseLength ?: "0.5"))
        AutomationHVDeviceData.TOPIC_STEP_STOP_CONFIGURATION
      }
      "3" -> {
        params.add(
          Pair(AutomationHVParams.PASSO_PASSO2_IMPULSE_LENGTH.id,
            deviceData.hvPassoPasso2ImpulseLength ?: "0.5"))
        params.add(
          Pair(AutomationHVParams.PEDONALE_IMPULSE_LENGTH.id,
            deviceData.hvPedonaleImpulseLength ?: "0.5"))
        AutomationHVDeviceData.TOPIC_STEP_PEDESTRIAN_CONFIGURATION
      }
      else -> {
        // Any other configuration value uses the open/close topic but adds no impulse parameters,
        // so only the name and LED fields are sent.
        AutomationHVDeviceData.TOPIC_OPEN_CLOSE_CONFIGURATION
      }
    }
    plantsRepository.sendKswitchCommandSuspend(
      resourceId,
      deviceType,
      topic,
      params
    )
  }

}
