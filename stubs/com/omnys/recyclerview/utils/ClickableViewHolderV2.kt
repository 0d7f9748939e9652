/*
 * Stand-in for the makers' recycler-view helper (com.omnys.recyclerview.utils), which is not published: only
 * the members the app calls. A row tap hands the bound item to the listener.
 */
package com.omnys.recyclerview.utils

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ClickableViewHolderV2<T>(
    itemView: View,
    protected val mListener: ClickViewHolderInterface<T>
) : RecyclerView.ViewHolder(itemView) {

    protected val context: Context
        get() = itemView.context

    private var data: T? = null

    init {
        itemView.setOnClickListener { data?.let { mListener.onItemClick(it) } }
    }

    open fun bind(data: T?) {
        this.data = data
    }

    interface ClickViewHolderInterface<T> {
        fun onItemClick(item: T)
    }

    class SimpleClickListener<T>(private val block: (T) -> Unit) : ClickViewHolderInterface<T> {
        override fun onItemClick(item: T) = block(item)
    }
}
