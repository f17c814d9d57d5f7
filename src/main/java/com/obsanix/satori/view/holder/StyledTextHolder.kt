/*
 * Shows one StyledText as a full-width text row at least 48dp tall, takes its text, enabled state
 * and background from the bound item, and reports taps through the callback passed in.
 */
package com.obsanix.satori.view.holder

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.setPadding
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemViewHolder
import com.obsanix.satori.view.StyledText
import com.obsanix.satori.view.dp

internal class StyledTextHolder(parent: ViewGroup, onItemTap: (StyledText) -> Unit) : ItemViewHolder<StyledText>(TextView(parent.context)) {
    private val label = itemView as TextView

    init {
        label.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        label.minHeight = label.resources.dp(48)
        label.gravity = Gravity.CENTER_VERTICAL
        label.setPadding(label.resources.dp(8))
        // The lambda reads item when the tap happens, so it reports whichever StyledText is bound
        // at that moment rather than one fixed when the holder was created.
        label.setOnClickListener { onItemTap(item) }
    }

    override fun bind(item: StyledText) {
        label.text = item.text
        label.isEnabled = item.isEnabled
        label.setBackgroundResource(item.bg)
    }
}
