/*
 * Waits 500 ms, then scrolls so that targetPosition sits 5 pixels below the list's start edge.
 */
package app.chapters

import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.delay

suspend fun delayedScrollAction(
    layoutManager: LinearLayoutManager,
    targetPosition: Int
) {
    delay(500)
    val offset = 5
    layoutManager.scrollToPositionWithOffset(targetPosition, offset)
}
