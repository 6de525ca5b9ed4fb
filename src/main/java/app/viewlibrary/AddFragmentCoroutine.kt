/*
 * Finds the LibraryImageFragment in the hosting activity's fragment manager by its
 * simple-class-name tag, waits 300 ms, then removes it in a commit. A missing activity or fragment
 * ends it quietly, and exceptions from either step are swallowed.
 */
package app.viewlibrary

import ui.library.LibraryImageFragment
import kotlinx.coroutines.delay

suspend fun closeLibraryImageFragment(viewLibraryFragment: ViewLibraryFragment2) {
    val fragment = try {
        val found = viewLibraryFragment.activity?.supportFragmentManager
            ?.findFragmentByTag(LibraryImageFragment::class.java.simpleName) as? LibraryImageFragment
            ?: return
        delay(300)
        found
    } catch (e: Exception) {
        return
    }
    try {
        val manager = viewLibraryFragment.activity?.supportFragmentManager ?: return
        manager.beginTransaction().apply {
            remove(fragment)
            commit()
        }
    } catch (e: Exception) {
        // Failures while committing the transaction are ignored
    }
}
