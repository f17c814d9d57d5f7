/*
 * Shows a string in a SquareTextView with light text on a dark background; the colours are fixed
 * once when the view is created, and bind only replaces the text.
 */
package com.obsanix.satori.view.holder

import android.view.ViewGroup
import android.widget.TextView
import app.adapter.ItemViewHolder
import com.obsanix.satori.R
import com.obsanix.satori.view.common.SquareTextView
import com.obsanix.satori.view.getColor

class TextHolder(parent: ViewGroup) : ItemViewHolder<String>(SquareTextView(parent.context)) {
    private val textView = itemView as TextView

    init {
        textView.setBackgroundColor(getColor(textView.context, R.color.bgDark))
        textView.setTextColor(getColor(textView.context, R.color.textOnDark))
    }

    override fun bind(item: String) {
        textView.text = item
    }
}
