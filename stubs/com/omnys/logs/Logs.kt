/*
 * Stand-in for the makers' logging helper (com.omnys.logs), which is not published: only the member the app
 * calls. initialize sends Timber's logs to logcat in debug builds.
 */
package com.omnys.logs

import android.content.Context
import timber.log.Timber

class Logs {
    companion object {
        fun initialize(context: Context, debug: Boolean) {
            if (debug && Timber.treeCount() == 0) Timber.plant(Timber.DebugTree())
        }
    }
}
