/*
 * Horizontal LinearLayoutManager that shrinks the content of each item vertically by the item's
 * distance from the centre of the RecyclerView. Layout passes, layout completion and each
 * horizontal scroll call updateAllChildren, which rescales every attached child. For each item,
 * the midpoint is folded to its distance from the nearer edge, mapped linearly through
 * interpolate, clamped between minScale and 1, and applied as scaleY to the item's first inner
 * view.
 */
package com.zenvitor.android.shared_ui.view

import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Layout manager allowing styling children of the recycler view to emphasize on the center one.
 * This implementation scales based on offset from the center.
 */
@Suppress("unused")
open class CenterSliderScaleLayoutManager protected constructor() : LinearLayoutManager(null, RecyclerView.HORIZONTAL, false) {

    private var sidePadding = 0
    private var minScale = 0f

    private fun updateChildScale(position: Int) {
        val half = width / 2.0f
        val child: ViewGroup = getChildAt(position) as ViewGroup? ?: return
        // Scaling is applied to the item's first inner view, so each item must be a ViewGroup that
        // has at least one child.
        val childView = child.getChildAt(0)
        var childMidpoint = child.x + child.width / 2.0f

        if (childMidpoint > half) {
            childMidpoint = width - (childMidpoint)
        }

        // With a minScale of 0.6 and a width of 1000, an edge midpoint of 0 gives 0.6 + 500 * 0.4
        // / 1000 = 0.8.
        var scale = interpolate(-half, half, childMidpoint, minScale, 1.0f)
        scale = when {
            scale < minScale -> minScale
            scale > 1f -> 1f
            else -> scale
        }

        // Stops any running view animation on the inner view before its scaleY is written.
        childView.animation?.cancel()
        childView.scaleY = scale
    }

    private fun updateAllChildren() {
        val childCount: Int = childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                updateChildScale(i)
            }
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        updateAllChildren()
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        updateAllChildren()
    }

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        if (lp == null) return super.checkLayoutParams(lp)
        lp.width = width - 2 * sidePadding
        return true
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        updateAllChildren()
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    /**
     * @return a value between [min2, max2] based on linear interpolation of current value x between [min1, max1].
     */
    private fun interpolate(min1: Float, max1: Float, x: Float, min2: Float, max2: Float): Float {
        return min2 + (x - min1) * ((max2 - min2) / (max1 - min1))
    }
}
