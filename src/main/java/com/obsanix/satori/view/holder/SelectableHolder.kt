/*
 * Displays a PartEntry's character in a cell whose bg_selectable background responds to the
 * activated and enabled view states. bind marks the cell activated when isSelected returns true
 * and disables it when the character is a space. Taps pass the bound entry to onTap.
 */
package com.obsanix.satori.view.holder

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import app.adapter.ItemViewHolder
import com.obsanix.satori.R
import com.obsanix.satori.kanji.PartEntry
import com.obsanix.satori.view.dp
import com.obsanix.satori.view.getColor

class SelectableHolder(
    parent: ViewGroup,
    onTap: (PartEntry) -> Unit,
    private val isSelected: (PartEntry) -> Boolean
) : ItemViewHolder<PartEntry>(TextView(parent.context)) {
    private val textView = itemView as TextView

    init {
        textView.apply {
            minHeight = dp(40)
            minWidth = dp(40)
            gravity = Gravity.CENTER
            isSingleLine = true
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32f)
            setTextColor(getColor(context, R.color.text1))
            setBackgroundResource(R.drawable.bg_selectable)
            // A disabled view does not deliver touch clicks, so space entries that bind disabled
            // never reach this listener.
            setOnClickListener {
                onTap(item)
            }
        }
    }

    override fun bind(item: PartEntry) {
        textView.apply {
            // A tap does not change this state here; it only updates when the adapter binds the
            // item again.
            isActivated = isSelected(item)
            isEnabled = item.kanji != ' '
            text = item.kanji.toString()
        }
    }
}
