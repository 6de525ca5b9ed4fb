/*
 * Waits 500 ms, then scrolls so item scrollPos starts 5 pixels below the grid's top edge.
 */
package app.overview.grid

import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.delay

suspend fun scrollToPosition(layoutManager: GridLayoutManager, scrollPos: Int) {
    delay(500)
    layoutManager.scrollToPositionWithOffset(scrollPos, 5)
}
