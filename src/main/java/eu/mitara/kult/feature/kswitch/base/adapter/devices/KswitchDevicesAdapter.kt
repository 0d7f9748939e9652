/*
 * Shows a plant's devices in a RecyclerView, choosing one of eleven row layouts for each item from
 * its unique type, and for thermostats and automations also from a flag on the device object. The
 * list arrives through submitObjects, and each row kind gets its own holder built from a generated
 * view binding. Binding casts the item at a position to the type that holder expects. Holders
 * don't send anything themselves: settings, change-network, delete and device commands travel up
 * through the adapter's wrapper lambdas to the optional constructor callbacks, often after the
 * holder has already changed the item in place and rebound it. The two automation rows keep their
 * blink state in two adapter maps, so a blink survives row recycling and resumes where it stopped.
 */
package eu.mitara.kult.feature.kswitch.base.adapter.devices

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.SeekBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.omnys.recyclerview.utils.ClickableViewHolderV2
import com.omnys.recyclerview.utils.ClickableViewHolderV2.ClickViewHolderInterface
import com.omnys.recyclerview.utils.ClickableViewHolderV2.SimpleClickListener
import eu.mitara.kult.R
import eu.mitara.kult.database.entities.DeviceType
import eu.mitara.kult.database.entities.UniqueType
import eu.mitara.kult.databinding.AdapterKswitchPlantDevicesAutomationBinding
import eu.mitara.kult.databinding.AdapterKswitchPlantDevicesAutomationHvBinding
import eu.mitara.kult.databinding.AdapterKswitchPlantDevicesAutomationScBinding
import eu.mitara.kult.databinding.AdapterKswitchPlantDevicesBlindBinding
import eu.mitara.kult.databinding.AdapterKswitchPlantDevicesDimmerBinding
import eu.mitara.kult.databinding.AdapterKswitchPlantDevicesLightBinding
import eu.mitara.kult.databinding.AdapterKswitchPlantDevicesProbeBinding
import eu.mitara.kult.databinding.AdapterKswitchPlantDevicesSceneBinding
import eu.mitara.kult.databinding.AdapterKswitchPlantDevicesThermostatBinding
import eu.mitara.kult.databinding.AdapterKswitchPlantDevicesThermostatV2Binding
import eu.mitara.kult.element.Thermostat
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.HubManagedDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.KSwitchAnimatableDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.KswitchAutomationHVDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.KswitchAutomationSCDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.KswitchBlindDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.KswitchDiverterDeviceItem
import eu.mitara.kult.feature.kswitch.plants.PlantsViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.scenes.ScenesViewModel
import eu.mitara.kult.utility.Common
import timber.log.Timber
import java.util.LinkedHashMap

/**
 * The six callbacks are optional, and a missing one makes its action do nothing. The two view
 * models are required: the plants view model goes to every holder except the empty one, and the
 * scenes view model goes only to scene rows.
 */
