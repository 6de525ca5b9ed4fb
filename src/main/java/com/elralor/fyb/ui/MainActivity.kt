/*
 * Runs the home screen's start-up work each time setupViews runs. It refreshes the account from
 * the backend, or applies the stored account once, and counts launches to ask for a Play review.
 * It also sets insets and the status bar colour, and fetches RevenueCat offerings. Then it may
 * register the user's email with RevenueCat and show any popup held in the stored account as an
 * action sheet.
 */
package com.elralor.fyb.ui

import android.view.LayoutInflater
import app.ui.viewmodel.BaseActivity
import browser.BrowserHelper
import com.elralor.FYB.R
import com.elralor.FYB.databinding.ActivityMainBinding
import com.google.android.play.core.review.ReviewManagerFactory
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferings
import app.util.showActionSheet
import app.util.withArgs
import app.ui.popup.PopupFragment
import purchase.OfferingsCallback
import util.toIntOrZero
import views.ViewBindings

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>(MainViewModel::class, 0) {

    companion object {
        const val ZERO: Int = 0
    }

    /** The session store and the view model under the names that setupViews calls. */
    private fun sessionStore() = sharedPrefsRepository

    private fun viewModel() = viewModel

    override fun createBinding(inflater: LayoutInflater): ActivityMainBinding {
        val binding = ActivityMainBinding.inflate(inflater)
        return binding
    }

    override fun setupViews() {

        // Once isFirstRefreshAPI is set, each pass forces a refresh (b = true). The pass that
        // finds it unset only applies the stored account and then sets the flag, so the following
        // passes fetch from the backend.
        if (sessionStore().prefs.get("isFirstRefreshAPI", Boolean::class.java)) {
            viewModel().refresh(true)
        } else {
            viewModel().applyAccount(sessionStore().account)

            sessionStore().prefs.put("isFirstRefreshAPI", true)
        }

        // review in Google Play
        val currentCount = sessionStore().prefs.get("saveCountLauncherApp", Int::class.java)
        // The count rises by one per pass until it equals 5, after which it is no longer
        // incremented, so every later pass requests the review flow. For example, 4 is stored as
        // 5, and the next pass asks for a review.
        if (currentCount == 5) {

            val reviewManager = ReviewManagerFactory.create(this)
            reviewManager.requestReviewFlow().addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    // launchReviewFlow needs the ReviewInfo in request.result, so it runs only
                    // after requestReviewFlow succeeds.
                    reviewManager.launchReviewFlow(this, request.result)
                }
            }
        } else {
            sessionStore().prefs.put("saveCountLauncherApp", currentCount+1)
        }

        ViewBindings.applyInsets(window.decorView.rootView)
        BrowserHelper.applyStatusBarColor(this, R.color.color_blue)

        // Offerings are requested on every pass, and the results go to an OfferingsCallback bound
        // to this activity.
        Purchases.sharedInstance.getOfferings(OfferingsCallback(this))
        // A missing account still passes this check, since a null customerID is not equal to the
        // empty string.
        if (sessionStore().account?.customerID != "") {
            if (sessionStore().account?.type.toIntOrZero() < 2) {
                Purchases.sharedInstance.setEmail(sessionStore().email)
            }
        }

        // Shown on every setupViews while the stored account holds a popup.
        sessionStore().account?.popup?.let { popup ->
            val fragment = PopupFragment()
            // The popup travels as a Parcelable under EXTRA_OFFER, which PopupFragment reads from
            // its arguments.
            fragment.withArgs { putParcelable(PopupFragment.EXTRA_OFFER, popup) }
            showActionSheet(fragment, 1)
        }
    }
}
