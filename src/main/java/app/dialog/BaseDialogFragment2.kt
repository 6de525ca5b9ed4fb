/*
 * A base for dialog fragments that build a view binding, get their view model from a Hilt-aware
 * factory, and show that model's loading and error states. onCreateView builds the binding through
 * createBinding; onViewCreated then runs setupViews, initData and observeViewModel in that order,
 * then applies insets to the root. A loading value of true shows the helper's progress dialog and
 * false hides it, while each error value opens the same fixed alert. The alert helper is only
 * created in onViewCreated, so showMessageDialog, showDialog, hideDialog and showConfirmDialog
 * need that step to have run first.
 */
package app.dialog

import alertdialog.AlertCallback
import alertdialog.AlertDialogFragment
import alertdialog.AlertDialogHelper
import alertdialog.AlertListener
import alertdialog.ConfirmDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import views.ViewBindings
import androidx.lifecycle.ViewModelProvider
import app.ui.viewmodel.hiltViewModelFactory
import kotlin.reflect.KClass

abstract class BaseDialogFragment2<VM : BaseViewModel>(viewModelClass: KClass<VM>) :
    DialogFragment(),
    DialogHandler
{
    @JvmField
    var binding: ViewBinding? = null

    fun getBinding() = binding
    // This is lateinit and set in onViewCreated, so calling any dialog method before that throws
    // UninitializedPropertyAccessException.
    private lateinit var dialogManager: AlertDialogHelper
    // The model is stored in this fragment's own viewModelStore, so it lives as long as this
    // fragment and is built by the factory overridden below.
    val viewModel: VM by createViewModelLazy(viewModelClass, { viewModelStore })

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun setupViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A page that a parent fragment's pager holds shows inside the pager, in no window of its own.
        if (parentFragment != null) showsDialog = false
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Between onDestroyView and the next onCreateView, both binding and getBinding are null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialogManager = AlertDialogHelper(requireActivity())
        //Call setup view before init or observeViewModel to guarantee that binding is created
        setupViews()
        initData()
        observeViewModel()
        ViewBindings.applyInsets(binding!!.root)
    }

    final override fun showMessageDialog(
        title: String, message: String,
        titleButton: String, callback: AlertCallback?
    ) = dialogManager.showAlert(title, message, titleButton, callback)

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = hiltViewModelFactory(requireActivity(), this, arguments, super.defaultViewModelProviderFactory)

    /** Fills the views with the screen's data, once they are set up. */
    open fun initData() {}

    open fun observeViewModel() {
        viewModel.apply {
            // The observers are bound to viewLifecycleOwner, so they stop at onDestroyView, which
            // is where binding is cleared.
            loading.observe(viewLifecycleOwner) { loading ->
                if (loading) showDialog()
                else hideDialog()
            }

            error.observe(viewLifecycleOwner) { error ->
                showMessageDialog("Something Went Wrong", "Unfortunately the request failed", "Okay", null)
            }
        }
    }

    fun showConfirmDialog(
        title: String?, message: String?,
        titleButtonPositive: String?,
        titleButtonNegative: String?,
        listener: AlertListener?
    ) {
        val fragment = ConfirmDialogFragment()
        val bundle = Bundle()
        // The confirm dialog reads its texts from these argument keys; a null title or message is
        // stored as null.
        bundle.putString("TITLE_EXTRA", title)
        bundle.putString("MESSAGE_EXTRA", message)
        bundle.putString("TITLE_BUTTON_POSITIVE_EXTRA", titleButtonPositive)
        bundle.putString("TITLE_BUTTON_NEGATIVE_EXTRA", titleButtonNegative)
        fragment.arguments = bundle
        //The listener is set directly instead of going through the bundle
        fragment.listener = listener
        // The confirm dialog goes into the fragment manager of the activity the helper was built
        // with, not into this fragment's child manager.
        val manager = (dialogManager.contextRef?.get() as AppCompatActivity).supportFragmentManager
        fragment.show(manager, AlertDialogFragment::class.java.simpleName)
    }

    fun showDialog() {
        dialogManager.show()
    }

    fun hideDialog() {
        dialogManager.hide()
    }
}
