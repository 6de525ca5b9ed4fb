package app.overview.grid

import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.delay

suspend fun scrollToPosition(layoutManager: GridLayoutManager, scrollPos: Int) {
    // delay is cancellable, so cancelling the caller during these 500 ms skips the scroll.
    delay(500)
    layoutManager.z = scrollPos
    layoutManager.A = 5
    layoutManager.B?.E = -1
    layoutManager.v0()
}
