/*
 * Renders a TagCount as a centred cell with the tag name above its count, and marks it activated
 * when the isTagActive predicate says so. A tap hands the bound tag to onTagTap and then rebinds
 * the cell, so its state reflects the change at once.
 */
package com.obsanix.satori.view.holder

import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.inSpans
import androidx.core.view.setPadding
import androidx.core.widget.TextViewCompat
import app.adapter.ItemViewHolder
import com.obsanix.satori.R
import com.obsanix.satori.view.TagCount
import com.obsanix.satori.view.dp

internal class TagHolder(parent: ViewGroup, private val isTagActive: (TagCount) -> Boolean, onTagTap: (TagCount) -> Unit) : ItemViewHolder<TagCount>(TextView(parent.context)) {
    private val label = itemView as TextView

    init {
        label.minHeight = label.resources.dp(48)
        label.gravity = Gravity.CENTER
        label.setPadding(label.resources.dp(8))
        label.setBackgroundResource(R.drawable.bg_selectable)
        TextViewCompat.setTextAppearance(label, R.style.TextAppearance_MaterialComponents_Body1)
        label.setOnClickListener {
            onTagTap(item)
            // Rebinding after onTagTap asks isTagActive again, so the activated state updates
            // without the adapter being notified.
            bind(item)
        }
    }

    override fun bind(item: TagCount) {
        // For tag "noun" with count 12, the text is "noun", a line break, then "12" in caption
        // style.
        label.text = SpannableStringBuilder().apply {
            appendln(item.tag)
            inSpans(TextAppearanceSpan(context, R.style.TextAppearance_MaterialComponents_Caption)) {
                append(item.count.toString())
            }
        }
        label.isActivated = isTagActive(item)
    }
}
