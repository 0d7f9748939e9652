/*
 * Acts as a layout-params transform that hides a disabled automation item by zeroing its height
 * and otherwise lets it size to its content.
 */
package eu.mitara.kult.feature.kswitch.base.adapter.devices

import android.view.ViewGroup
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel

internal class AutomationSCHeightUpdater(
    private val data: BaseDevicesViewModel.KswitchAutomationSCDeviceItem
) : ((ViewGroup.LayoutParams) -> ViewGroup.LayoutParams) {

    override fun invoke(param: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        if (!data.isEnabled()) {
            param.height = 0
        } else {
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Returns the same instance it modified.
        return param
    }

}
