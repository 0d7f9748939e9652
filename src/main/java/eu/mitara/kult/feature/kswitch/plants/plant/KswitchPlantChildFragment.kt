/*
 * Tab fragments get two helpers: a way to reach the navigation controller of the hosting plant
 * fragment, and a two-button confirmation dialog built from string resource ids.
 */
package eu.mitara.kult.feature.kswitch.plants.plant

import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import eu.mitara.kult.feature.BaseBindingFragment

/**
 * A tab of the plant screen (KswitchPlantFragment). It navigates with its parent's controller.
 */
abstract class KswitchPlantChildFragment<T> : BaseBindingFragment<T>() {

    /**
     * The tab lives in the plant fragment's child fragment manager, so navigation has to go
     * through the parent. The result is null when the parent is missing or is not a
     * KswitchPlantFragment, and callers must allow for that.
     */
    fun findParentNavController(): NavController? =
        (parentFragment as? KswitchPlantFragment)?.findNavController()

    fun askConfirm(
        @StringRes titleId: Int,
        message: String,
        confirmListener: DialogInterface.OnClickListener,
        cancelListener: DialogInterface.OnClickListener,
        @StringRes positiveStringId: Int,
        @StringRes negativeStringId: Int
    ) {
        // The dialog is shown at once. Each listener receives the dialog and the button pressed,
        // and AlertDialog dismisses itself after either click.
        AlertDialog.Builder(requireContext())
            .setTitle(titleId)
            .setMessage(message)
            .setPositiveButton(positiveStringId, confirmListener)
            .setNegativeButton(negativeStringId, cancelListener)
            .show()
    }
}
