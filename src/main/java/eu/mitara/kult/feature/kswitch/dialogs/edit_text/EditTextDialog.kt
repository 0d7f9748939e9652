/*
 * An AlertDialog around a single EditText prefilled with the value. Only OK calls onValue, with
 * the text exactly as typed (an empty string included), while cancel closes without any callback.
 */
package eu.mitara.kult.feature.kswitch.dialogs.edit_text

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Edits one text: OK hands the new value to onValue.
 */
class EditTextDialog(
    @StringRes private val titleResourceId: Int,
    private val valueToEdit: String,
    private val onValue: (String) -> Unit
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The EditText is created in code with no input type or length limit, so any text is
        // accepted.
        val editText = EditText(requireContext()).apply { setText(valueToEdit) }
        return AlertDialog.Builder(requireContext())
            .setTitle(titleResourceId)
            .setView(editText)
            .setPositiveButton(android.R.string.ok) { _, _ -> onValue(editText.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
