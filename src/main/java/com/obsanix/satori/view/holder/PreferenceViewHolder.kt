/*
 * Builds a horizontal row of a weighted label and a check box, and binds a MenuItem to it on each
 * bind. The subtitle and the checked state are functions invoked at bind time, so the row shows
 * their values as of the last bind. The check box is not clickable, so taps reach the row, whose
 * listener runs the item's onTap.
 */
package com.obsanix.satori.view.holder

import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.color
import androidx.core.view.setPadding
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemViewHolder
import com.obsanix.satori.R
import com.obsanix.satori.view.MenuItem
import com.obsanix.satori.view.dp
import com.obsanix.satori.view.getColor
import com.obsanix.satori.view.resolveAttributeResourceId

/**
 * Row of a settings screen: the item's title, its subtitle below when it has one, and a check box
 * when it has a checked state. A tap runs the item's action.
 */
class PreferenceViewHolder(parent: ViewGroup) : ItemViewHolder<MenuItem>(LinearLayout(parent.context)) {
    private val label = TextView(parent.context)
    private val checkBox = CheckBox(parent.context)

    init {
        (itemView as LinearLayout).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER_VERTICAL
            minimumHeight = dp(56)
            setPadding(dp(16))
            setBackgroundResource(context.resolveAttributeResourceId(android.R.attr.selectableItemBackground))
            addView(label, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(checkBox)
            setOnClickListener { item.onTap.invoke() }
        }
        TextViewCompat.setTextAppearance(label, R.style.TextAppearance_MaterialComponents_Body1)
        checkBox.isClickable = false
    }

    override fun bind(item: MenuItem) {
        // For title "T" with a subtitle returning "S", the label reads "T\nS" with S in text2;
        // without a subtitle it is just "T".
        label.text = SpannableStringBuilder(item.title).apply {
            item.subtitle?.let { subtitle ->
                append("\n")
                color(getColor(label.context, R.color.text2)) { append(subtitle.invoke()) }
            }
        }
        val checked = item.checked
        checkBox.visibility = if (checked == null) View.GONE else View.VISIBLE
        // A null checked function hides the box and also leaves it unchecked, so a recycled row
        // never keeps an earlier tick.
        checkBox.isChecked = checked?.invoke() == true
    }
}
