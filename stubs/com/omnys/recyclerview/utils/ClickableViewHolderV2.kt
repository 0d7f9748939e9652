
/*
 * Stand-in for the makers' RecyclerView helper (com.omnys.recyclerview.utils), which is not published: only
 * the members the app calls. bind keeps the item and a tap on the row hands it to the listener.
 */
package com.omnys.recyclerview.utils

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ClickableViewHolderV2<T>(itemView: View, private val listener: ClickViewHolderInterface<T>) :
    RecyclerView.ViewHolder(itemView) {

    interface ClickViewHolderInterface<T> {
        fun onClick(data: T)
    }

    class SimpleClickListener<T>(private val onClick: (T) -> Unit) : ClickViewHolderInterface<T> {
        override fun onClick(data: T) = onClick.invoke(data)
    }

    val context: Context get() = itemView.context

    open fun bind(data: T?) {
        itemView.setOnClickListener { data?.let { listener.onClick(it) } }
    }
}
