/*
 * Shows an integer as a single-line, centred cell with light text on a dark background, at least
 * 40dp on each side. bind takes any item but casts it to Number, so an item of another type throws
 * ClassCastException. setNumber can also be called directly to change the text without a bind.
 */
package com.obsanix.satori.view.holder

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import app.adapter.ItemViewHolder
import com.obsanix.satori.R
import com.obsanix.satori.view.dp
import com.obsanix.satori.view.getColor

class NumberHolder(parent: ViewGroup) :
    ItemViewHolder<Any>(TextView(parent.context)) {
    private val textView = itemView as TextView

    init {
        textView.apply {
            minHeight = dp(40)
            minWidth = dp(40)
            gravity = Gravity.CENTER
            isSingleLine = true
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
            setTextColor(getColor(context, R.color.textOnDark))
            setBackgroundResource(R.color.bgDark)
        }
    }

    override fun bind(item: Any) {
        // toInt truncates toward zero, so a Double 3.9 shows as 3.
        setNumber((item as Number).toInt())
    }

    fun setNumber(number: Int) {
        textView.text = number.toString()
    }
}
