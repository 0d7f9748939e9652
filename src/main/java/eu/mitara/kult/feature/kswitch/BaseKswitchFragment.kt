package eu.mitara.kult.feature.kswitch

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import eu.mitara.kult.feature.BaseBindingFragment

/**
 * A screen of the K-switch navigation graph: initUi and loadData run once its view exists. The
 * host asks it first when back is pressed, and whether to show the back arrow.
 */
abstract class BaseKswitchFragment<T> : BaseBindingFragment<T>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(shouldShowBackButton())
        initUi()
        loadData()
    }

    open fun initUi() {}

    open fun loadData() {}

    open fun shouldShowBackButton(): Boolean = true

    /** True when the fragment handled back itself; by default it leaves, unless it is the graph's first screen. */
    open fun onBackPressed(): Boolean = findNavController().popBackStack()
}
