/*
 * Stand-in for the makers' Android Kotlin extensions (com.mitara.android.ktx), which are not published: only the
 * members the app calls. They set a view's text or checked state only when it differs, so text watchers and
 * checked-change listeners do not fire for a value the view already shows.
 */
package com.mitara.android.ktx

import android.widget.CompoundButton
import android.widget.TextView

fun TextView.setTextIfChanged(text: CharSequence) {
    if (this.text.toString() != text.toString()) this.text = text
}

fun CompoundButton.setCheckedIfChanged(checked: Boolean) {
    if (isChecked != checked) isChecked = checked
}
