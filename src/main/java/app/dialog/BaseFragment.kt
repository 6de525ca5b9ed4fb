/*
 * Gives the app's screens a view binding tied to the view's lifetime and a view model built by
 * Hilt. onCreateView inflates the binding through createBinding. onViewCreated then runs
 * setupViews before observeViewModel, and onDestroyView clears the binding.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.ui.viewmodel.BaseActivity
import app.ui.viewmodel.hiltViewModelFactory
import kotlin.reflect.KClass

/**
 * Base of the app's screens shown as fragments of a BaseActivity: subclasses supply the binding
 * and views; loading and errors show through the host activity.
 */
abstract class BaseFragment<B : ViewBinding, VM : BaseViewModel>(viewModelClass: KClass<VM>) : Fragment() {
    /**
     * The binding while the view exists, null outside that span.
     */
    @JvmField
    var viewBinding: B? = null

    val findBinding: B?
        get() = viewBinding

    /**
     * Created on first access from this fragment's own store, through the Hilt factory below.
     */
    val viewModel: VM by createViewModelLazy(viewModelClass, { viewModelStore })

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    abstract fun setupViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = createBinding(inflater, container)
        return viewBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view tree from outliving its view while the
        // fragment waits on the back stack.
        viewBinding = null
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = hiltViewModelFactory(requireActivity(), this, arguments, super.defaultViewModelProviderFactory)

    open fun observeViewModel() {
        val host = requireActivity() as BaseActivity<*, *>
        // Observed with the view's lifecycle, so updates stop once the view is destroyed; the host
        // must be a BaseActivity or the cast throws.
        viewModel.loading.observe(viewLifecycleOwner, ToggleObserver(host, 0))
        viewModel.error.observe(viewLifecycleOwner, ToggleObserver(host, 1))
    }
}
