package app.paymentplan

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.PaywallBinding
import app.common.AdapterItemCallback
import app.dialog.BaseDialogFragment2
import app.library.ui.LibraryAdapter
import app.offer.ui.PaywallCallback
import com.elralor.FYB.R
import com.elralor.fyb.ui.MainViewModel
import com.elralor.fyb.ui.paymentPlan.PaymentPlanViewModel
import com.google.android.material.button.MaterialButton
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferings
import dagger.hilt.android.flags.FragmentGetContextFix
import app.ui.viewmodel.hiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import java.util.Objects

/**
 * Dialog fragment for the plan paywall. It implements GeneratedComponentManager so Hilt builds its
 * component lazily from this fragment.
 */
class PaymentPlanFragment2() :
    BaseDialogFragment2<PaymentPlanViewModel>(PaymentPlanViewModel::class),
    GeneratedComponentManager<Any> {

  var componentManager: ContextWrapper? = null
  /**
   * When true, getContext keeps returning the wrapper after the host context is gone.
   */
  var isHiltContext: Boolean = false

  val mainViewModel: MainViewModel by activityViewModels()

  var adapter: LibraryAdapter? = null

  /**
   * Volatile so the unlocked first check in generatedComponent sees a fully built manager.
   */
  @Volatile
  var componentHolder: FragmentComponentManager? = null
  val componentLock = Object()
  var injectedOnce: Boolean = false

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val contextWrapper = componentManager
    // If a retained fragment were reattached to another activity, the wrapper would still point at
    // the old one, so this fails fast instead.
    check(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity) {
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    }
    ensureComponentManager()
    if (!injectedOnce) {
      injectedOnce = true
      // The cast throws ClassCastException if the component does not implement
      // PlanOptionsFragmentInjector. The injectedOnce flag keeps this to one run across both
      // onAttach overloads.
      Objects.requireNonNull(generatedComponent() as PlanOptionsFragmentInjector)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    ensureComponentManager()
    if (!injectedOnce) {
      injectedOnce = true
      Objects.requireNonNull(generatedComponent() as PlanOptionsFragmentInjector)
    }
  }

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
    // The inflater is cloned with a Hilt context wrapper so views inflated for this fragment can
    // reach its component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
  }

  override fun generatedComponent(): Any {
    // Double-checked locking keeps one FragmentComponentManager per fragment, even when two
    // threads make the first call at once.
    if (componentHolder == null) {
      synchronized(componentLock) {
        if (componentHolder == null) {
          componentHolder = FragmentComponentManager(this)
        }
      }
    }
    return componentHolder!!.generatedComponent()
  }

  override fun getContext(): Context? {
    // Returns null before attach. After detach it also returns null, unless isHiltContext is true;
    // then the wrapper is still returned.
    if (super.getContext() == null && !isHiltContext) {
      return null
    }
    ensureComponentManager()
    return componentManager
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
    val view =
      inflater.inflate(R.layout.fragment_payment_plan, container, false)
    // Проверяет обязательные view по порядку; id первого отсутствующего попадает в сообщение об ошибке
    var id = R.id.btContinue
    // Views found here but not passed to PaywallBinding are still required. A layout without any
    // of them fails.
    run {
      val btContinue = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
      id = R.id.clPayment
      ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
      id = R.id.clPlan
      ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
      id = R.id.clToolbar
      ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
      id = R.id.ivBack
      val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
      id = R.id.ivCheckOne
      ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
      id = R.id.ivCheckThree
      ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
      id = R.id.ivCheckTwo
      ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
      id = R.id.ivPlayVideo
      ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
      id = R.id.ivWelcome
      val ivWelcome = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
      id = R.id.llMonthly
      val llMonthly = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
      id = R.id.llTerm
      ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
      id = R.id.llYearly
      val llYearly = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
      id = R.id.rvInstructor
      val rvInstructor = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
      id = R.id.tvCheckOne
      ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
      id = R.id.tvCheckThree
      ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
      id = R.id.tvCheckTwo
      ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
      id = R.id.tvChoosePlan
      val tvChoosePlan = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
      id = R.id.tvDescription
      ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
      id = R.id.tvMonthly
      ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
      id = R.id.tvPolicy
      val tvPolicy = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
      id = R.id.tvPriceMonth
      ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
      id = R.id.tvPriceYear
      val tvPriceYear = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
      id = R.id.tvStart
      ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
      id = R.id.tvTerms
      val tvTerms = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
      id = R.id.tvTrial
      val tvTrial = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
      id = R.id.tvYearly
      val tvYearly = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
      id = R.id.viewCenter
      val viewCenter = ViewBindings.findChildViewById<View>(view, id) ?: return@run
      id = R.id.viewTop
      ViewBindings.findChildViewById<View>(view, id) ?: return@run
      val binding =
        PaywallBinding(
          view as ConstraintLayout,
          btContinue,
          ivBack,
          ivWelcome,
          llMonthly,
          llYearly,
          rvInstructor,
          tvChoosePlan,
          tvPolicy,
          tvPriceYear,
          tvTerms,
          tvTrial,
          tvYearly,
          viewCenter,
        )
      return binding
    }
    // id still holds the first view that came back null. For example, if only clPlan is missing,
    // the message names clPlan.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  @SuppressLint("SetTextI18n")
  override fun setupViews() {
    // With no stored account, validateCoupon receives null.
    val user = mainViewModel.sharedPrefsRepository.getAccount()
    (viewModel as PaymentPlanViewModel).validateCoupon(user?.saleVideo)
    (binding!! as PaywallBinding).apply {
      adapter = LibraryAdapter(AdapterItemCallback(this@PaymentPlanFragment2, 6), 2)
      rvInstructor.adapter = adapter
      rvInstructor.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
      // The yearly option starts selected, so exactly one option is selected before any click.
      llYearly.isSelected = true
      llMonthly.isSelected = false
      llYearly.setOnClickListener(PlanSelectionClickListener(this, this@PaymentPlanFragment2, 0))
      llMonthly.setOnClickListener(PlanSelectionClickListener(this, this@PaymentPlanFragment2, 1))
      // Each view gets its own index from 0 to 4. Changing an index changes which branch that view
      // runs.
      tvTerms.setOnClickListener(PaymentPlanClickListener(this@PaymentPlanFragment2, 0))
      tvPolicy.setOnClickListener(PaymentPlanClickListener(this@PaymentPlanFragment2, 1))
      ivBack.setOnClickListener(PaymentPlanClickListener(this@PaymentPlanFragment2, 2))
      ivWelcome.setOnClickListener(PaymentPlanClickListener(this@PaymentPlanFragment2, 3))
      btContinue.setOnClickListener(PaymentPlanClickListener(this@PaymentPlanFragment2, 4))
      // The date parts come from trialEnd and are formatted with Locale.UK whatever the device
      // locale.
      val trialEnd = LocalDate.now().plusDays(7)
      tvTrial.text =
        "Includes 7-day free trial. Cancel before ${
                trialEnd.month.getDisplayName(TextStyle.FULL, Locale.UK)
            } ${trialEnd.dayOfMonth} and nothing will be billed"

      // Offerings arrive asynchronously. PaywallCallback holds both the fragment and this binding.
      Purchases.sharedInstance.getOfferings(
        PaywallCallback(this@PaymentPlanFragment2, this, 1)
      )
    }
  }

  override fun observeViewModel() {
    super.observeViewModel()
    (viewModel as PaymentPlanViewModel).errorEvents.observe(viewLifecycleOwner, PaymentObserver(this, 0))
    (viewModel as PaymentPlanViewModel).purchaseEvents.observe(viewLifecycleOwner, PaymentObserver(this, 1))
    // Submits only the instructor list current at this moment; later changes to instructorLiveData
    // are not observed here. Nothing is submitted if adapter is still null.
    mainViewModel.instructorLiveData.value?.let { adapter?.submitList(it) }
  }

  fun ensureComponentManager() {
    if (componentManager == null) {
      // Uses super.getContext so it does not recurse into the getContext override. Both fields are
      // set only once.
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
    }
  }

  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    // Wraps the default factory so Hilt-injected view models can be created for this fragment.
    get() = hiltViewModelFactory(requireActivity(), this, arguments, super.defaultViewModelProviderFactory)

  companion object {
      val DEFAULT_FLAG = 0
  }
}
