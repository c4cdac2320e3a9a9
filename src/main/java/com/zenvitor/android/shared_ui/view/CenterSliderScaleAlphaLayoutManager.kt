/*
 * Horizontal LinearLayoutManager that fades children and shrinks them vertically by their distance
 * from the centre of the RecyclerView. After each layout pass, after layout completes and before
 * each horizontal scroll, updateAllChildren walks the attached children and sets each one's scaleY
 * and alpha from where its midpoint sits. The drawing-order callback also rescales a child as it
 * is drawn. Both effects fold the midpoint to its distance from the nearer edge, map it linearly
 * through interpolate, then clamp the result between the matching minimum field and 1.
 */
package com.zenvitor.android.shared_ui.view

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Layout manager allowing styling children of the recycler view to emphasize on the center one.
 * This implementation scales and decimates opacity based on offset from the center.
 */
open class CenterSliderScaleAlphaLayoutManager protected constructor() : LinearLayoutManager(null, HORIZONTAL, false) {

    /**
     * Inset subtracted from both sides of the layout width when checkLayoutParams sizes each
     * child.
     */
    private var sidePadding: Int = 0
    private var minAlpha = 0f
    private var minScale = 0f

    private fun updateChildAlpha(position: Int) {
        val half = width / 2.0f
        val child: View = getChildAt(position) ?: return
        // Folds the midpoint so that it measures distance from the nearer edge; with a width of
        // 1000, a midpoint of 800 becomes 200.
        var childMidpoint = child.x + child.width / 2 + 1
        if (childMidpoint > half) {
            childMidpoint = width - childMidpoint
        }
        val a = interpolate(-half, half, childMidpoint, minAlpha - 0.1f, 1f)
        child.alpha = when {
            a < minAlpha -> minAlpha
            a > 1f -> 1f
            else -> a
        }
    }

    private fun updateChildScale(position: Int) {
        val half = width / 2.0f
        val child: ViewGroup = getChildAt(position) as ViewGroup? ?: return
        var childMidpoint = child.x + child.width / 2.0f

        if (childMidpoint > half) {
            childMidpoint = width - childMidpoint
        }
        // With a width of 1000, a centred midpoint of 500 gives minScale + 1000 * (1 - minScale) /
        // 1000 = 1, and an edge midpoint of 0 gives (minScale + 1) / 2.
        val scale = interpolate(-half, half, childMidpoint, minScale, 1f)
        child.scaleY = when {
            scale < minScale -> minScale
            scale > 1f -> 1f
            else -> scale
        }
    }

    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsAdded(recyclerView, positionStart, itemCount)
        // The callback keeps the default order by returning drawingPosition unchanged, and it uses
        // each call to rescale that child as it is drawn.
        recyclerView.setChildDrawingOrderCallback { _: Int, drawingPosition: Int ->
            updateChildScale(drawingPosition)
            drawingPosition
        }
    }

    fun updateAllChildren() {
        val childCount: Int = childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                updateChildScale(i)
                updateChildAlpha(i)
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
