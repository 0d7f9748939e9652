/*
 * Builds a full-screen-like dialog listing a fixed set of automation drawables, looked up by name.
 * When the view is created, the adapter is made first and then filled with one entry per name. The
 * callback runs after a tap, once the dialog has been dismissed. On each start, the window is
 * sized to a fraction of the screen.
 */
package eu.mitara.kult.feature.kswitch.dialogs.edit_icon

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import eu.mitara.kult.databinding.DialogAutomationEditIconBinding

/**
 * Lets the user pick one automation icon; the choice is passed to imageSelectedCallback. When the
 * system re-creates the dialog (rotation, process restore) it has no callback, so it closes and the
 * icon button opens it again.
 */
class AutomationEditIconDialog(private val imageSelectedCallback: ((automationIcon: AutomationIcon) -> Unit)? = null) :
    DialogFragment() {

    /**
     * Set in onCreateView. It is valid only while the view exists.
     */
    private lateinit var binding: DialogAutomationEditIconBinding
    /**
     * Created in initUi, and loadData needs it, so initUi must run first.
     */
    private lateinit var adapter: AutomationEditIconAdapter

    /**
     * Each name must match a drawable resource in this app's package. If a name has no match,
     * getIdentifier returns 0 and getDrawable throws.
     */
    private var iconsNameList = listOf(
        "ic_automation_0770",
        "ic_automation_0780",
        "ic_automation_0790",
        "ic_automation_0800",
        "ic_automation_0810",
        "ic_automation_0820",
        "ic_automation_0830",
        "ic_automation_0840",
        "ic_automation_0850",
        "ic_automation_0860",
        "ic_automation_0870",
        "ic_automation_0880",
    )

    // region - OVERRIDE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (imageSelectedCallback == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAutomationEditIconBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUi()
        // This order matters: loadData submits to the adapter that initUi has just made.
        loadData()
    }
    // endregion


    // region - UI
    private fun initUi() {
        adapter = AutomationEditIconAdapter { icon -> onImageSelected(icon) }
        binding.list.adapter = adapter
    }
    private fun loadData () {
        // When the fragment has no context, no list is submitted and the grid stays empty.
        context?.let { context ->
            val iconList = mutableListOf<AutomationIcon>()
            iconsNameList.forEach { filename ->
                val resourceId = context.resources.getIdentifier(filename, "drawable", context.packageName)
                val drawable = context.resources.getDrawable(resourceId, null)

                iconList.add(AutomationIcon(filename, drawable))
            }
            // Entries keep the order of iconsNameList.
            adapter.submitList(iconList)
        }
    }
    // endregion


    // region - ====== OVERRIDE =====
    override fun onStart() {
        super.onStart()

        // The size is recomputed from the current display on every start. For example, 1080 by
        // 2340 pixels gives a window of 1026 by 1989.
        val width = (resources.displayMetrics.widthPixels * 0.95).toInt()
        val height = (resources.displayMetrics.heightPixels * 0.85).toInt()

        dialog!!.window?.setLayout(width, height)
    }
    // endregion


    // region - ====== PRIVATE =====
    private fun onImageSelected(automationIcon: AutomationIcon) {
        // The dialog closes before the callback runs, so the callback cannot rely on the dialog
        // still being shown.
        dismiss()
        imageSelectedCallback?.invoke(automationIcon)
    }
    // endregion

    data class AutomationIcon (val iconId : String, val icon : Drawable)
}
