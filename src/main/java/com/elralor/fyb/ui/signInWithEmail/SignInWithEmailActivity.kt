/*
 * Entry screen that lets the user pick between signing in and signing up. createBinding inflates
 * the layout and checks that its required views exist. setupViews then colours the status bar and
 * wires the three buttons to the welcome, sign-in and sign-up screens. The activity uses
 * EmptyViewModel, so no view-model state is involved.
 */
package com.elralor.fyb.ui.signInWithEmail

import app.ui.viewmodel.BaseActivity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elralor.FYB.R
import com.elralor.fyb.base.EmptyViewModel
import com.elralor.fyb.ui.signIn.SignInActivity
import com.elralor.fyb.ui.signUp.SignUpActivity
import com.elralor.fyb.ui.welcome.WelcomeActivity
import com.google.android.material.button.MaterialButton
import databinding.ActivitySignInWithEmailBinding
import screen.ScreenUtils

internal class SignInWithEmailActivity : BaseActivity<EmptyViewModel, ActivitySignInWithEmailBinding>(EmptyViewModel::class, 2) {

    /**
     * Each required child is looked up in turn, and id is set to the view currently being looked
     * up. If one is missing, the exception names the first missing view's resource. tvWelcome is
     * only checked for presence and is not passed to the binding. The root must be a
     * NestedScrollView or the cast fails.
     */
    override fun createBinding(layoutInflater: LayoutInflater): ActivitySignInWithEmailBinding {
        val view = layoutInflater.inflate(R.layout.activity_sign_in_with_email, null, false)
        var id = R.id.ivBack
        val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBack)
        if (ivBack != null) {
            id = R.id.ivLogo
            val ivLogo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivLogo)
            if (ivLogo != null) {
                id = R.id.tvLogin
                val tvLogin = ViewBindings.findChildViewById<MaterialButton>(view, R.id.tvLogin)
                if (tvLogin != null) {
                    id = R.id.tvSignUp
                    val tvSignUp = ViewBindings.findChildViewById<MaterialButton>(view, R.id.tvSignUp)
                    if (tvSignUp != null) {
                        id = R.id.tvWelcome
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvWelcome) != null) {
                            return ActivitySignInWithEmailBinding(view as NestedScrollView, ivBack, ivLogo, tvLogin, tvSignUp)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * None of these listeners finish this activity, so pressing back from the opened screen
     * returns here.
     */
    override fun setupViews() {
        ScreenUtils.setStatusBarColor(this, R.color.color_footer)
        Glide.with(this).load(R.drawable.ic_logo_welcome).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                }
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        with(binding) {
            // The back icon starts a new WelcomeActivity rather than finishing, so this screen
            // stays on the stack beneath it.
            ivBack.setOnClickListener {
                startActivity(Intent(this@SignInWithEmailActivity, WelcomeActivity::class.java))
            }
            tvLogin.setOnClickListener {
                startActivity(Intent(this@SignInWithEmailActivity, SignInActivity::class.java))
            }
            // Sign-up opens with no extras; the screen the user arrives at gets nothing from here.
            tvSignUp.setOnClickListener {
                val intent = Intent(this@SignInWithEmailActivity, SignUpActivity::class.java)
                startActivity(intent)
            }
        }
    }
}
