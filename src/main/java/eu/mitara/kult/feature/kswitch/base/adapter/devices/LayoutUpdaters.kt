/*
 * Supplies one layout updater per device type, all resolving to itemLayoutUpdate. Each returned
 * function writes the height into the params it is given and returns that same object.
 */
package eu.mitara.kult.feature.kswitch.base.adapter.devices

import android.view.ViewGroup
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel

/**
 * A disabled item collapses to zero height, an enabled one wraps its content.
 */
internal fun itemLayoutUpdate(data: BaseDevicesViewModel.BaseDeviceItem): (ViewGroup.LayoutParams) -> ViewGroup.LayoutParams = { param ->
    param.height = if (data.isEnabled()) ViewGroup.LayoutParams.WRAP_CONTENT else 0
    param
}

/**
 * All five delegate unchanged, so a change to itemLayoutUpdate changes every device type at once.
 */
internal fun lightLayoutUpdate(data: BaseDevicesViewModel.BaseDeviceItem) = itemLayoutUpdate(data)
internal fun dimmerLayoutUpdate(data: BaseDevicesViewModel.BaseDeviceItem) = itemLayoutUpdate(data)
internal fun sceneLayoutUpdate(data: BaseDevicesViewModel.BaseDeviceItem) = itemLayoutUpdate(data)
internal fun automationLayoutUpdate(data: BaseDevicesViewModel.BaseDeviceItem) = itemLayoutUpdate(data)
internal fun blindLayoutUpdate(data: BaseDevicesViewModel.BaseDeviceItem) = itemLayoutUpdate(data)
