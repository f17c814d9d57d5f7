/*
 * Collects finger strokes into one Path and draws it. Each touch-down starts a new subpath, each
 * move extends it by a straight segment, and clear() empties it. The touch handler and onDraw
 * share that path, and each change calls invalidate so that onDraw repaints it.
 */
package com.obsanix.satori.view.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.obsanix.satori.R
import com.obsanix.satori.view.color
import com.obsanix.satori.view.dp

/**
 * A writing pad: draws the strokes a finger makes until clear().
 */
class DrawView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = dp(6).toFloat()
        color = context.color(R.color.text2)
    }

    fun clear() {
        path.reset()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Returning true for the down event is what makes the view receive the moves that
            // follow. moveTo starts a separate subpath, so strokes are not joined to each other.
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            else -> return false
        }
        invalidate()
        return true
    }
}
