/*
 * Stand-in for the makers' LiveData helpers (com.omnys.livedata.utils), which are not published: only the
 * members the app calls. NullableZipLiveData emits zip of the latest values of both sources (either may be
 * null) whenever one of them changes, and only the non-null results. MixedPairLiveData emits the pair of
 * the latest values once the first is non-null.
 */
package com.omnys.livedata.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

abstract class NullableZipLiveData<R, A, B>(private val source1: LiveData<A>, private val source2: LiveData<B>) :
    MediatorLiveData<R>() {
    init {
        addSource(source1) { update() }
        addSource(source2) { update() }
    }

    private fun update() {
        zip(source1.value, source2.value)?.let { value = it }
    }

    abstract fun zip(a: A?, b: B?): R?
}

class MixedPairLiveData<A, B>(source1: LiveData<A>, source2: LiveData<B>) :
    NullableZipLiveData<Pair<A, B?>, A, B>(source1, source2) {
    override fun zip(a: A?, b: B?): Pair<A, B?>? = a?.let { Pair(it, b) }
}
