/*
 * Gives the sign-up sheet an activity to sit in: createBinding builds a FrameLayout in the footer
 * colour in code and wraps it as the binding's root.
 */
package com.elralor.fyb.ui.signUp

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.signup.SignUpBottomSheetFragment
import app.ui.viewmodel.BaseActivity
import com.elralor.FYB.R
import com.elralor.fyb.base.EmptyViewModel

/**
 * Hosts the sign-up sheet; it finishes when the sheet is closed or the sign-up is done.
 */
class SignUpActivity : BaseActivity<EmptyViewModel, ViewBinding>(EmptyViewModel::class, 2) {
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val root = FrameLayout(this).apply { setBackgroundResource(R.color.color_footer) }
        return ViewBinding { root }
    }

    override fun setupViews() {
        // Shows the sheet only when no fragment is attached yet; on recreation the restored sheet
        // is already there, and showing it again would stack a duplicate.
        if (supportFragmentManager.fragments.isEmpty()) {
            SignUpBottomSheetFragment().show(supportFragmentManager, SignUpBottomSheetFragment::class.java.simpleName)
        }
    }
}
