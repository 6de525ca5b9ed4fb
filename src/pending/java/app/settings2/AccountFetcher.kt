package app.settings2

import com.elralor.fyb.ui.setting.SettingViewModel

/**
 * The key is fixed when this is built, so every fetch loads the same account.
 */
internal class AccountFetcher(
    private val viewModel: SettingViewModel,
    private val accountKey: String
) {

    /**
     * Calls the repository with the given key and returns its result.
     */
    suspend fun fetch() = viewModel.appRepository.loadAccount(accountKey)
}
