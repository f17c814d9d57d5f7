package com.obsanix.satori.view.common

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import com.obsanix.satori.R
import com.obsanix.satori.kanji.PartNode as Part
import com.obsanix.satori.view.dp
import com.obsanix.satori.view.getColor
import com.obsanix.satori.view.resolveAttributeResourceId
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Shows a part and its sub-parts as a tree: one column of cells per level,
 * separated by spacer columns whose backgrounds draw the branches.
 * Tapping a symbol notifies [onPartTap].
 */
class PartGrid(
    private val container: LinearLayout,
    private val onPartTap: (Part) -> Unit
) {
    /**
     * Every view below is created with this context, so the grid follows the container's theme.
     */
    private val ctx = container.context

    /**
     * afterChange runs on every assignment, even when the same part is set again, so every call
     * rebuilds the whole grid.
     */
    private var partProperty: Part? by Property<Part?>(null) { node ->
        rebuild(node)
    }

    /**
     * Passing null clears the grid.
     */
    fun setPart(part: Part?) {
        partProperty = part
    }

    private class Property<T>(initialValue: T, private val onChanged: (T) -> Unit) :
        ObservableProperty<T>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            onChanged(newValue)
        }
    }

    /**
     * A 40dp square cell for one symbol. Its height must match the spacers' 40dp so that branch
     * lines meet the cells they connect.
     */
    private fun createCell() = TextView(ctx).apply {
        layoutParams = ViewGroup.LayoutParams(dp(40), dp(40))
        setBackgroundResource(
            ctx.resolveAttributeResourceId(R.attr.selectableItemBackgroundBorderless)
        )
        setTextColor(getColor(ctx, R.color.text1))
        // DIP units ignore the user's font scale, so the symbol keeps fitting the fixed 40dp cell.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32f)
        gravity = Gravity.CENTER
        // The symbol stays on one line with no ellipsis, even if it overflows the cell.
        ellipsize = null
        setSingleLine()
    }

    /** Spacer between two levels; its background carries the branch lines. */
    private fun createSpacer(): View = View(ctx).apply {
        // Same 40dp height as a cell, so each spacer sits beside the cell it connects.
        layoutParams = ViewGroup.LayoutParams(dp(16), dp(40))
    }

    /** Branch shape for a child from whether it is the first and/or last of its siblings. */
    private fun edgeStyle(isFirst: Boolean, isLast: Boolean) = when {
        isFirst && isLast -> BranchDrawable.Branch.Horizontal
        isFirst -> BranchDrawable.Branch.Top
        isLast -> BranchDrawable.Branch.Bottom
        else -> BranchDrawable.Branch.Medium
    }

    /** Sets a [branch] shaped background on the spacer after level [level] at position [position]. */
    private fun styleDivider(level: Int, position: Int, branch: BranchDrawable.Branch) {
        // Container children alternate: even indices hold the level columns and odd indices hold
        // spacer columns. The spacer after a level is therefore at level * 2 + 1.
        val spacer = (container[level * 2 + 1] as ViewGroup)[position]
        // Each spacer gets its own drawable, so styling one never changes another.
        spacer.background = BranchDrawable(spacer.resources).apply {
            setBranch(branch)
            setLineColor(getColor(ctx, R.color.text2))
        }
    }

    private fun rebuild(part: Part?) {
        // Old columns are cleared before the null check, so a null part leaves the container
        // empty.
        container.removeAllViews()
        if (part == null) return
        // One grid row per leaf: every column has exactly leaves views, and each part starts in
        // the row of its first leaf.
        val leaves = part.leafCount
        // One column per level plus a spacer between each pair. For height 3 that gives 5: cell,
        // spacer, cell, spacer, cell.
        val columns = 2 * part.height - 1

        for (index in 0 until columns) {
            val column = LinearLayout(ctx).apply {
                orientation = LinearLayout.VERTICAL
                for (position in 0 until leaves) {
                    addView(if (index % 2 == 0) createCell() else createSpacer())
                }
            }
            container.addView(column)
        }

        // Fills in the symbol at level [level], position [position], draws the branches to its children and recurses.
        fun renderCells(part: Part, level: Int, position: Int) {
            ((container[level * 2] as ViewGroup)[position] as TextView).apply {
                text = part.symbol.toString()
                setOnClickListener { onPartTap(part) }
            }
            // left is the first row covered by the current child. It advances by each child's leaf
            // count.
            var left = position
            part.children.forEachIndexed { index, child ->
                val span = child.leafCount
                styleDivider(level, left, edgeStyle(index == 0, index == part.children.size - 1))
                // Except after the last child, the spacer rows under this child's remaining leaves
                // get a vertical line. This carries the branch down to the next sibling. With
                // child leaf counts 2 and 1: row 0 Top, row 1 Vertical, row 2 Bottom.
                if (index < part.children.size - 1)
                    for (k in 0 until span - 1)
                        styleDivider(level, left + k + 1, BranchDrawable.Branch.Vertical)
                renderCells(
                    part = child,
                    level = level + 1,
                    position = left
                )
                // Children are laid out one under another, each taking as many rows as it has
                // leaves.
                left += span
            }
        }
        // The root is drawn at level 0 in the first row.
        renderCells(part, 0, 0)
    }
}
