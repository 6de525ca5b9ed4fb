/*
 * Picks the app's first screen from the launch intent and the stored account. setupViews starts a
 * Firestore read, and both its success and failure run handleDeepLink, so routing waits until that
 * read completes. Meanwhile the logo loads into the background and the spinner shows.
 * handleDeepLink branches on the first path segment of the intent's data. navigateToNextScreen
 * chooses between the change-password and welcome screens. When the stored account's
 * passwordChanged flag is true, the activity posts Unit on the view model's events instead, which
 * observeViewModel hands to ResponseObserver.
 */
package com.elralor.fyb.ui.splash

import app.ui.viewmodel.BaseActivity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elralor.FYB.R
import app.listeners.ResponseObserver
import com.elralor.fyb.ui.MainActivity
import com.elralor.fyb.ui.changePassword.ChangePasswordActivity
import com.elralor.fyb.ui.welcome.WelcomeActivity
import com.github.ybq.android.spinkit.SpinKitView
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.firestore.FirebaseFirestore
import databinding.LayoutLoadingBinding
import extension.BooleanUtils
import kotlinx.coroutines.launch
import util.IntUtils

class SplashActivity : BaseActivity<SplashViewModel, LayoutLoadingBinding>(
    SplashViewModel::class, 3
) {
    /**
     * Each required child is looked up in order, with id tracking the current one, so a missing
     * view makes the exception name its resource. The inflated root must be a FrameLayout or the
     * cast fails.
     */
    override fun createBinding(layoutInflater: LayoutInflater): LayoutLoadingBinding {
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        var id = R.id.ivBackground
        val ivBackground = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBackground)
        if (ivBackground != null) {
            id = R.id.ivBackgroundRoot
            val ivBackgroundRoot = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBackgroundRoot)
            if (ivBackgroundRoot != null) {
                id = R.id.loading
                val loading = ViewBindings.findChildViewById<SpinKitView>(view, R.id.loading)
                if (loading != null) {
                    return LayoutLoadingBinding(view as FrameLayout, ivBackground, ivBackgroundRoot, loading)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // Whether the read succeeds or fails, handleDeepLink runs with the intent as it is at that
        // moment. Nothing routes until the read finishes.
        val task = FirebaseFirestore.getInstance().collection("keys").document("fyb").get()
        task.addOnSuccessListener {
            handleDeepLink(intent)
        }
        task.addOnFailureListener {
            handleDeepLink(intent)
        }
        Glide.with(this).load(R.drawable.ic_logo_welcome).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.ivBackground.setImageDrawable(resource)
                }
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        // lifecycleScope is bound to this activity and dispatches on the main thread, so the
        // spinner is shown from the UI thread. The coroutine is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            binding.loading.visibility = View.VISIBLE
        }
    }

    override fun observeViewModel() {
        val model = viewModel
        // Receives the Unit that handleDeepLink posts when the stored account's passwordChanged
        // flag is true.
        model.events.observe(this, ResponseObserver(this, model, 3))
    }

    fun handleDeepLink(intent: Intent?) {
        // With no data, as on a plain launcher start, routing goes by the stored account alone in
        // the else branch.
        val data: Uri? = intent?.data
        if (data != null){
            // A link with no path segment is read as a program link.
            val link = data.pathSegments.firstOrNull()
            // A ref link waits for the dynamic-link lookup on the activity's current intent, then
            // calls navigateToNextScreen on success or failure alike.
            if (link == "ref"){
                // Dynamic links are read from the activity's own intent
                FirebaseDynamicLinks.getInstance().getDynamicLink(this.intent)
                    .addOnSuccessListener {
                        navigateToNextScreen()
                    }
                    .addOnFailureListener {
                        navigateToNextScreen()
                    }
                return
            }

            if (link == "content") {
                // Set before navigation starts, and only in this content branch, so that
                // MainActivity learns it was opened by a content link.
                viewModel.navigated = true
                if (sharedPrefsRepository.getAccount() != null) {
                    val account = sharedPrefsRepository.getAccount()
                    // An account whose flag is true posts on events instead of navigating. A
                    // missing account, or any other flag value, goes to navigateToNextScreen.
                    if (BooleanUtils.isTrue(account?.passwordChanged)) {
                        viewModel.events.value = Unit
                    } else {
                        navigateToNextScreen()
                    }
                } else {
                    navigateToNextScreen()
                }
                return
            }

            // Any other first segment, or none, is treated as a program link. Its program, index
            // and program_id parameters go into a bundle sent under ktext_extra_args.
            val program = data.getQueryParameter("program")
            val indexParameter = data.getQueryParameter("index")
            val articleParameter = data.getQueryParameter("program_id")
            // Without a stored account the parameters are dropped, and the welcome screen opens in
            // place of the splash.
            if (sharedPrefsRepository.getAccount() != null){
                val intent = Intent(this, MainActivity::class.java)
                val bundle = Bundle()
                bundle.putString("EXTRA_SLUG", program)
                // An absent parameter gives null here and a non-numeric one gives 0. For
                // ?index=abc&program_id=42, these lets yield 0 for index and 42 for program_id
                // before IntUtils.orZero.
                val index = indexParameter?.let { if (it.toIntOrNull() == null) 0 else it.toInt() }
                bundle.putInt("EXTRA_I", IntUtils.orZero(index))
                val article = articleParameter?.let { if (it.toIntOrNull() != null) it.toInt() else 0 }
                bundle.putInt("EXTRA_WP_ID", IntUtils.orZero(article))
                intent.putExtra("ktext_extra_args", bundle)
                startActivity(intent)
                finish()
            } else{
                startActivity(Intent(this, WelcomeActivity::class.java))
                finish()
            }
        } else {
            // The same passwordChanged check as the content branch, but without setting navigated.
            if (sharedPrefsRepository.getAccount() != null) {
                val account = sharedPrefsRepository.getAccount()
                if (BooleanUtils.isTrue(account?.passwordChanged)) {
                    viewModel.events.value = Unit
                    return
                }
            }
            navigateToNextScreen()
        }
    }

    /**
     * If BooleanUtils.isFalse reports the stored account's passwordChanged flag as false, the
     * change-password screen opens. Otherwise, including with no account, the welcome screen
     * opens. Either way the splash finishes and does not stay on the back stack.
     */
    fun navigateToNextScreen(){
        if (sharedPrefsRepository.getAccount() != null) {
            val account = sharedPrefsRepository.getAccount()
            if (BooleanUtils.isFalse(account?.passwordChanged)) {
                val intent = Intent(this, ChangePasswordActivity::class.java)
                startActivity(intent)
                finish()
                return
            }
        }
        val intent = Intent(this@SplashActivity, WelcomeActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * After this, getIntent returns an empty Intent with no data or extras. Any later read of
     * intent or this.intent in this activity sees no link.
     */
    override fun finish() {
        // Reset the intent before finishing
        setIntent(Intent())
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the launcher starts this activity on top of a task that is already running, it
        // finishes at once and the existing task is shown. This avoids a second splash.
        if (!isTaskRoot
            && (intent.hasCategory(Intent.CATEGORY_LAUNCHER) || intent.hasCategory(Intent.CATEGORY_INFO))
            && Intent.ACTION_MAIN == intent.action
        ) {
            finish()
        }
    }
}
