package app.settings2

import app.util.startActivity
import com.elralor.fyb.ui.welcome.WelcomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class WelcomeRedirect(private val fragment: SettingFragment) {

    /**
     * Clears repository data, waits 500 ms and then opens the welcome screen.
     */
    suspend fun redirect() {
        val viewModel = fragment.settingViewModel
        // The database is cleared off the main thread, as Room requires.
        withContext(Dispatchers.IO) { viewModel.appRepository.clearLibraries() }
        // The wait starts only after the libraries are cleared, so the welcome screen opens last.
        delay(500)
        // If the fragment is detached, the activity is null and nothing opens.
        fragment.activity?.let { startActivity(it, WelcomeActivity::class, null) }
    }
}