class KswitchDevicesAdapter(
	private val thermostatClickListener: ((BaseDevicesViewModel.ThermostatDeviceItem) -> Unit)? = null,
	private val thermostatChangeStatusClickListener: ((BaseDevicesViewModel.ThermostatDeviceItem, ThermostatStatusChanged) -> Unit)? = null,
	private val sendCommandClicked: ((BaseDevicesViewModel.BaseDeviceItem, String, String, String) -> Unit)? = null,
	private val baseDeviceSettingsClicked: ((BaseDevicesViewModel.BaseDeviceItem) -> Unit)? = null,
	private val baseDeviceChangeNetworkClicked: ((BaseDevicesViewModel.BaseDeviceItem) -> Unit)? = null,
	private val baseDeviceDeleteClicked: ((BaseDevicesViewModel.BaseDeviceItem) -> Unit)? = null,
	private val plantsViewModel: PlantsViewModel,
	private val scenesViewModel: ScenesViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	/**
	 * Null until the first submitObjects call; until then getItemCount reports zero and no row is
	 * bound. Holders change items of this list in place (a light's value, a blind's target), so
	 * later reads of the same item see the local change.
	 */
	private var objects: List<BaseDevicesViewModel.AbsDeviceItem>? = null

	/**
	 * Each constant is the value getItemViewType returns and the key that both onCreateViewHolder
	 * and onBindViewHolder switch on. A new row kind needs an entry in all three places, or the
	 * unmatched number throws.
	 */
	companion object {
		private const val VIEW_TYPE_OTHER = -1
		private const val VIEW_TYPE_THERMOSTAT = 1
		private const val VIEW_TYPE_PROBE = 2
		private const val VIEW_TYPE_LIGHT = 3
		private const val VIEW_TYPE_DIMMER = 4
		private const val VIEW_TYPE_AUTOMATION = 5
		private const val VIEW_TYPE_BLIND = 6
		private const val VIEW_TYPE_SCENE = 7
		private const val VIEW_TYPE_THERMOSTAT_V2 = 8
		private const val VIEW_TYPE_AUTOMATION_SC = 9
		private const val VIEW_TYPE_AUTOMATION_HV = 10
	}

	/**
	 * Keeps the given list itself, not a copy, and redraws every row with no diffing. Each visible
	 * holder is therefore rebound, and that rebind is what resumes or stops automation blinks.
	 */
	@SuppressLint("NotifyDataSetChanged")
	fun submitObjects(objects: List<BaseDevicesViewModel.AbsDeviceItem>) {
		this.objects = objects
		notifyDataSetChanged()
	}

	/**
	 * Both getters assume the list is set and the item is of the cast type. They are only called
	 * from the bind methods, and a ClassCastException follows if an item's class and its unique
	 * type disagree.
	 */
	private fun getThermostatItem(rvPosition: Int) = objects!![rvPosition] as BaseDevicesViewModel.ThermostatDeviceItem
	private fun getBaseItem(rvPosition: Int) = objects!![rvPosition] as BaseDevicesViewModel.BaseDeviceItem

	override fun getItemCount() = objects?.size ?: 0

	/**
	 * Callback type handed to the thermostat and probe holders for status changes; the adapter
	 * only passes it through.
	 */
	interface ThermostatStatusChanged {
		fun onThermostatStatusChanged(thermostat: Thermostat, status: Int)
	}

	/**
	 * Maps an item to a row kind. Thermostats split into probe and full rows by isProbe, and
	 * automations split into the hub-managed automation row and the blind row. For example, an
	 * AUTOMATION item whose device object is not a hub-managed automation gets VIEW_TYPE_BLIND. A
	 * null item, a null type or any unlisted type falls to VIEW_TYPE_OTHER.
	 */
	override fun getItemViewType(position: Int): Int {
		val item = objects?.get(position)

		return when (item?.uniqueType()) {
			UniqueType.THERMOSTAT -> if (item.deviceObject.isProbe) {
				VIEW_TYPE_PROBE
			} else {
				VIEW_TYPE_THERMOSTAT
			}

			UniqueType.THERMOSTATV2 -> VIEW_TYPE_THERMOSTAT_V2
			// UNKNOWN items are not ThermostatDeviceItem (hub-managed things of another object
			// type), so they get the empty holder.
			UniqueType.UNKNOWN -> VIEW_TYPE_OTHER
			// Diverters share the light row, which adds a consumption line only for diverter
			// items.
			UniqueType.DIVERTER -> VIEW_TYPE_LIGHT
			UniqueType.DIMMER -> VIEW_TYPE_DIMMER
			UniqueType.AUTOMATION -> if (item.deviceObject.isHubManagedAutomation()) {
				VIEW_TYPE_AUTOMATION
			} else {
				VIEW_TYPE_BLIND
			}

			UniqueType.SCENE_BUTTON -> VIEW_TYPE_SCENE
			UniqueType.AUTOMATION_SC -> VIEW_TYPE_AUTOMATION_SC
			UniqueType.AUTOMATION_HV -> VIEW_TYPE_AUTOMATION_HV

			else -> VIEW_TYPE_OTHER
		}
	}

	/**
	 * Each branch builds a new holder by inflating its binding without attaching it to the parent,
	 * since RecyclerView attaches rows itself.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
		VIEW_TYPE_OTHER -> onCreateOtherViewHolder(parent)
		VIEW_TYPE_THERMOSTAT -> onCreateThermostatViewHolder(parent)
		VIEW_TYPE_PROBE -> onCreateProbeViewHolder(parent)
		VIEW_TYPE_LIGHT -> onCreateLightViewHolder(parent)
		VIEW_TYPE_DIMMER -> onCreateDimmerViewHolder(parent)
		VIEW_TYPE_AUTOMATION -> onCreateAutomationViewHolder(parent)
		VIEW_TYPE_BLIND -> onCreateBlindViewHolder(parent)
		VIEW_TYPE_SCENE -> onCreateSceneViewHolder(parent)
		VIEW_TYPE_THERMOSTAT_V2 -> onCreateThermostatV2ViewHolder(parent)
		VIEW_TYPE_AUTOMATION_SC -> onCreateAutomationSCViewHolder(parent)
		VIEW_TYPE_AUTOMATION_HV -> onCreateAutomationHVViewHolder(parent)

		else -> throw java.lang.RuntimeException("Invalid view type $viewType")
	}

	/**
	 * Thermostat, thermostat V2 and probe rows route row taps through thermostatClickListener.
	 * Status changes go straight to thermostatChangeStatusClickListener, which may be null.
	 */
	private fun onCreateThermostatViewHolder(parent: ViewGroup) =
		ThermostatViewHolder(AdapterKswitchPlantDevicesThermostatBinding.inflate(LayoutInflater.from(parent.context), parent, false),
			onBaseDeviceSettingsClicked, onBaseDeviceChangeNetworkClicked, onBaseDeviceDeleteClicked, SimpleClickListener {
				thermostatClickListener?.invoke(it)
			}, thermostatChangeStatusClickListener, plantsViewModel)

	private fun onCreateThermostatV2ViewHolder(parent: ViewGroup) = ThermostatV2ViewHolder(
		AdapterKswitchPlantDevicesThermostatV2Binding.inflate(LayoutInflater.from(parent.context), parent, false), onBaseDeviceSettingsClicked, onBaseDeviceChangeNetworkClicked, onBaseDeviceDeleteClicked, SimpleClickListener {
			thermostatClickListener?.invoke(it)
		}, thermostatChangeStatusClickListener, plantsViewModel
	)


	private fun onCreateProbeViewHolder(parent: ViewGroup) =
		ProbeViewHolder(
			AdapterKswitchPlantDevicesProbeBinding.inflate(LayoutInflater.from(parent.context), parent, false), onBaseDeviceSettingsClicked, onBaseDeviceChangeNetworkClicked, onBaseDeviceDeleteClicked,
			SimpleClickListener {
				thermostatClickListener?.invoke(it)
			}, thermostatChangeStatusClickListener, plantsViewModel
		)

	/**
	 * Scene rows are the only holders given the scenes view model; the other
	 * BaseSettingsViewHolder subclasses receive null for it.
	 */
	private fun onCreateSceneViewHolder(parent: ViewGroup) = SceneViewHolder(
		AdapterKswitchPlantDevicesSceneBinding.inflate(LayoutInflater.from(parent.context), parent, false), onBaseDeviceSettingsClicked, onBaseDeviceChangeNetworkClicked, onBaseDeviceDeleteClicked,
		onBaseSendCommandClicked,
		SimpleClickListener {},
		plantsViewModel, scenesViewModel
	)

	/**
	 * These three wrappers adapt the holders' nullable-item menu callbacks to the non-null
	 * constructor callbacks. A menu tap on a holder bound to null, or with no constructor callback
	 * set, does nothing.
	 */
	private val onBaseDeviceSettingsClicked: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit) = { item ->
		if (item != null) {
			baseDeviceSettingsClicked?.invoke(item)
		}
	}

	private val onBaseDeviceChangeNetworkClicked: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit) = { item ->
		if (item != null) {
			baseDeviceChangeNetworkClicked?.invoke(item)
		}
	}

	private val onBaseDeviceDeleteClicked: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit) = { item ->
		if (item != null) {
			baseDeviceDeleteClicked?.invoke(item)
		}
	}

	/**
	 * Every device command from any holder passes here. It is logged with serial, topic, parameter
	 * and payload, then forwarded unchanged; without sendCommandClicked it is only logged.
	 */
	private val onBaseSendCommandClicked: (BaseDevicesViewModel.BaseDeviceItem, String, String, String) -> Unit =
		{ deviceItem: BaseDevicesViewModel.BaseDeviceItem, topic: String, paramter: String, payload: String ->
			Timber.d("Sending command to device ${deviceItem.deviceObject.serial} on topic $topic, with parameter $paramter and payload $payload")
			sendCommandClicked?.invoke(deviceItem, topic, paramter, payload)
		}

	// Last played time of each device's animation, by serial
	private val animationProgress: MutableMap<String, Long> = LinkedHashMap()

	// Running animator of each target view
	private val animators: MutableMap<ImageView, ObjectAnimator> = LinkedHashMap()

	/**
	 * Light, dimmer, automation and blind rows get an empty click listener, so tapping the row
	 * itself does nothing and only the buttons inside it act.
	 */
	private fun onCreateLightViewHolder(parent: ViewGroup) = LightViewHolder(
		AdapterKswitchPlantDevicesLightBinding.inflate(LayoutInflater.from(parent.context), parent, false), onBaseDeviceSettingsClicked, onBaseDeviceChangeNetworkClicked, onBaseDeviceDeleteClicked,
		onBaseSendCommandClicked,
		SimpleClickListener {},
		plantsViewModel
	)

	private fun onCreateDimmerViewHolder(parent: ViewGroup) = DimmerViewHolder(
		AdapterKswitchPlantDevicesDimmerBinding.inflate(LayoutInflater.from(parent.context), parent, false), onBaseDeviceSettingsClicked, onBaseDeviceChangeNetworkClicked, onBaseDeviceDeleteClicked,
		onBaseSendCommandClicked,
		SimpleClickListener {},
		plantsViewModel
	)

	private fun onCreateAutomationViewHolder(parent: ViewGroup) = AutomationViewHolder(
		AdapterKswitchPlantDevicesAutomationBinding.inflate(LayoutInflater.from(parent.context), parent, false), onBaseDeviceSettingsClicked, onBaseDeviceChangeNetworkClicked, onBaseDeviceDeleteClicked,
		onBaseSendCommandClicked,
		SimpleClickListener {},
		plantsViewModel
	)

	private fun onCreateBlindViewHolder(parent: ViewGroup) = BlindViewHolder(
		AdapterKswitchPlantDevicesBlindBinding.inflate(LayoutInflater.from(parent.context), parent, false), onBaseDeviceSettingsClicked, onBaseDeviceChangeNetworkClicked, onBaseDeviceDeleteClicked,
		onBaseSendCommandClicked,
		SimpleClickListener {},
		plantsViewModel
	)

	/**
	 * Both automation rows receive the adapter itself so that their AnimationHelper can reach the
	 * shared progress and animator maps.
	 */
	private fun onCreateAutomationSCViewHolder(parent: ViewGroup) = AutomationSCViewHolder(
		AdapterKswitchPlantDevicesAutomationScBinding.inflate(LayoutInflater.from(parent.context), parent, false), this, onBaseDeviceSettingsClicked, onBaseDeviceChangeNetworkClicked, onBaseDeviceDeleteClicked,
		onBaseSendCommandClicked,
		SimpleClickListener {},
		plantsViewModel
	)

	private fun onCreateAutomationHVViewHolder(parent: ViewGroup) = AutomationHVViewHolder(
		AdapterKswitchPlantDevicesAutomationHvBinding.inflate(LayoutInflater.from(parent.context), parent, false),
		this,
		onBaseDeviceSettingsClicked, onBaseDeviceChangeNetworkClicked, onBaseDeviceDeleteClicked,
		onBaseSendCommandClicked,
		SimpleClickListener {},
		plantsViewModel
	)

	/**
	 * The fallback row is a bare View with nothing to draw.
	 */
	private fun onCreateOtherViewHolder(parent: ViewGroup) = OtherViewHolder(View(parent.context), SimpleClickListener {})

	/**
	 * Recomputes the view type from the item and casts the holder to match. The cast holds because
	 * onCreateViewHolder built the holder for that same number.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (getItemViewType(position)) {
			VIEW_TYPE_OTHER -> onBindOtherViewHolder(holder as OtherViewHolder, position)
			VIEW_TYPE_THERMOSTAT -> onBindThermostatViewHolder(holder as ThermostatViewHolder, position)
			VIEW_TYPE_PROBE -> onBindProbeViewHolder(holder as ProbeViewHolder, position)
			VIEW_TYPE_LIGHT -> onBindLightViewHolder(holder as LightViewHolder, position)
			VIEW_TYPE_DIMMER -> onBindDimmerViewHolder(holder as DimmerViewHolder, position)
			VIEW_TYPE_AUTOMATION -> onBindAutomationViewHolder(holder as AutomationViewHolder, position)
			VIEW_TYPE_BLIND -> onBindBlindViewHolder(holder as BlindViewHolder, position)
			VIEW_TYPE_SCENE -> onBindSceneViewHolder(holder as SceneViewHolder, position)
			VIEW_TYPE_THERMOSTAT_V2 -> onBindThermostatV2ViewHolder(holder as ThermostatV2ViewHolder, position)
			VIEW_TYPE_AUTOMATION_SC -> onBindAutomationScViewHolder(holder as AutomationSCViewHolder, position)
			VIEW_TYPE_AUTOMATION_HV -> onBindAutomationHvViewHolder(holder as AutomationHVViewHolder, position)

			else -> throw java.lang.RuntimeException("Invalid view type ${getItemViewType(position)}")
		}
	}

	private fun onBindThermostatViewHolder(holder: ThermostatViewHolder, rvPosition: Int) {
		holder.bind(getThermostatItem(rvPosition))
	}

	private fun onBindThermostatV2ViewHolder(holder: ThermostatV2ViewHolder, rvPosition: Int) {
		holder.bind(getThermostatItem(rvPosition))
	}

	private fun onBindProbeViewHolder(holder: ProbeViewHolder, rvPosition: Int) {
		holder.bind(getThermostatItem(rvPosition))
	}

	private fun onBindLightViewHolder(holder: LightViewHolder, rvPosition: Int) {
		holder.bind(getBaseItem(rvPosition))
	}

	private fun onBindDimmerViewHolder(holder: DimmerViewHolder, rvPosition: Int) {
		holder.bind(getBaseItem(rvPosition))
	}

	private fun onBindAutomationViewHolder(holder: AutomationViewHolder, rvPosition: Int) {
		holder.bind(getBaseItem(rvPosition))
	}

	private fun onBindBlindViewHolder(holder: BlindViewHolder, rvPosition: Int) {
		holder.bind(getBaseItem(rvPosition))
	}

	private fun onBindSceneViewHolder(holder: SceneViewHolder, rvPosition: Int) {
		holder.bind(getBaseItem(rvPosition))
	}

	/**
	 * The view type only proves the unique type, so these casts also require the item to be the SC
	 * or HV item class, whose startAnimation flag the blink code needs.
	 */
	private fun onBindAutomationScViewHolder(holder: AutomationSCViewHolder, rvPosition: Int) {
		holder.bind(getBaseItem(rvPosition) as KswitchAutomationSCDeviceItem)
	}

	private fun onBindAutomationHvViewHolder(holder: AutomationHVViewHolder, rvPosition: Int) {
		holder.bind(getBaseItem(rvPosition) as KswitchAutomationHVDeviceItem)
	}

	/**
	 * Items sent to the empty row still go through getBaseItem, so they must be BaseDeviceItem for
	 * the cast to succeed.
	 */
	private fun onBindOtherViewHolder(holder: OtherViewHolder, rvPosition: Int) {
		holder.bind(getBaseItem(rvPosition))
	}

	/**
	 * Empty holder for items with no matching layout. Binding only stores the item in the base
	 * class and logs a warning with its serial and device type.
	 */
	class OtherViewHolder(
		emptyView: View,
		listener: ClickViewHolderInterface<BaseDevicesViewModel.BaseDeviceItem>
	) : ClickableViewHolderV2<BaseDevicesViewModel.BaseDeviceItem>(emptyView, listener) {
		override fun bind(data: BaseDevicesViewModel.BaseDeviceItem?) {
			super.bind(data)

			Timber.w("Binding item with serial ${data?.deviceObject?.serial} and type ${data?.deviceObject?.deviceType} that has no corresponding view holder")
		}
	}

	/**
	 *  View Holders
	 **/
	abstract class BaseSettingsViewHolder<T : BaseDevicesViewModel.BaseDeviceItem>(
		rootView: View,
		private val settingsClickListener: ((T?) -> Unit),
		private val changeNetworkClickListener: ((T?) -> Unit),
		private val deleteClickListener: ((T?) -> Unit),
		val commandListener: (BaseDevicesViewModel.BaseDeviceItem, String, String, String) -> Unit,
		listener: ClickViewHolderInterface<T>,
		private val plantsViewModel: PlantsViewModel,
		val scenesViewModel: ScenesViewModel?
	) : ClickableViewHolderV2<T>(rootView, listener) {

		/**
		 * Each subclass returns the options button from its own binding. bind attaches the popup
		 * menu to that button, so subclasses must call super.bind to get the menu.
		 */
		abstract val btnOptions: View

		/**
		 * The menu is rebuilt on each tap from the item captured at bind time. Its deletable,
		 * hub-managed and online checks therefore read the item's state at the moment of the tap.
		 */
		override fun bind(data: T?) {
			super.bind(data)

			btnOptions.setOnClickListener { btn ->
				val canBeDeleted = data?.deviceObject?.canBeDeleted() ?: false
				// Only an explicit false shows the change-network item; a null item or a null flag
				// hides it.
				val canChangeNetwork = data?.deviceObject?.isHubManaged == false
				val menu = PopupMenu(btn.context, btn)

				// Add status item if the device is a thermostat or probe
				when (data?.deviceObject?.deviceType) {
					// A thermostat or probe gains a status line read from a shared online table.
					// The key is the plant id and serial joined by a semicolon; for example, plant
					// 12 with serial AB01 gives "12;AB01". A missing entry shows offline, and the
					// line has no click listener.
					DeviceType.THERMOSTAT.value, DeviceType.PROBE.value -> {
						val thermostatInfo = Common.thermostatOnlineList[String.format(
							"%s;%s",
							data!!.deviceObject.plantId,
							data.deviceObject.serial
						)]
						val status = if (thermostatInfo?.isOnline == true) {
							context.getString(R.string.lbl_online)
						} else {
							context.getString(R.string.lbl_offline)
						}

						menu.menu.add(context.getString(R.string.label_status, status))
					}
				}

				// Settings is always offered; each menu listener returns true to mark the click as
				// handled.
				menu.menu.add(R.string.kswitch_plant_devices_list_device_menu_settings).setOnMenuItemClickListener {
					settingsClickListener(data)
					true
				}

				if (canChangeNetwork) {
					menu.menu.add(R.string.kswitch_plant_devices_list_device_menu_change_network).setOnMenuItemClickListener {
						changeNetworkClickListener(data)
						true
					}
				}

				// Delete needs both a deletable device and a current user who owns the plant.
				if (canBeDeleted && plantsViewModel.isPlantOwner()) {
					menu.menu.add(R.string.kswitch_plant_devices_list_device_menu_delete).setOnMenuItemClickListener {
						deleteClickListener(data)
						true
					}
				}

				menu.show()
			}
		}
	}

	/**
	 * Row for on/off devices and diverters. It shows the name, a state text and a bulb icon, plus
	 * a power line for diverters only; two background buttons send the new state.
	 */
	class LightViewHolder(
		private val binding: AdapterKswitchPlantDevicesLightBinding,
		settingsClickListener: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit),
		changeNetworkClickListener: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit),
		deleteClickListener: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit),
		commandListener: (BaseDevicesViewModel.BaseDeviceItem, String, String, String) -> Unit,
		listener: ClickViewHolderInterface<BaseDevicesViewModel.BaseDeviceItem>,
		plantsViewModel: PlantsViewModel
	) : BaseSettingsViewHolder<BaseDevicesViewModel.BaseDeviceItem>(binding.root, settingsClickListener, changeNetworkClickListener, deleteClickListener, commandListener, listener, plantsViewModel, null) {
		override fun bind(data: BaseDevicesViewModel.BaseDeviceItem?) {
			super.bind(data)

			if (data == null) {
				return
			}

			// Layout params are adjusted by the lambda lightLayoutUpdate returns for this item;
			// each row kind follows the same pattern with its own function.
			binding.totalLayout.updateLayoutParams {
				lightLayoutUpdate(data).invoke(this)
			}
			binding.txtHubName.text = data.currentName

			when (status(data)) {
				Status.ON -> {
					binding.txtDescription.setText(eu.mitara.kult.R.string.kswitch_devices_light_on)
					binding.imgLightbulb.setImageResource(eu.mitara.kult.R.drawable.img_lightbuld_on)
				}

				Status.OFF -> {
					binding.txtDescription.setText(eu.mitara.kult.R.string.kswitch_devices_light_off)
					binding.imgLightbulb.setImageResource(eu.mitara.kult.R.drawable.img_lightbuld_outline)
				}
			}

			// Consumption is hidden first and shown again only for diverters, since a recycled
			// holder may still show it from an earlier diverter.
			binding.txtConsumptionTitle.setVisibility(View.GONE)
			binding.txtConsumptionValue.setVisibility(View.GONE)

			if (data is KswitchDiverterDeviceItem) {
				binding.txtConsumptionTitle.setVisibility(View.VISIBLE)
				binding.txtConsumptionValue.setVisibility(View.VISIBLE)

				// A null consumption shows as 0 in the watt placeholder.
				binding.txtConsumptionValue.text = context.getString(R.string.kswitch_power_consumption_watt_placeholder, data.powerConsumptionClean ?: "0")
			}

			// Listeners are replaced on every bind, so they act on the item now bound and not on
			// one from before recycling.
			binding.lightOnBckg.setOnClickListener {
				setStatus(data, Status.ON)
			}
			binding.lightOffBckg.setOnClickListener {
				setStatus(data, Status.OFF)
			}
		}

		override val btnOptions: View
			get() = binding.btnOptions

		/**
		 * Reads the state string: "1" is ON and "0" is OFF. Any other string, including null,
		 * gives the default OFF, and so do items that are neither diverter nor hub-managed items.
		 */
		private fun status(data: BaseDevicesViewModel.BaseDeviceItem, defaultValue: Status = Status.OFF): Status {
			var result = defaultValue

			if (data is KswitchDiverterDeviceItem) {
				result = when (data.value) {
					Status.OFF.value -> Status.OFF
					Status.ON.value -> Status.ON
					else -> result
				}
				return result
			}

			if (data is HubManagedDeviceItem) {
				result = when (data.value) {
					Status.OFF.value -> Status.OFF
					Status.ON.value -> Status.ON
					else -> result
				}
				return result
			}

			return result
		}

		/**
		 * Hub-managed items are updated and rebound at once, so the row shows the new state before
		 * any reply arrives. The command is sent for every item type, on the diverter value topic
		 * with the VALUE parameter and "1" or "0" as payload.
		 */
		private fun setStatus(data: BaseDevicesViewModel.BaseDeviceItem, status: Status) {
			if (data is HubManagedDeviceItem) {
				data.value = status.value
				bind(data)
			}

			commandListener.invoke(data, BaseDevicesViewModel.KswitchDiverterDeviceItem.diverterValueTopic, BaseDevicesViewModel.HubManagedDeviceItem.HubParams.VALUE.id, status.value)
		}

		/**
		 * Each state's value is both what status compares against and the payload that is sent.
		 */
		enum class Status(val value: String) {
			ON("1"),
			OFF("0")
		}
	}

	/**
	 * Row for dimmers. A seek bar sets the level, a percentage text and two stacked bulb images
	 * follow it, and the new level is sent when the user lets go.
	 */
	class DimmerViewHolder(
		private val binding: AdapterKswitchPlantDevicesDimmerBinding,
		settingsClickListener: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit),
		changeNetworkClickListener: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit),
		deleteClickListener: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit),
		commandListener: (BaseDevicesViewModel.BaseDeviceItem, String, String, String) -> Unit,
		listener: ClickViewHolderInterface<BaseDevicesViewModel.BaseDeviceItem>,
		plantsViewModel: PlantsViewModel
	) : BaseSettingsViewHolder<BaseDevicesViewModel.BaseDeviceItem>(binding.root, settingsClickListener, changeNetworkClickListener, deleteClickListener, commandListener, listener, plantsViewModel, null) {
		/**
		 * True while the seek bar is being dragged. bind returns early in that case, so a list
		 * refresh during a drag doesn't move the thumb away from the finger.
		 */
		private var userIsInteracting = false

		override fun bind(data: BaseDevicesViewModel.BaseDeviceItem?) {
			super.bind(data)

			if (data == null) {
				return
			}
			if (userIsInteracting) {
				return
			}

			// Update the layout, value text and seekbar
			binding.totalLayout.updateLayoutParams {
				dimmerLayoutUpdate(data).invoke(this)
			}
			binding.txtHubName.setText(data.currentName)

			// The old listener is removed before progress is set, so the programmatic change isn't
			// handled by a listener still tied to the previous item; a new listener is attached
			// afterwards.
			clearUiListeners()

			val value = value(data)
			binding.dimmerIntensity.progress = value
			updateValueText(value)
			updateIcon(value)

			setUiListeners(data)
		}

		private fun setUiListeners(data: BaseDevicesViewModel.BaseDeviceItem) {
			binding.dimmerIntensity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
				// While dragging, only the text and icon follow the thumb; nothing is sent until
				// tracking stops.
				override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
					updateValueText(seekBar.progress)
					updateIcon(seekBar.progress)
				}

				override fun onStartTrackingTouch(seekBar: SeekBar) {
					userIsInteracting = true
				}

				// The flag is cleared before bind, or the rebind would return early. Progress is
				// scaled by 10 for both storage and payload, so progress 55 stores and sends "550"
				// on topic "10" with the VALUE parameter.
				override fun onStopTrackingTouch(seekBar: SeekBar) {
					userIsInteracting = false

					// Items that aren't hub-managed throw here, since they have no value field to
					// store into.
					if (data !is HubManagedDeviceItem) {
						throw RuntimeException("Invalid data type ${data::class.simpleName} in DimmerViewHolder")
					}

					data.value = (seekBar.progress * 10).toString()

					bind(data)

					commandListener.invoke(data, "10", BaseDevicesViewModel.HubManagedDeviceItem.HubParams.VALUE.id, (seekBar.progress * 10).toString())
				}
			})
		}

		private fun clearUiListeners() {
			binding.dimmerIntensity.setOnSeekBarChangeListener(null)
		}

		/**
		 * A null value shows "-"; the callers here always pass a number.
		 */
		private fun updateValueText(value: Int?) {
			binding.txtDimmerValue.setText(
				value?.let {
					context.getString(R.string.kswitch_percent_value_placeholder, value)
				} ?: "-"
			)
		}

		/**
		 * The lit bulb's alpha is value/100, and the outline bulb fades out over the first 25. For
		 * 10 the lit alpha is 0.1 and the outline is 1 - 10/25 = 0.6; for 55 they are 0.55 and 0.
		 * A null value hides both.
		 */
		private fun updateIcon(value: Int?) {
			value?.let {
				binding.imgLightbulbOn.alpha = value / 100f

				if (value > 25) {
					binding.imgLightbulbOff.alpha = 0f
				} else {
					binding.imgLightbulbOff.alpha = 1 - (value / 25f)
				}
			} ?: run {
				binding.imgLightbulbOn.alpha = 0f
				binding.imgLightbulbOff.alpha = 0f
			}
		}

		/**
		 * Stored values are ten times the seek bar position, and integer division drops the rest:
		 * "550" and "555" both give 55. A missing or non-numeric value, or an item that isn't
		 * hub-managed, stays at the default 0.
		 */
		private fun value(data: BaseDevicesViewModel.BaseDeviceItem, defaultValue: Int = 0): Int {
			var result = defaultValue

			if (data is HubManagedDeviceItem) {
				result = data.value?.toIntOrNull() ?: result
				result /= 10
			}

			return result
		}

		override val btnOptions: View
			get() = binding.btnOptions
	}

	/**
	 * Row for a scene button device with two buttons, each sending the index it stands for.
	 */
	class SceneViewHolder(
		private val binding: AdapterKswitchPlantDevicesSceneBinding,
		settingsClickListener: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit),
		changeNetworkClickListener: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit),
		deleteClickListener: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit),
		commandListener: (BaseDevicesViewModel.BaseDeviceItem, String, String, String) -> Unit,
		listener: ClickViewHolderInterface<BaseDevicesViewModel.BaseDeviceItem>,
		plantsViewModel: PlantsViewModel,
		scenesViewModel: ScenesViewModel
	) : BaseSettingsViewHolder<BaseDevicesViewModel.BaseDeviceItem>(binding.root, settingsClickListener, changeNetworkClickListener, deleteClickListener, commandListener, listener, plantsViewModel, scenesViewModel) {
		override fun bind(data: BaseDevicesViewModel.BaseDeviceItem?) {
			super.bind(data)

			if (data == null) {
				return
			}

			binding.totalLayout.updateLayoutParams {
				sceneLayoutUpdate(data).invoke(this)
			}
			binding.txtHubName.text = data.currentName

			// Each button's label is the name of the plant scene whose id equals the device's
			// action under key "1" or "2". With no match, no scenes or no scenes view model, the
			// default label is shown.
			val scene1 = scenesViewModel?.getPlantScenes()?.firstOrNull { it.id == data.deviceObject.scenesActions?.get("1") }
			val scene2 = scenesViewModel?.getPlantScenes()?.firstOrNull { it.id == data.deviceObject.scenesActions?.get("2") }

			binding.btnScene1.text = scene1?.name ?: context.getString(R.string.kswitch_plant_devices_scene1_action)
			binding.btnScene2.text = scene2?.name ?: context.getString(R.string.kswitch_plant_devices_scene2_action)

			binding.btnScene1.setOnClickListener {
				runScene(data, "1")
			}

			binding.btnScene2.setOnClickListener {
				runScene(data, "2")
			}
		}

		/**
		 * Sends the button index "1" or "2" as payload on the scene topic with the INDEX
		 * parameter; only the index is sent, not the scene.
		 */
		private fun runScene(data: BaseDevicesViewModel.BaseDeviceItem, sceneId: String) {
			commandListener.invoke(data, BaseDevicesViewModel.KswitchSceneDeviceItem.sceneTopic, BaseDevicesViewModel.KswitchSceneDeviceItem.SceneParams.INDEX.id, sceneId)
		}

		override val btnOptions: View
			get() = binding.btnOptions
	}

	/**
	 * Row for hub-managed automations with down, stop and up buttons. State is shown by a text, a
	 * dimmed image and an arrow animation for the direction of movement.
	 */
	class AutomationViewHolder(
		private val binding: AdapterKswitchPlantDevicesAutomationBinding,
		settingsClickListener: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit),
		changeNetworkClickListener: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit),
		deleteClickListener: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit),
		commandListener: (BaseDevicesViewModel.BaseDeviceItem, String, String, String) -> Unit,
		listener: ClickViewHolderInterface<BaseDevicesViewModel.BaseDeviceItem>,
		plantsViewModel: PlantsViewModel
	) : BaseSettingsViewHolder<BaseDevicesViewModel.BaseDeviceItem>(binding.root, settingsClickListener, changeNetworkClickListener, deleteClickListener, commandListener, listener, plantsViewModel, null) {
		override fun bind(data: BaseDevicesViewModel.BaseDeviceItem?) {
			super.bind(data)

			if (data == null) {
				return
			}

			binding.totalLayout.updateLayoutParams {
				automationLayoutUpdate(data).invoke(this)
			}
			binding.txtHubName.text = data.currentName

			// Any state other than closing or opening, including unknown values, shows the paused
			// UI.
			when (status(data)) {
				Status.CLOSING -> setAutUIDown()
				Status.OPENING -> setAutUIUp()
				else -> setAutUIPause()
			}

			binding.autDownBckg.setOnClickListener {
				setStatus(data, Status.CLOSING)
			}

			binding.autStopBckg.setOnClickListener {
				setStatus(data, Status.STOPPED)
			}

			binding.autUpBckg.setOnClickListener {
				setStatus(data, Status.OPENING)
			}
		}

		override val btnOptions: View
			get() = binding.btnOptions

		/**
		 * "0" is stopped, "1" closing and "2" opening. Other values and items that aren't
		 * hub-managed give the default STOPPED.
		 */
		private fun status(data: BaseDevicesViewModel.BaseDeviceItem, defaultValue: Status = Status.STOPPED): Status {
			var result = defaultValue

			if (data is HubManagedDeviceItem) {
				result = when (data.value) {
					Status.STOPPED.value -> Status.STOPPED
					Status.CLOSING.value -> Status.CLOSING
					Status.OPENING.value -> Status.OPENING
					else -> result
				}
				return result
			}

			return result
		}

		/**
		 * The up arrow starts only if it was hidden, so rebinding an item that is already opening
		 * keeps the running animation. Playback waits for the next layout of the now visible view,
		 * through a listener that removes itself on its first call.
		 */
		private fun setAutUIUp() {
			binding.imgAut.setAlpha(0.33f)
			binding.txtDescription.setText(eu.mitara.kult.R.string.kswitch_devices_aut_up)

			binding.animArrowDown.visibility = View.GONE
			binding.animArrowDown.cancelAnimation()

			if (binding.animArrowUp.visibility == View.GONE) {
				binding.animArrowUp.visibility = View.VISIBLE

				binding.animArrowUp.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
					override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
						v.removeOnLayoutChangeListener(this)
						binding.animArrowUp.playAnimation()
					}
				})
			}
		}

		/**
		 * Hides and stops both arrows and restores the image to full alpha.
		 */
		private fun setAutUIPause() {
			binding.imgAut.setAlpha(1f)
			binding.txtDescription.setText(eu.mitara.kult.R.string.kswitch_devices_aut_stop)

			binding.animArrowUp.visibility = View.GONE
			binding.animArrowUp.cancelAnimation()
			binding.animArrowDown.visibility = View.GONE
			binding.animArrowDown.cancelAnimation()
		}

		/**
		 * Same as setAutUIUp, for the down arrow.
		 */
		private fun setAutUIDown() {
			binding.imgAut.setAlpha(0.33f)
			binding.txtDescription.setText(eu.mitara.kult.R.string.kswitch_devices_aut_down)

			binding.animArrowUp.visibility = View.GONE
			binding.animArrowUp.cancelAnimation()

			if (binding.animArrowDown.visibility == View.GONE) {
				binding.animArrowDown.visibility = View.VISIBLE

				binding.animArrowDown.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
					override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
						v.removeOnLayoutChangeListener(this)
						binding.animArrowDown.playAnimation()
					}
				})
			}
		}

		/**
		 * Each value is both read from the item and sent as payload.
		 */
		enum class Status(val value: String) {
			STOPPED("0"),
			CLOSING("1"),
			OPENING("2")
		}

		/**
		 * As in the light row, hub-managed items are updated and rebound first. The state value is
		 * then sent on topic "10" with the VALUE parameter; for example, the up button sends "2".
		 */
		private fun setStatus(data: BaseDevicesViewModel.BaseDeviceItem, status: Status) {
			if (data is HubManagedDeviceItem) {
				data.value = status.value
				bind(data)
			}

			commandListener.invoke(data, "10", BaseDevicesViewModel.HubManagedDeviceItem.HubParams.VALUE.id, status.value)
		}
	}

	/**
	 * Row for an automation with a single start button; a tap sends the start command and restarts
	 * the blink on the large image.
	 */
	class AutomationSCViewHolder(
		private val binding: AdapterKswitchPlantDevicesAutomationScBinding,
		private val adapter: KswitchDevicesAdapter,
		settingsClickListener: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit),
		changeNetworkClickListener: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit),
		deleteClickListener: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit),
		commandListener: (BaseDevicesViewModel.BaseDeviceItem, String, String, String) -> Unit,
		listener: ClickViewHolderInterface<BaseDevicesViewModel.KswitchAutomationSCDeviceItem>,
		plantsViewModel: PlantsViewModel
	) : BaseSettingsViewHolder<BaseDevicesViewModel.KswitchAutomationSCDeviceItem>(binding.root, settingsClickListener, changeNetworkClickListener, deleteClickListener, commandListener, listener, plantsViewModel, null) {
		override fun bind(data: BaseDevicesViewModel.KswitchAutomationSCDeviceItem?) {
			super.bind(data)

			if (data == null) {
				return
			}

			binding.totalLayout.updateLayoutParams {
				AutomationSCHeightUpdater(data).invoke(this)
			}
			binding.txtHubName.text = data.currentName

			// The icon is looked up at runtime by resource name from the device's icon reference,
			// with a fixed name when that is null; both images get the same drawable.
			binding.imgAutomationSmall.setImageResource(
				context.resources.getIdentifier(data.deviceObject.iconRef?: "ic_automation_0770", "drawable", context.packageName)
			)
			binding.imgAutomationBig.setImageResource(
				context.resources.getIdentifier(data.deviceObject.iconRef?: "ic_automation_0770", "drawable", context.packageName)
			)

			// A new helper is made on every bind. Its state lives in the adapter's maps, keyed by
			// this image view and the device serial, so nothing is lost when the helper is
			// dropped.
			val animationHelper = AnimationHelper(adapter, binding.imgAutomationBig)

			binding.btnAutAction.setOnClickListener {
				// Sends payload "1" on the first start topic with the START_AUTO1 parameter.
				commandListener.invoke(data, BaseDevicesViewModel.KswitchAutomationSCDeviceItem.automationSc1Topic, BaseDevicesViewModel.KswitchAutomationSCDeviceItem.AutomationSCParams.START_AUTO1.id, "1")

				animationHelper.startAnimation(data)
			}

			// Start the animation, if necessary
			if (data.startAnimation) {
				animationHelper.startOrResumeAnimation(data)
			} else {
				animationHelper.stopAnimation(data)
			}
		}

		override val btnOptions: View
			get() = binding.btnOptions
	}

	/**
	 * Row for an automation whose visible controls depend on its configuration string; every
	 * button sends a start command and restarts the blink.
	 */
	class AutomationHVViewHolder(
		private val binding: AdapterKswitchPlantDevicesAutomationHvBinding,
		private val adapter: KswitchDevicesAdapter,
		settingsClickListener: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit),
		changeNetworkClickListener: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit),
		deleteClickListener: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit),
		commandListener: (BaseDevicesViewModel.BaseDeviceItem, String, String, String) -> Unit,
		listener: ClickViewHolderInterface<BaseDevicesViewModel.KswitchAutomationHVDeviceItem>,
		plantsViewModel: PlantsViewModel
	) : BaseSettingsViewHolder<BaseDevicesViewModel.KswitchAutomationHVDeviceItem>(binding.root, settingsClickListener, changeNetworkClickListener, deleteClickListener, commandListener, listener, plantsViewModel, null) {
		override fun bind(data: BaseDevicesViewModel.KswitchAutomationHVDeviceItem?) {
			super.bind(data)

			if (data == null) {
				return
			}

			binding.totalLayout.updateLayoutParams {
				AutomationHVHeightUpdater(data).invoke(this)
			}
			binding.txtHubName.text = data.currentName

			binding.imgAutomationSmall.setImageResource(
				context.resources.getIdentifier(data.deviceObject.iconRef?: "ic_automation_0770", "drawable", context.packageName)
			)
			binding.imgAutomationBig.setImageResource(
				context.resources.getIdentifier(data.deviceObject.iconRef?: "ic_automation_0770", "drawable", context.packageName)
			)

			// "1" shows only the open/close row. "2" and "3" show the two-button row, with a touch
			// icon plus a stop or a pedestrian icon. Any other value, including null, hides both
			// rows.
			when (data.configuration) {
				// Simple open - close configuration
				"1" -> {
					binding.llAutomation.visibility = View.GONE
					binding.llOpenClose.visibility = View.VISIBLE
				}

				// Configurazione 2
				"2" -> {
					binding.llAutomation.visibility = View.VISIBLE

					binding.btnAut1.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_touch))
					binding.btnAut2.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_stop))

					binding.llOpenClose.visibility = View.GONE
				}

				// Configurazione 3
				"3" -> {
					binding.llAutomation.visibility = View.VISIBLE

					// Pedestrian
					binding.btnAut1.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_touch))
					binding.btnAut2.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_pedestrian))

					binding.llOpenClose.visibility = View.GONE
				}

				else -> {
					binding.llAutomation.visibility = View.GONE
					binding.llOpenClose.visibility = View.GONE
				}
			}

			val animationHelper = AnimationHelper(adapter, binding.imgAutomationBig)

			// Open and the first two-button action send START_AUTO2 on the second topic; close and
			// the second action send START_AUTO1 on the first topic, each with payload "1". All
			// four buttons get listeners whatever the configuration, hidden ones included.
			binding.btnAutOpen.setOnClickListener {
				commandListener.invoke(data, BaseDevicesViewModel.KswitchAutomationHVDeviceItem.automationHv2Topic, BaseDevicesViewModel.KswitchAutomationHVDeviceItem.AutomationHVParams.START_AUTO2.id, "1")

				animationHelper.startAnimation(data)
			}
			binding.btnAutClose.setOnClickListener {
				commandListener.invoke(data, BaseDevicesViewModel.KswitchAutomationHVDeviceItem.automationHv1Topic, BaseDevicesViewModel.KswitchAutomationHVDeviceItem.AutomationHVParams.START_AUTO1.id, "1")

				animationHelper.startAnimation(data)
			}

			binding.btnAut1.setOnClickListener {
				commandListener.invoke(data, BaseDevicesViewModel.KswitchAutomationHVDeviceItem.automationHv2Topic, BaseDevicesViewModel.KswitchAutomationHVDeviceItem.AutomationHVParams.START_AUTO2.id, "1")

				animationHelper.startAnimation(data)
			}
			binding.btnAut2.setOnClickListener {
				commandListener.invoke(data, BaseDevicesViewModel.KswitchAutomationHVDeviceItem.automationHv1Topic, BaseDevicesViewModel.KswitchAutomationHVDeviceItem.AutomationHVParams.START_AUTO1.id, "1")

				animationHelper.startAnimation(data)
			}

			// Start the animation, if necessary
			if (data.startAnimation) {
				animationHelper.startOrResumeAnimation(data)
			} else {
				animationHelper.stopAnimation(data)
			}
		}

		override val btnOptions: View
			get() = binding.btnOptions
	}

	/**
	 * Blinks an image and keeps its progress in the adapter, so the blink can resume after a
	 * rebind. Progress is keyed by device serial and the running animator by image view, so two
	 * rows with the same serial share one saved time.
	 */
	private class AnimationHelper(
		private val adapter: KswitchDevicesAdapter,
		private val target: ImageView
	) {
		/**
		 * Marks the item, clears any running blink and saved time, then starts from zero, so a tap
		 * always plays the full blink.
		 */
		fun startAnimation(data: KSwitchAnimatableDeviceItem) {
			data.startAnimation = true

			stopAnimation(data)
			startOrResumeAnimation(data)
		}

		/**
		 * Locks on the image view while replacing its animator. The saved time is capped at 4000
		 * ms, the length of one 1000 ms run plus three repeats. For example, a saved 2500 resumes
		 * halfway through the third run, which fades from 1 toward 0.3.
		 */
		fun startOrResumeAnimation(data: KSwitchAnimatableDeviceItem) {
			synchronized(target) {
				// Get current time and set it as animation starting point
				val playTime = (adapter.animationProgress[data.deviceObject.serial] ?: 0L)
					.coerceAtMost(1000 * 4L)

				// The old animator's listeners are removed before cancel, so its
				// DeviceAnimationListener isn't notified by this cancel.
				adapter.animators[target]?.removeAllListeners()
				adapter.animators[target]?.cancel()

				Timber.d("Restarting animation for ${data.deviceObject.serial} at $playTime")

				// Animate
				adapter.animators[target] = ObjectAnimator.ofFloat(target, "alpha", 1f, 0.3f).apply {
					// Time for single animation
					duration = 1000L

					// Number of repetitions after the first run
					repeatCount = 3

					// Reverse direction on each repetition
					repeatMode = ValueAnimator.REVERSE

					// Seeks to the saved time before start so the blink resumes rather than
					// restarts; with nothing saved it is 0.
					currentPlayTime = playTime

					// Store current play time
					addUpdateListener {
						// Each frame records the play time under the serial; a later rebind
						// resumes from this value.
						val newPlayTime = it.currentPlayTime
						adapter.animationProgress[data.deviceObject.serial] = newPlayTime
					}

					addListener(DeviceAnimationListener(data))
					start()
				}
			}
		}

		/**
		 * Cancels and forgets the view's animator, drops the serial's saved time and restores full
		 * alpha. The item's startAnimation flag is left unchanged.
		 */
		fun stopAnimation(data: KSwitchAnimatableDeviceItem) {
			adapter.animators[target]?.cancel()
			adapter.animators.remove(target)
			adapter.animationProgress.remove(data.deviceObject.serial)

			target.alpha = 1f
		}
	}

	/**
	 * Row for blinds. A seek bar sets the target position, which is sent when the user lets go; a
	 * stop button sends a stop command; the status text shows the last known direction.
	 */
	class BlindViewHolder(
		private val binding: AdapterKswitchPlantDevicesBlindBinding,
		settingsClickListener: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit),
		changeNetworkClickListener: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit),
		deleteClickListener: ((BaseDevicesViewModel.BaseDeviceItem?) -> Unit),
		commandListener: (BaseDevicesViewModel.BaseDeviceItem, String, String, String) -> Unit,
		listener: ClickViewHolderInterface<BaseDevicesViewModel.BaseDeviceItem>,
		plantsViewModel: PlantsViewModel
	) : BaseSettingsViewHolder<BaseDevicesViewModel.BaseDeviceItem>(binding.root, settingsClickListener, changeNetworkClickListener, deleteClickListener, commandListener, listener, plantsViewModel, null) {
		/**
		 * Same drag guard as in the dimmer row: bind returns early while the user is dragging.
		 */
		private var userIsInteracting = false

		override fun bind(data: BaseDevicesViewModel.BaseDeviceItem?) {
			super.bind(data)

			if (data == null) {
				return
			}
			if (userIsInteracting) {
				return
			}

			binding.totalLayout.updateLayoutParams {
				blindLayoutUpdate(data).invoke(this)
			}
			binding.txtHubName.text = data.currentName

			// Unknown state values, and items that aren't blinds, show the stop text.
			when (status(data)) {
				Status.CLOSING -> binding.txtStatusValue.setText(eu.mitara.kult.R.string.kswitch_devices_aut_down)
				Status.OPENING -> binding.txtStatusValue.setText(eu.mitara.kult.R.string.kswitch_devices_aut_up)
				else -> binding.txtStatusValue.setText(eu.mitara.kult.R.string.kswitch_devices_aut_stop)
			}

			// Clears both the seek bar and stop listeners before setting progress, then sets them
			// again for the current item.
			clearUiListeners()

			val targetValue = targetValue(data)
			binding.seekbarTargetValue.progress = targetValue
			updateTargetValueText(targetValue)
			setUiListeners(data)
		}

		private fun setUiListeners(data: BaseDevicesViewModel.BaseDeviceItem) {
			binding.seekbarTargetValue.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
				override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
					updateTargetValueText(seekBar.progress)
				}

				override fun onStartTrackingTouch(seekBar: SeekBar) {
					userIsInteracting = true
				}

				// The flag is cleared before the rebind below, or bind would return early. The
				// command carries the raw progress for every item type; for example, progress 70
				// sends "70".
				override fun onStopTrackingTouch(seekBar: SeekBar) {
					userIsInteracting = false

					val value = seekBar.progress.toString()

					if (data is KswitchBlindDeviceItem) {
						// A target above the previous one marks the blind as opening ("1"), and a
						// lower one marks it as closing ("2"). An equal target, or no previous
						// target, keeps the old state; an empty or non-numeric one counts as 0, as
						// shown. For example, moving from "40" to 70 sets "1" and then stores "70".
						if (data.targetValue != null && seekBar.progress > targetValue(data)) {
							data.statoTapparella = "1"
						} else if (data.targetValue != null && seekBar.progress < targetValue(data)) {
							data.statoTapparella = "2"
						}

						// Stored only after the comparisons above, because those read the old
						// target through targetValue.
						data.targetValue = value

						bind(data)
					}

					commandListener.invoke(data, BaseDevicesViewModel.KswitchBlindDeviceItem.targetValueTopic, BaseDevicesViewModel.KswitchBlindDeviceItem.BlindParams.TARGETVALUE.id, value)
				}
			})

			// Stop sends "1" with the STOP parameter and changes nothing locally.
			binding.autStopBckg.setOnClickListener {
				commandListener.invoke(data, BaseDevicesViewModel.KswitchBlindDeviceItem.stopTopic, BaseDevicesViewModel.KswitchBlindDeviceItem.BlindParams.STOP.id, "1")
			}
		}

		private fun clearUiListeners() {
			binding.seekbarTargetValue.setOnSeekBarChangeListener(null)
			binding.autStopBckg.setOnClickListener(null)
		}

		/**
		 * A null target shows "-"; the callers here always pass a number.
		 */
		private fun updateTargetValueText(targetValue: Int?) {
			binding.txtTargetValue.setText(
				targetValue?.let {
					context.getString(R.string.kswitch_percent_value_placeholder, targetValue)
				} ?: "-"
			)
		}

		override val btnOptions: View
			get() = binding.btnOptions

		/**
		 * Parses the stored target as an integer with no scaling, unlike the dimmer row. Null,
		 * non-numeric values and items that aren't blinds give 0.
		 */
		private fun targetValue(data: BaseDevicesViewModel.BaseDeviceItem, defaultValue: Int = 0): Int {
			var result = defaultValue

			if (data is KswitchBlindDeviceItem) {
				result = data.targetValue?.toIntOrNull() ?: result
			}

			return result
		}

		/**
		 * "0" is stopped, "1" opening and "2" closing. This is the reverse of the automation row,
		 * where "1" is closing.
		 */
		private fun status(data: BaseDevicesViewModel.BaseDeviceItem, defaultValue: Status = Status.STOPPED): Status {
			var result = defaultValue

			if (data is KswitchBlindDeviceItem) {
				result = when (data.statoTapparella) {
					"0" -> Status.STOPPED
					"1" -> Status.OPENING
					"2" -> Status.CLOSING
					else -> result
				}
				return result
			}

			return result
		}

		/**
		 * Plain states with no payload values; strings are mapped to them only in status.
		 */
		enum class Status {
			STOPPED,
			CLOSING,
			OPENING
		}
	}
}
