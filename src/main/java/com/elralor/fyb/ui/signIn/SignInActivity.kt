/*
 * Shows the login sheet over a FrameLayout root built in code with the footer colour, so no layout
 * file is inflated.
 */
package com.elralor.fyb.ui.signIn

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.ui.listeners.LoginBottomSheet
import app.ui.viewmodel.BaseActivity
import com.elralor.FYB.R
import com.elralor.fyb.base.EmptyViewModel

/**
 * Hosts the login sheet; it finishes when the sheet is closed or the login is done.
 */
class SignInActivity : BaseActivity<EmptyViewModel, ViewBinding>(EmptyViewModel::class, 2) {
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val root = FrameLayout(this).apply { setBackgroundResource(R.color.color_footer) }
        return ViewBinding { root }
    }

    override fun setupViews() {
        // After recreation the fragment manager already holds the restored sheet, so this check
        // stops a second copy from being shown.
        if (supportFragmentManager.fragments.isEmpty()) {
            LoginBottomSheet().show(supportFragmentManager, LoginBottomSheet::class.java.simpleName)
        }
    }
}
