/*
 * Welcome screen with email and Google sign-in buttons under a logo. createBinding checks seven
 * views in the activity_welcome layout but keeps only the root, both buttons and the logo.
 * setupViews builds a Google sign-in client and signs it out, sets the footer status bar colour,
 * loads the logo through Glide into ImageLoadTarget, and attaches click listeners to both buttons.
 * observeViewModel forwards the view model's pendingEvents to a ResponseObserver, and
 * signInLauncher receives the results of activities started through it.
 */
package com.elralor.fyb.ui.welcome

import app.ui.viewmodel.BaseActivity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import app.binding.ScrollButtonsBinding
import androidx.activity.result.contract.ActivityResultContracts
import clicks.ActivityClickListener
import com.elralor.FYB.R
import com.elralor.fyb.ui.signUp.SignUpViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.button.MaterialButton
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import app.listeners.ResponseObserver
import results.ActivityResultHandler
import targets.ImageLoadTarget
import browser.BrowserHelper

class WelcomeActivity : BaseActivity<SignUpViewModel, ScrollButtonsBinding>(
    SignUpViewModel::class, 4
) {

    /**
     * Assigned in setupViews; because of lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var signInPresenter: GoogleSignInClient

    /** The screen's view model, under the name that observeViewModel reads. */
    private val model get() = viewModel

    /** PurchaseCallback's name for hideLoading. */
    fun dismissProgress() = hideLoading()

    /**
     * Registered in a property initializer, which runs while the activity is constructed. The
     * Activity Result API needs registration before the activity reaches STARTED.
     */
    val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 5))

    /**
     * Each lookup first sets id, so the exception names the first view missing. tvDescription,
     * tvFYB, tvWelcome and view are only checked for presence and are not kept in the binding.
     */
    override fun createBinding(inflater: LayoutInflater): ScrollButtonsBinding {
        val view = inflater.inflate(R.layout.activity_welcome, null, false)
        var id = R.id.btSignInWithEmail
        val primaryButton: MaterialButton? = ViewBindings.findChildViewById(view, R.id.btSignInWithEmail)
        if (primaryButton != null) {
            id = R.id.ivLogo
            val logoView: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.ivLogo)
            if (logoView != null) {
                id = R.id.tvDescription
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescription) != null) {
                    id = R.id.tvFYB
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvFYB) != null) {
                        id = R.id.tvSignInWithGoogle
                        val secondaryButton: MaterialButton? = ViewBindings.findChildViewById(view, R.id.tvSignInWithGoogle)
                        if (secondaryButton != null) {
                            id = R.id.tvWelcome
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvWelcome) != null) {
                                id = R.id.view
                                if (ViewBindings.findChildViewById<View>(view, R.id.view) != null) {
                                    // The cast requires the layout's root to be a
                                    // NestedScrollView.
                                    return ScrollButtonsBinding(
                                        view as NestedScrollView, primaryButton, logoView, secondaryButton
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // Default sign-in options with the email scope requested
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        // Built after the options are final; signing out first lets the picker offer every account.
        signInPresenter = GoogleSignIn.getClient(this, signInOptions)
        signInPresenter.signOut()

        BrowserHelper.setStatusBarColor(this, R.color.color_footer)
        // DiskCacheStrategy.NONE keeps the decoded logo out of Glide's disk cache, so each load
        // decodes the resource again unless the memory cache still holds it.
        Glide.with(this).asDrawable()
            .load(R.drawable.ic_logo_welcome)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
            .into(ImageLoadTarget(this, 3))

        with(binding) {
            primaryButton.setOnClickListener(ActivityClickListener(this@WelcomeActivity, 0))
            secondaryButton.setOnClickListener(ActivityClickListener(this@WelcomeActivity, 1))
        }
    }

    override fun observeViewModel() {
        // Registers the base class's observers before adding this screen's own.
        super.observeViewModel()
        val signUpViewModel = model
        // With the activity as lifecycle owner, events reach ResponseObserver only while the
        // activity is started, and the observer is dropped when the activity is destroyed.
        signUpViewModel.pendingEvents.observe(this, ResponseObserver(this, signUpViewModel, 4))
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
