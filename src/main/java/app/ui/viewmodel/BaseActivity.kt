package app.ui.viewmodel

import alertdialog.AlertDialogHelper
import alertdialog.AlertListener
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import androidx.viewbinding.ViewBinding
import app.di.ViewModelComponentImpl
import app.dialog.BaseViewModel
import app.dialog.BaseViewModelActivity
import app.dialog.DialogHandler
import app.dialog.ToggleObserver
import app.dialog.ViewModelStoreProvider
import app.repository.SessionStore
import app.browse.BrowseActivityInjector
import app.listeners.ListenerActivityInjector
import app.media.MediaActivityInjector
import app.start.StartActivityInjector
import app.support.wrap.IndexedTask
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlin.reflect.KClass

/**
 * Base of the app's activities, joined to the Hilt graph as Hilt's generated activity bases are:
 * it holds the activity's component, injects the session store once a context is available, and
 * gives its view model from the graph's view-model factory. The variant picks the injector:
 * 0 MainActivity, 1 ChangePasswordActivity, 2 SignInWithEmailActivity, 3 SplashActivity,
 * 4 WelcomeActivity.
 */
abstract class BaseActivity<VM : BaseViewModel, B : ViewBinding>(
    viewModelClass: KClass<VM>,
    private val variant: Int = 0
) : BaseViewModelActivity(), GeneratedComponentManagerHolder, DialogHandler {

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    lateinit var sharedPrefsRepository: SessionStore

    lateinit var binding: B
        private set

    @Suppress("UNCHECKED_CAST")
    override val viewModel: VM by ViewModelLazy(
        viewModelClass,
        ViewModelStoreProvider(this, 0) as () -> ViewModelStore,
        ViewModelStoreProvider(this, 1) as () -> ViewModelProvider.Factory
    )

    private lateinit var dialogManager: AlertDialogHelper

    init {
        addOnContextAvailableListener(IndexedTask(this, variant + 1))
    }

    abstract fun createBinding(inflater: LayoutInflater): B

    abstract fun setupViews()

    open fun observeViewModel() {
        viewModel.loading.observe(this, ToggleObserver(this, 0))
        viewModel.error.observe(this, ToggleObserver(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogManager = AlertDialogHelper(this)
        binding = createBinding(layoutInflater)
        setContentView(binding.root)
        setupViews()
        observeViewModel()
    }

    /**
     * Injects the activity's fields through the injector of its variant, once.
     */
    fun onCallback() {
        if (injected) return
        injected = true
        when (variant) {
            0 -> (generatedComponent() as ScreenActivityInjector).inject(this)
            1 -> (generatedComponent() as ListenerActivityInjector).inject(this)
            2 -> (generatedComponent() as BrowseActivityInjector).inject(this)
            3 -> (generatedComponent() as StartActivityInjector).inject(this)
            else -> (generatedComponent() as MediaActivityInjector).inject(this)
        }
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = hiltViewModelFactory(this, this, intent?.extras, super.defaultViewModelProviderFactory)

    override fun showLoading() = dialogManager.show()

    override fun hideLoading() = dialogManager.dismiss()

    /**
     * Shows the error in an alert; an empty title or message gives the default text.
     */
    override fun showError(error: Throwable, title: String, message: String) {
        showMessageDialog(
            title.ifEmpty { "Something Went Wrong" },
            message.ifEmpty { error.message ?: "Unfortunately the request failed" },
            "Okay", null
        )
    }

    override fun showMessageDialog(title: String, message: String, titleButton: String, callback: AlertListener?) =
        dialogManager.showAlert(title, message, titleButton, callback)

    /**
     * A host that holds nothing but its sheet (sign-in, sign-up) finishes when the sheet is closed or
     * has finished its job; one with a screen of its own (MainActivity) stays and shows its progress.
     */
    override fun closeHost() =
        if (supportFragmentManager.fragments.all { it is DialogFragment && it.showsDialog }) finish() else showLoading()

    /**
     * A host that is still open stays as it is; its progress dialog, shown while its sheet worked,
     * is dismissed.
     */
    override fun openHost() = hideLoading()
}

/**
 * The view-model factory of the Hilt graph for an owner of this activity (the activity itself or one
 * of its fragments): view models the graph knows come from it, others from [fallback].
 */
fun hiltViewModelFactory(
    activity: Activity,
    owner: SavedStateRegistryOwner,
    arguments: Bundle?,
    fallback: ViewModelProvider.Factory
): ViewModelProvider.Factory =
    ((activity as GeneratedComponentManagerHolder).generatedComponent() as ViewModelComponentImpl)
        .createViewModelFactory().newViewModelFactory(owner, arguments, fallback)
