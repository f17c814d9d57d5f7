/*
 * Shows one answer option of a kana test as large centred text. Taps report the adapter position,
 * and each bind reads the shared UiState to pick a colour: before any choice (selectedPos == -1)
 * every option uses text2, and afterwards the option at variantIndex turns primary, the picked
 * option stays text2 and the rest turn transparent.
 */
package com.obsanix.satori.view.holder

import android.view.Gravity
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import android.view.ViewGroup
import app.adapter.ItemViewHolder
import com.obsanix.satori.R
import com.obsanix.satori.view.dp
import com.obsanix.satori.view.getColor
import com.obsanix.satori.view.ui.KanaTestUi

class KanaChoiceHolder(
    parent: ViewGroup,
    onItemTap: (Int) -> Unit,
    private val getState: () -> KanaTestUi.UiState
) : ItemViewHolder<String>(TextView(parent.context)) {
    private val textView = itemView as TextView

    init {
        textView.apply {
            gravity = Gravity.CENTER
            minHeight = dp(56)
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_MaterialComponents_Headline4)
            // The position is read when the tap happens, so it reflects the holder's current
            // adapter slot.
            setOnClickListener {
                onItemTap(position)
            }
        }
    }

    override fun bind(item: String) {
        val state = getState()
        val selected = state.selectedPos != -1
        textView.apply {
            setTextColor(
                getColor(
                    context, when {
                        // The correct option is checked first, so a right pick shows primary. For
                        // example, with selectedPos 2 and variantIndex 0, row 0 is primary, row 2
                        // is text2, and rows 1 and 3 are transparent.
                        selected && position == state.variantIndex -> R.color.primary
                        selected && position != state.selectedPos -> R.color.transparent
                        else -> R.color.text2
                    }
                )
            )
            text = item
        }
    }
}
