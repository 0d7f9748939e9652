
/*
 * Stand-in for the makers' LiveData helpers (com.omnys.livedata.utils), which are not published: only the
 * members the app calls. ZipLiveData emits zip of the latest values of both sources once both have one and
 * zip gives a value.
 */
package com.omnys.livedata.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

abstract class ZipLiveData<R, A, B>(private val source1: LiveData<A>, private val source2: LiveData<B>) : MediatorLiveData<R>() {
    init {
        addSource(source1) { update() }
        addSource(source2) { update() }
    }

    private fun update() {
        val a = source1.value ?: return
        val b = source2.value ?: return
        zip(a, b)?.let { value = it }
    }

    abstract fun zip(input1: A, input2: B): R?
}
