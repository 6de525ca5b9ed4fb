/*
 * Shows the home screen: a two-page ViewPager2 whose tab icons dim and brighten with the selected
 * page, an image of the current library, and a set of click listeners. All data comes from the
 * activity-scoped MainViewModel, whose live data and flows feed indexed HomeObserver instances
 * bound to the view lifecycle. On the first setup after a deeplink launch, the payment plan screen
 * opens for users who are not subscribed. The companion exposes the private binding and tab update
 * to the listener and observer classes, and any offer timer is cancelled when the view goes away.
 */
package com.elralor.fyb.ui.home

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.common.BooleanUtils
import app.dialog.BaseFragment
import app.home.callbacks.HomeClickListener
import app.home.callbacks.HomeObserver
import app.home.callbacks.HomePagerAdapter
import app.home.callbacks.TabClickListener
import app.image.loadImageWithDefaults
import app.navigation.AppUtils
import app.paymentplan.PaymentPlanFragment
import app.utils.BrowserHelper
import app.util.ResourceUtils
import com.elralor.FYB.R
import com.elralor.FYB.databinding.FragmentHomeBinding
import com.elralor.fyb.model.entity.Library
import com.elralor.fyb.ui.MainViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeFragment : BaseFragment<FragmentHomeBinding, HomeViewModel>(HomeViewModel::class) {

    /**
     * The !! throws when findBinding is null, so this must only be read while the view exists.
     */
    private val binding: FragmentHomeBinding
        get() = findBinding!! as FragmentHomeBinding

    /**
     * Nothing in this class assigns the timer; it is kept here so onDestroyView can cancel it.
     */
    @JvmField
    var offerTimer: CountDownTimer? = null

    /**
     * activityViewModels shares one MainViewModel with the host activity and its other fragments.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * The JvmName keeps this member from having the same JVM name and signature as the companion's
     * static updateTabAlpha.
     */
    @JvmName("applyTabAlpha")
    private fun HomeFragment.updateTabAlpha(position: Int) {
        binding.apply {
            // Only page 0 highlights ivMenu; any other position, such as 1, dims ivMenu to 0.3 and
            // brings ivMenuLine to full opacity.
            when (position) {
                0 -> {
                    ivMenu.alpha = 1f
                    ivMenuLine.alpha = 0.3f

                }

                else -> {
                    ivMenu.alpha = 0.3f
                    ivMenuLine.alpha = 1f
                }
            }
        }

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeBinding.inflate(inflater, container, false)

    override fun setupViews() {
        setupViewPager()
        showCurrentLibrary(mainViewModel.sharedPrefsRepository.currentLibrary)
        binding.apply {
            ivCurrentLibrary.setOnClickListener(HomeClickListener(this@HomeFragment, 0))
            ivMenu.setOnClickListener(TabClickListener(this, this@HomeFragment, 0))
            ivMenuLine.setOnClickListener(TabClickListener(this, this@HomeFragment, 1))
            ivSetting.setOnClickListener(HomeClickListener(this@HomeFragment, 1))
            btUnlock.setOnClickListener(HomeClickListener(this@HomeFragment, 2))
            clOffer.setOnClickListener(HomeClickListener(this@HomeFragment, 3))
        }

        // This is null when there is no activity or intent, and false when the extra is absent.
        val launchedFromDeeplink: Boolean? =
            activity?.intent?.getBooleanExtra("IS_DEEPLINK_CONTENT", false)
        if (BooleanUtils.isTrue(launchedFromDeeplink)) {
            // setupViews runs again each time the view is recreated, so removing the extra keeps
            // the payment plan from reopening.
            activity?.intent?.removeExtra("IS_DEEPLINK_CONTENT")
            if (!mainViewModel.isSubscribed()) {
                activity?.let { AppUtils.showFragment(it, PaymentPlanFragment()) }
            }
        }
    }


    override fun observeViewModel() {
        super.observeViewModel()
        // Every observer uses viewLifecycleOwner, so it detaches when the view is destroyed rather
        // than the fragment.
        mainViewModel.libraryLiveData.observe(viewLifecycleOwner, HomeObserver(this, 0))
        mainViewModel.offerLiveData.observe(viewLifecycleOwner, HomeObserver(this, 1))
        BrowserHelper.toLiveData(mainViewModel.progressFlow).observe(viewLifecycleOwner, HomeObserver(this, 2))
        BrowserHelper.toLiveData(mainViewModel.offersFlow).observe(viewLifecycleOwner, HomeObserver(this, 3))
        BrowserHelper.toLiveData(mainViewModel.errorFlow).observe(viewLifecycleOwner, HomeObserver(this, 4))
        mainViewModel.stateLiveData.observe(viewLifecycleOwner, HomeObserver(this, 5))
        BrowserHelper.toLiveData(mainViewModel.progressFlow).observe(viewLifecycleOwner, HomeObserver(this, 6))
        BrowserHelper.toLiveData(mainViewModel.restoreFlow).observe(viewLifecycleOwner, HomeObserver(this, 7))
        mainViewModel.noticeEvents.observe(viewLifecycleOwner, HomeObserver(this, 8))
    }

    override fun onDestroyView() {
        // A CountDownTimer keeps ticking until it is cancelled, so it is stopped here before the
        // view is torn down.
        offerTimer?.cancel()
        super.onDestroyView()
    }

    /**
     * Being an inner class lets the callback call the fragment's private updateTabAlpha.
     */
    private inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            updateTabAlpha(position)
        }
    }

    fun setupViewPager() {
        // Each call registers another callback, so this is meant to run once per view, from
        // setupViews.
        binding.viewPager.adapter = HomePagerAdapter(this)
        binding.viewPager.registerOnPageChangeCallback(PageChangeCallback())
    }

    fun showCurrentLibrary(currentLibrary: Library?) {
        binding.apply {
            // A library that is not accessible, or is null, falls through to the welcome image.
            if (mainViewModel.isLibraryAccessible(currentLibrary) && currentLibrary != null) {
                val imageResId =
                    ResourceUtils.getDrawableId(requireContext(), currentLibrary.slug ?: "")
                ivCurrentLibraryNone.visibility = View.GONE
                ivCurrentLibrary.visibility = View.VISIBLE
                ivCurrentLibrary.loadImageWithDefaults(imageResId, currentLibrary.slug, 200, 200)
            } else {
                ivCurrentLibrary.visibility = View.GONE
                ivCurrentLibraryNone.visibility = View.VISIBLE
                ivCurrentLibraryNone.loadImageWithDefaults(R.drawable.ic_welcome, null, 200, 200)
            }
        }
    }

    companion object {
        /**
         * Gives outside classes access to the otherwise private binding.
         */
        @JvmStatic
        fun getBinding(fragment: HomeFragment) = fragment.binding

        /** The tab highlight under the static form the tab click listener calls. */
        @JvmStatic
        fun updateTabAlpha(fragment: HomeFragment, position: Int) = with(fragment) { updateTabAlpha(position) }
    }
}
