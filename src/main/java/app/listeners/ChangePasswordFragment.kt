/*
 * A bottom sheet where the user enters the current password and the new one twice; a session store
 * is injected by hand through the component classes. setupViews wires text watchers, the submit
 * click and touch listeners. observeViewModel routes the view model's pending, result and error
 * events to observers. updateSubmitState enables submit only for valid input. The attach callbacks
 * create the context wrapper and inject once. getContext, onGetLayoutInflater and
 * generatedComponent hand that wrapper and component to the framework.
 */
package app.listeners

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import browser.BrowserHelper
import app.binding.FragmentBottomSheetChangePasswordBinding
import app.dialog.BaseBottomSheetFragment
import app.di.ActivityComponentImpl
import app.repository.SessionStore
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import com.elralor.FYB.R
import com.elralor.fyb.ui.signUp.SignUpViewModel

/** The fragment's names for the listeners that its three password fields share. */
private typealias EmptyTextWatcher_ChangePasswordFragment = EmptyTextWatcher
private typealias TouchListener_ChangePasswordFragment = TouchListener

/**
 * Covers the deprecated onAttach(Activity) override below.
 */
@Suppress("DEPRECATION")
class ChangePasswordFragment : BaseBottomSheetFragment<FragmentBottomSheetChangePasswordBinding, SignUpViewModel>(SignUpViewModel::class),
    GeneratedComponentManager<Any> {

    // region === Setup Views
    @SuppressLint("ClickableViewAccessibility")
    override fun setupViews() {
        (binding!! as FragmentBottomSheetChangePasswordBinding).apply {
            // Runs before the icon listeners below are set, so those later calls replace the
            // shared listener on the three icons.
            attachTouchListeners(root)
            // The index given with each field pairs the watchers, and the touch listeners below,
            // with one field: 0 for the current password, 1 for the new one, 2 for the repeat.
            etCurrentPassword.addTextChangedListener(EmptyTextWatcher_ChangePasswordFragment(this@ChangePasswordFragment, this, 0))
            etPassword.addTextChangedListener(EmptyTextWatcher_ChangePasswordFragment(this@ChangePasswordFragment, this, 1))
            etRePassword.addTextChangedListener(EmptyTextWatcher_ChangePasswordFragment(this@ChangePasswordFragment, this, 2))

            btChangePassword.setOnClickListener(ClickListener(1000L, this@ChangePasswordFragment, this, 1))

            ivCurrentPassword.setOnTouchListener(TouchListener_ChangePasswordFragment(this, 0))
            ivPassword.setOnTouchListener(TouchListener_ChangePasswordFragment(this, 1))
            ivRePassword.setOnTouchListener(TouchListener_ChangePasswordFragment(this, 2))
        }
    }

    /**
     * Attaches the shared touch listener to every view in the hierarchy that is
     * not a focusable EditText, walking into ViewGroups recursively.
     *
     * @param view The View to attach touch listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun attachTouchListeners(view: View) {
        // Views other than focusable EditTexts get the shared touch listener
        if (view !is EditText || !view.isFocusable) {
            // Looked up again for each visited view. binding is already set, because setupViews
            // calls this from inside its own use of binding.
            val b = binding!! as FragmentBottomSheetChangePasswordBinding

            with(view) {
                // One view cannot equal two different icons. Every branch therefore ends in
                // setting a new OnDrawableTouchListener, and each view gets its own instance.
                when(this == b.ivPassword) {
                    true -> when(this == b.ivRePassword){
                        true -> when(this == b.ivCurrentPassword) {
                            false -> setOnTouchListener(OnDrawableTouchListener())
                            else -> Unit
                        }
                        else -> setOnTouchListener(OnDrawableTouchListener())
                    }
                    else -> setOnTouchListener(OnDrawableTouchListener())
                }
            }

        }

        // If View is ViewGroup, then use recursive call to attach touch listeners
        if (view is ViewGroup) {
            // Children are visited depth first in index order, so every descendant of the root is
            // reached.
            for (index in 0 until view.childCount) {
                val innerView = view.getChildAt(index)
                attachTouchListeners(innerView)
            }
        }
    }

    //endregion === Setup Views

    // region ==== Observe ViewModel
    override fun observeViewModel() {
        viewModel.apply {
            // Bound to the view lifecycle, so the observers stop when the view is destroyed. The
            // second argument tells the result and error ResultObserver instances apart.
            pendingEvents.observe(viewLifecycleOwner, ResponseObserver(this@ChangePasswordFragment, this, 1))
            resultEvents.observe(viewLifecycleOwner, ResultObserver(this@ChangePasswordFragment, 0))
            errorEvents.observe(viewLifecycleOwner, ResultObserver(this@ChangePasswordFragment, 1))
        }
    }

    // endregion === Observe ViewModel

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextThemeWrapper = componentManager
        // Throws when a component manager already exists and the activity it finds is not the one being
        // attached, as with a retained instance reattached elsewhere.
        check(contextThemeWrapper == null || FragmentComponentManager.findActivity(contextThemeWrapper) === activity
        ) { "onAttach called multiple times with different Context! Hilt Fragments should not be retained." }
        // Both onAttach overloads call these two methods. The guards inside them make sure the
        // wrapper is created and injection happens only once.
        ensureComponentManager()
        injectFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentManager()
        injectFragment()
        // The status bar takes one color while the sheet is attached, and onDetach switches it to
        // another.
        activity?.let { BrowserHelper.setStatusBarColor(it, R.color.color_footer) }
    }

    override fun onDetach() {
        // Called before super.onDetach, while activity is still set.
        activity?.let{BrowserHelper.setStatusBarColor(it, R.color.color_blue)}
        super.onDetach()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated for this fragment get a context wrapper built around the parent inflater as their
        // context.
        val cloneInContext =
            inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
        return cloneInContext
    }

    /**
     * Created lazily by ensureComponentManager and then kept. getContext returns it in place of
     * the base context.
     */
    private var componentManager: ViewComponentManager.FragmentContextWrapper? = null

    /**
     * Taken from the library flag when the wrapper is built. When true, getContext keeps returning
     * the wrapper even after the base context is gone.
     */
    private var contextAvailable = false

    private fun ensureComponentManager() {
        if (componentManager == null) {
            // Uses super.getContext(), not this class's override, so building the wrapper does not
            // call back into getContext.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this) as ViewComponentManager.FragmentContextWrapper
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // Example: with the flag false and no base context (before attach or after detach) the
        // result is null. Once attached, the wrapper is returned, and it is built first if it does
        // not exist yet.
        return when (!contextAvailable && super.getContext() == null) {
            true -> null
            else -> {
                ensureComponentManager()
                componentManager
            }
        }
    }

    @Volatile
    private var activityComponent: FragmentComponentManager? = null

    private val componentLock = Any()

    /**
     * Double-checked locking: the volatile field lets readers skip the lock once set, and the manager is
     * built at most once even with concurrent callers.
     */
    override fun generatedComponent(): Any {
        if (activityComponent == null) {
            synchronized(componentLock) {
                if (activityComponent == null) {
                    activityComponent = FragmentComponentManager(this)
                }
            }
        }
        return activityComponent!!.generatedComponent()
    }

    /**
     * Lets the session store be set only once, although both onAttach overloads call
     * injectFragment.
     */
    private var componentInjected = false
    private fun injectFragment() {
        if (!componentInjected) {
            // The flag is set before the lookup, so an exception from the cast still leaves
            // injection marked as done, and it is not attempted again.
            componentInjected = true
            // The component is cast to ActivityComponentImpl, and the session store comes from its
            // singleton provider.
            sharedPrefsRepository = (generatedComponent() as ActivityComponentImpl)
                .singletonC.sessionStoreProvider.get() as SessionStore
        }
    }

    companion object {
        /**
         * Reads the three fields' current text on each call, so it gives the right state whenever
         * any field has just changed.
         */
        @JvmStatic
        fun updateSubmitState(c: ChangePasswordFragment) {
            (c.binding!! as FragmentBottomSheetChangePasswordBinding).apply {
                val newPassword = etPassword.text.toString()
                val rePassword = etRePassword.text.toString()
                val currentPassword = etCurrentPassword.text.toString()

                // Example: current "abcdefgh" (8 characters), new "password1" and repeat
                // "password1" enable submit. A repeat of "password2", or a seven-character current
                // password, disables it.
                if (newPassword.length >= 8 && rePassword.length >= 8 && currentPassword.length >= 8 && newPassword == rePassword) {
                    btChangePassword.alpha = 1f
                    btChangePassword.isEnabled = true
                    btChangePassword.text = c.getString(R.string.submit)
                } else {
                    // The button is dimmed and disabled, and its text asks for eight characters
                    // even when the only failure is a mismatch.
                    btChangePassword.alpha = 0.5F
                    btChangePassword.isEnabled = false
                    btChangePassword.text = c.getString(R.string.enter_at_least_8_characters)
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBottomSheetChangePasswordBinding {
        // The lookups run in order, and the first id not found ends the block with that id. If
        // every view is found, the return leaves createBinding with the binding.
        val view = inflater.inflate(R.layout.fragment_bottom_sheet_change_password, container, false)
        // Id of the first required child view that could not be found
        val missingId = run {
            val btChangePassword = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btChangePassword)
                ?: return@run R.id.btChangePassword
            val etCurrentPassword = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.etCurrentPassword)
                ?: return@run R.id.etCurrentPassword
            val etPassword = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.etPassword)
                ?: return@run R.id.etPassword
            val etRePassword = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.etRePassword)
                ?: return@run R.id.etRePassword
            // Checked for presence only. These views are not passed to the binding, but inflation
            // still fails when one is missing.
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBack)
                ?: return@run R.id.ivBack
            val ivCurrentPassword = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivCurrentPassword)
                ?: return@run R.id.ivCurrentPassword
            val ivPassword = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivPassword)
                ?: return@run R.id.ivPassword
            val ivRePassword = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivRePassword)
                ?: return@run R.id.ivRePassword
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCreateAccount)
                ?: return@run R.id.tvCreateAccount
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescription)
                ?: return@run R.id.tvDescription
            ViewBindings.findChildViewById<View>(view, R.id.view)
                ?: return@run R.id.view
            return FragmentBottomSheetChangePasswordBinding(
                view as ConstraintLayout, btChangePassword, etCurrentPassword, etPassword,
                etRePassword, ivCurrentPassword, ivPassword, ivRePassword
            )
        }
        // Reached only after a failed lookup. The resource name identifies the missing view in the
        // exception.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
