/*
 * Stand-in for the makers' in-house Android extensions (com.mitara.android.ktx, not published): only
 * the member the app calls.
 */
package com.mitara.android.ktx

import android.widget.TextView

/** Sets the text only when it differs from the shown one, so watchers and the cursor are left alone. */
fun TextView.setTextIfChanged(text: CharSequence) {
    if (this.text.toString() != text.toString()) this.text = text
}
