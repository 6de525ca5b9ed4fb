package app.dialog

import alertdialog.AlertCallback
import alertdialog.AlertDialogHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import app.repository.SessionStore
import app.ui.viewmodel.BaseActivity
import app.ui.viewmodel.hiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.elralor.FYB.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.reflect.KClass

/**
 * Base for full-height bottom sheets. Subclasses supply the binding and views. Hiding the sheet,
 * or a loading flag of true, closes the host activity when it is a BaseViewModelActivity.
 */
abstract class BaseBottomSheetFragment<B : ViewBinding, VM : BaseViewModel>(viewModelClass: KClass<VM>) : BottomSheetDialogFragment(), DialogHandler {
    var binding: B? = null
        private set
    private var dialogManager: AlertDialogHelper? = null
    lateinit var sharedPrefsRepository: SessionStore
    val viewModel: VM by createViewModelLazy(viewModelClass, { viewModelStore })

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    abstract fun setupViews()

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater, container)
        // binding was assigned on the line above, so this assertion cannot fail here.
        return binding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Drop the views once they are destroyed; binding stays null until the next onCreateView.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        dialogManager?.dialog = null
        // A host that stays (MainActivity) drops the progress that it showed while the sheet worked
        // or as the sheet closed.
        reopenHost()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The sheet's injector: the session store of the graph of its host activity.
        sharedPrefsRepository = (requireActivity() as BaseActivity<*, *>).sharedPrefsRepository
        super.onCreate(savedInstanceState)
    }

    final override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Forcing MATCH_PARENT height here, together with STATE_EXPANDED in onViewCreated,
            // opens the sheet at full screen height.
            val bottomSheet: View = dialog!!.findViewById(R.id.design_bottom_sheet)
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialogManager = AlertDialogHelper(requireActivity())
        // Call setupViews before observeViewModel to guarantee that binding is created
        setupViews()
        observeViewModel()

        // Throws if the dialog is missing or is not a BottomSheetDialog.
        val bottomSheetDialog = dialog as BottomSheetDialog
        // setupViews and observeViewModel have already run, so a missing sheet skips only the
        // expand and close behaviour.
        val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
        val behaviour = BottomSheetBehavior.from(bottomSheetInternal)

        behaviour.isHideable = true

        // Make it fullscreen
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED

        // Handle the close behaviour
        behaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Every state change calls this: HIDDEN closes the host, and any other state,
                // including dragging, reopens it.
                handleHostState(newState == BottomSheetBehavior.STATE_HIDDEN)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // A sheet that is let go and settles is dismissed, through onSettling.
        behaviour.addBottomSheetCallback(SheetCallback(this, 0))
    }

    final override fun showMessageDialog(
        title: String, message: String,
        titleButton: String,
        callback: AlertCallback?
    ) {
        dialogManager?.showAlert(title, message, titleButton, callback)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = hiltViewModelFactory(requireActivity(), this, arguments, super.defaultViewModelProviderFactory)

    open fun observeViewModel() {
        viewModel.apply {
            // Loading true closes the host and false reopens it, through the same path as hiding
            // the sheet.
            loading.observe(viewLifecycleOwner) { loading ->
                handleHostState(loading)
            }

            error.observe(viewLifecycleOwner) { error ->
                showMessageDialog("Something Went Wrong", "Unfortunately the request failed", "Okay", null)
            }
        }
    }

    /**
     * The sheet was let go and settles, and is dismissed: a host that holds nothing else goes with
     * it, as when the sheet is hidden.
     */
    fun onSettling() = dismissHost()

    fun dismissHost() {
        (activity as? BaseViewModelActivity)?.closeHost()
    }

    fun reopenHost() {
        (activity as? BaseViewModelActivity)?.openHost()
    }

    //If the host is hidden then close the host
    fun handleHostState(isHostHidden: Boolean) {
        when (isHostHidden) {
            true -> dismissHost()
            false -> reopenHost()
        }
    }
}
