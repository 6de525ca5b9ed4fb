package com.elralor.fyb.ui.welcome

import app.ui.viewmodel.BaseActivity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import app.binding.ScrollButtonsBinding
import c.c_2
import clicks.ActivityClickListener
import com.elralor.FYB.R
import com.elralor.fyb.ui.signUp.SignUpViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.button.MaterialButton
import h3.e_2
import app.listeners.ResponseObserver
import results.ActivityResultHandler
import targets.ImageLoadTarget
import utils.BrowserHelper
import java.util.Objects

class WelcomeActivity : BaseActivity<SignUpViewModel, ScrollButtonsBinding>(
    SignUpViewModel::class, 4
) {

    /**
     * Assigned in setupViews; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var signInPresenter: m8.a_2

    /**
     * Registered as a property initializer because the activity result API requires registration
     * before the activity reaches STARTED.
     */
    val signInLauncher =
        registerForActivityResult(c_2(), ActivityResultHandler(this, 5))

    override fun inflateBinding(inflater: LayoutInflater): ScrollButtonsBinding {
        val view = inflater.inflate(R.layout.activity_welcome, null, false)
        // id always holds the view being checked, so the exception below names the first required
        // view that is missing.
        var id = R.id.btSignInWithEmail
        val primaryButton: MaterialButton? = e_2.d(view, R.id.btSignInWithEmail)
        if (primaryButton != null) {
            id = R.id.ivLogo
            val logoView: AppCompatImageView? = e_2.d(view, R.id.ivLogo)
            if (logoView != null) {
                id = R.id.tvDescription
                if (e_2.d<AppCompatTextView>(view, R.id.tvDescription) != null) {
                    id = R.id.tvFYB
                    if (e_2.d<AppCompatTextView>(view, R.id.tvFYB) != null) {
                        id = R.id.tvSignInWithGoogle
                        val secondaryButton: MaterialButton? = e_2.d(view, R.id.tvSignInWithGoogle)
                        if (secondaryButton != null) {
                            id = R.id.tvWelcome
                            if (e_2.d<AppCompatTextView>(view, R.id.tvWelcome) != null) {
                                id = R.id.view
                                if (e_2.d<View>(view, R.id.view) != null) {
                                    // The layout root must be a NestedScrollView or this cast
                                    // throws. tvDescription, tvFYB, tvWelcome and view must exist
                                    // but are not kept in the binding.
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
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // Default sign-in options with the email scope requested
        val defaultOptions = GoogleSignInOptions.O
        HashSet<Any>()
        HashMap<Any, Any>()
        Objects.requireNonNull(defaultOptions, "null reference")
        // Copied into a new set so the additions below leave the shared default options unchanged.
        val scopes = HashSet(defaultOptions.F)
        val serverAuthCodeRequested = defaultOptions.I
        val forceCodeForRefreshToken = defaultOptions.J
        val idTokenRequested = defaultOptions.H
        val serverClientId = defaultOptions.K
        val account = defaultOptions.G
        val hostedDomain = defaultOptions.L
        val extensions = GoogleSignInOptions.y(defaultOptions.M)
        val logSessionId = defaultOptions.N
        scopes.add(GoogleSignInOptions.P)
        // R is dropped only when S is also present.
        if (scopes.contains(GoogleSignInOptions.S)) {
            val scope = GoogleSignInOptions.R
            if (scopes.contains(scope)) {
                scopes.remove(scope)
            }
        }
        // Q is added only when an id token is requested and either no account is set or the scope
        // set is non-empty.
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.Q)
        }
        // The list order follows HashSet iteration, not the order in which scopes were added.
        val signInOptions = GoogleSignInOptions(
            3, ArrayList(scopes), account, idTokenRequested, serverAuthCodeRequested,
            forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId
        )
        // Built after the options are final, and c() is called only once the property is set.
        signInPresenter = m8.a_2(this, signInOptions)
        signInPresenter.c()

        BrowserHelper.setStatusBarColor(this, R.color.color_footer)
        val logoRequest = com.bumptech.glide.d_2.f0(this).m()
            .O(R.drawable.ic_logo_welcome)
            .L(u2.e_2().e(f2.p_2.a))
        logoRequest.E(ImageLoadTarget(this, 3), logoRequest)

        with(binding) {
            // The integer passed to each listener tells the two buttons apart.
            primaryButton.setOnClickListener(ActivityClickListener(this@WelcomeActivity, 0))
            secondaryButton.setOnClickListener(ActivityClickListener(this@WelcomeActivity, 1))
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        val signUpViewModel = model
        signUpViewModel.pendingEvents.f(this, ResponseObserver(this, signUpViewModel, 4))
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
