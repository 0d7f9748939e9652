/*
 * Listens to an animator for one animatable device item and only logs that device's serial when
 * the animation ends, while start, cancel and repeat do nothing.
 */
package eu.mitara.kult.feature.kswitch.base.adapter.devices

import android.animation.Animator
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel
import timber.log.Timber

internal class DeviceAnimationListener(
    private val data: BaseDevicesViewModel.KSwitchAnimatableDeviceItem
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        return
    }

    override fun onAnimationEnd(animator: Animator) {
        Timber.d("Animation end for ${data.deviceObject.serial}")
    }

    /**
     * Cancellation is not logged separately, because Android animators also call onAnimationEnd
     * after onAnimationCancel.
     */
    override fun onAnimationCancel(animator: Animator) {
        return
    }

    override fun onAnimationRepeat(animator: Animator) {
        return
    }
}
