/*
 * Stand-in for the makers' LiveData helpers (com.omnys.livedata.utils), which are not published: only the
 * members the app calls. filter passes on the source's values that the predicate accepts.
 */
package com.omnys.livedata.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <T> LiveData<T>.filter(predicate: (T?) -> Boolean): LiveData<T> = MediatorLiveData<T>().also { result ->
    result.addSource(this) { if (predicate(it)) result.value = it }
}
