/*
 * Renders one CharBox as a centred text cell whose look and tap behaviour depend on whether its
 * character is kana, as judged by KanaKt.isKana. The click listener is attached once in init,
 * while bind chooses a large or small text appearance, the colour and clickability for each new
 * item.
 */
package com.obsanix.satori.view.holder

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.adapter.ItemViewHolder
import com.obsanix.satori.R
import com.obsanix.satori.util.KanaKt
import com.obsanix.satori.view.CharBox
import com.obsanix.satori.view.dp
import com.obsanix.satori.view.getColor
import com.obsanix.satori.view.resolveAttributeResourceId

class CharBoxHolder(parent: ViewGroup, private val onTap: (CharBox) -> Unit) :
    ItemViewHolder<CharBox>(TextView(parent.context)) {
    private val textView = itemView as TextView

    init {
        textView.apply {
            minHeight = dp(48)
            gravity = Gravity.CENTER
            setBackgroundResource(
                context.resolveAttributeResourceId(android.R.attr.selectableItemBackgroundBorderless)
            )
        }
        // The listener reads the bound item at tap time, so a recycled cell reports whatever bind
        // gave it last; the kana check repeats the gate that bind already sets through
        // isClickable.
        textView.setOnClickListener {
            if (KanaKt.isKana(item.value))
                onTap(item)
        }
    }

    override fun bind(item: CharBox) {
        val isKana = KanaKt.isKana(item.value)
        textView.apply {
            // The appearance is applied before setTextColor, so the explicit colour set next wins
            // over any colour the style carries.
            TextViewCompat.setTextAppearance(
                this,
                if (isKana) R.style.TextAppearance_MaterialComponents_Headline4
                else R.style.TextAppearance_MaterialComponents_Caption
            )
            setTextColor(getColor(context, if (isKana) R.color.text1 else R.color.text2))
            text = item.value.toString()
            // This runs on every bind, after init attached the listener, so each recycled cell's
            // clickability follows its current character.
            isClickable = isKana
        }
    }
}
