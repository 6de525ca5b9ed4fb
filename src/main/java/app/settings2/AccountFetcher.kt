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
     * Loads the stored account from the server and returns the result; the repository finds the
     * account by the stored customer id, so the key is not sent.
     */
    suspend fun fetch() = viewModel.appRepository.getAccount()
}
