/*
 * Shows one Kanji character in a SquareTextView. In grid mode the cell is a fixed 48dp square with
 * a borderless ripple. Otherwise its background is tinted by the kanji's box number on each bind.
 * The isSelected and isHighlighted callbacks choose the text colour, and taps pass the bound kanji
 * to onTap.
 */
package com.obsanix.satori.view.holder

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemViewHolder
import com.obsanix.satori.R
import com.obsanix.satori.kanji.Kanji
import com.obsanix.satori.view.common.SquareTextView
import com.obsanix.satori.view.dp
import com.obsanix.satori.view.getColor
import com.obsanix.satori.view.resolveAttributeResourceId

class KanjiHolder(
    parent: ViewGroup,
    private val gridMode: Boolean,
    private val isSelected: (Kanji) -> Boolean,
    private val isHighlighted: (Kanji) -> Boolean,
    private val getKanjiBox: (Kanji) -> Int,
    private val onTap: (Kanji) -> Unit
) : ItemViewHolder<Kanji>(SquareTextView(parent.context)) {

    private val textView = itemView as TextView

    init {
        textView.apply {
            if (gridMode) {
                // Only grid mode sets the size and ripple, and it does so once here; in list mode
                // bind overwrites the background with the box tint instead.
                layoutParams = RecyclerView.LayoutParams(dp(48), dp(48))
                setBackgroundResource(
                    context.resolveAttributeResourceId(android.R.attr.selectableItemBackgroundBorderless)
                )
            }
        }
        // The tap uses the item bound at tap time, so a recycled view reports its current kanji.
        textView.setOnClickListener {
            onTap(item)
        }
    }

    /** Primary colour with an alpha proportional to [boxIndex] out of 5. */
    private fun kanjiBoxColor(boxIndex: Int) =
        ColorUtils.setAlphaComponent(
            getColor(textView.context, R.color.primary),
            ((boxIndex * 255).toFloat() / 5).toInt()
        )

    override fun bind(item: Kanji) {
        textView.apply {
            text = item.kanji.toString()
            // The tint alpha is boxIndex * 255 / 5, truncated: box 0 is fully transparent, box 2
            // gives alpha 102, and box 5 gives 255, which is opaque primary.
            if (!gridMode)
                setBackgroundColor(kanjiBoxColor(getKanjiBox(item)))
            setTextColor(
                getColor(
                    context, when {
                        // Selection is checked before highlighting, so a kanji that is both
                        // selected and highlighted gets text2.
                        isSelected(item) -> R.color.text2
                        isHighlighted(item) -> R.color.text1
                        else -> R.color.text3
                    }
                )
            )
        }
    }
}
