package app.dialog

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's base activity as this package's observers and sheets name it; app.ui.viewmodel.BaseActivity
 * extends it and gives each member.
 */
abstract class BaseViewModelActivity : AppCompatActivity(), DialogHandler {
    abstract val viewModel: BaseViewModel

    abstract fun showLoading()

    abstract fun hideLoading()

    abstract fun showError(error: Throwable, title: String, message: String)

    abstract fun closeHost()

    abstract fun openHost()
}
