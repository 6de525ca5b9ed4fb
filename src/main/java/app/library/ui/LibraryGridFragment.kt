/*
 * Shows two three-column grids of libraries inside a swipe-to-refresh layout, and wires this
 * dialog fragment into Hilt itself rather than through a generated base class. On attach, a
 * context wrapper is built once and the component is fetched once. The same wrapper is then
 * returned from getContext and used for every inflater the fragment hands out. setupViews creates
 * both adapters and gives the main grid its list, and observeViewModel ties LiveDataObserver to
 * the view lifecycle. openLibrary routes a chosen library to one of four screens through the
 * activity-scoped MainViewModel that it shares with those screens.
 */
package app.library.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.LibraryGridBinding
import app.dialog.BaseDialogFragment2
import app.preview.LibraryDetailFragment
import app.ui.viewmodel.hiltViewModelFactory
import app.settings.AppUtils
import ui.library.LibraryImageFragment
import app.viewlibrary.ViewLibraryFragment
import app.viewlibrary.ViewLibraryFragment2
import com.elralor.FYB.R
import com.elralor.fyb.base.EmptyViewModel
import com.elralor.fyb.model.entity.Library
import com.elralor.fyb.ui.MainViewModel
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import refresh.RefreshListener

/**
 * Implementing GeneratedComponentManager lets Hilt reach this fragment's component through
 * generatedComponent().
 */
class LibraryGridFragment : BaseDialogFragment2<EmptyViewModel>(EmptyViewModel::class), GeneratedComponentManager<Any> {

    /**
     * Built once by initContextWrapper and then kept; onAttach(Activity) compares its activity
     * against a new host before going on.
     */
    var contextWrapper: ViewComponentManager.FragmentContextWrapper? = null
    /**
     * Read from the Hilt flag when the wrapper is built; when false, getContext returns null once
     * the fragment's own context is gone.
     */
    var getContextFixDisabled = false

    /**
     * Volatile so the double-checked creation in generatedComponent() publishes a fully built manager.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    /**
     * Null until setupViews runs; holds the adapter of the main grid.
     */
    @JvmField
    var libraryAdapter: LibraryAdapter? = null
    /**
     * Null until setupViews runs; setupViews gives this adapter no list.
     */
    @JvmField
    var freeAdapter: LibraryAdapter? = null
    /**
     * Monitor guarding the one-time creation of componentManager.
     */
    val componentLock = Any()
    /**
     * Makes the component lookup happen once, even though each onAttach overload also runs it.
     */
    var injected = false
    /**
     * Scoped to the host activity, so the selection and currentLibrary set in openLibrary are seen
     * by the fragments it opens.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    fun getActivityViewModel() = mainViewModel

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * A second attach to a different activity fails the check with IllegalStateException, because
     * the wrapper kept from the first attach is tied to the first activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        check(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity
        ) { "onAttach called multiple times with different Context! Hilt Fragments should not be retained." }
        initContextWrapper()
        if (!injected) {
            injected = true
            // The injector has nothing to inject; the cast only checks the component.
            generatedComponent() as LibraryFragmentInjector
        }
    }

    /**
     * This overload does no re-attach check; it only makes sure the wrapper exists and the
     * component has been fetched once.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        if (!injected) {
            injected = true
            generatedComponent() as LibraryFragmentInjector
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Every view this fragment inflates gets a context tied to its Hilt component, not the
        // bare activity context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun generatedComponent(): Any {
        // The outer test skips the lock once the manager exists; the inner test stops two threads
        // that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // The non-null assertion holds because the field is set before the lock is released and is
        // never cleared.
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // When the fix is disabled, the cached wrapper is still returned after the fragment's own
        // context is gone.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    // Binds the layout and reports the first required view that is missing.
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        // The root must be a SwipeRefreshLayout, or the cast further down throws
        // ClassCastException.
        val view = inflater.inflate(R.layout.fragment_library_grid, group, false)
        // missingId is set before each lookup, so if llFreeProgram and rvFreeLibrary exist but
        // rvLibrary does not, the exception names rvLibrary.
        var missingId = R.id.llFreeProgram
        if ((ViewBindings.findChildViewById<View>(view, R.id.llFreeProgram) as LinearLayoutCompat?) != null) {
            missingId = R.id.rvFreeLibrary
            val rvFreeLibrary = ViewBindings.findChildViewById<View>(view, R.id.rvFreeLibrary) as RecyclerView?
            if (rvFreeLibrary != null) {
                missingId = R.id.rvLibrary
                val rvLibrary = ViewBindings.findChildViewById<View>(view, R.id.rvLibrary) as RecyclerView?
                if (rvLibrary != null) {
                    val swipeRefresh = view as SwipeRefreshLayout
                    missingId = R.id.tvFreeProgram
                    val tvFreeProgram = ViewBindings.findChildViewById<View>(view, R.id.tvFreeProgram) as AppCompatTextView?
                    if (tvFreeProgram != null) {
                        missingId = R.id.tvLibrary
                        val tvLibrary = ViewBindings.findChildViewById<View>(view, R.id.tvLibrary) as AppCompatTextView?
                        if (tvLibrary != null) {
                            missingId = R.id.viewFree
                            val viewFree = ViewBindings.findChildViewById<View>(view, R.id.viewFree)
                            if (viewFree != null) {
                                missingId = R.id.viewLibrary
                                // viewLibrary must exist for the bind to succeed, yet it is not
                                // stored in the binding.
                                if (ViewBindings.findChildViewById<View>(view, R.id.viewLibrary) != null) {
                                    // The root is passed twice, once as the binding root and once
                                    // as its swipeRefresh view.
                                    return LibraryGridBinding(
                                        swipeRefresh, rvFreeLibrary, rvLibrary, swipeRefresh,
                                        tvFreeProgram, tvLibrary, viewFree
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // Throws NullPointerException if the binding has not been stored before setupViews runs.
        val gridBinding = binding!! as LibraryGridBinding
        gridBinding.swipeRefresh.apply {
            // The refresh spinner cycles through these three colors in order.
            setColorSchemeColors(
                ContextCompat.getColor(requireContext(), R.color.color_blue),
                ContextCompat.getColor(requireContext(), R.color.color_dark_blue),
                ContextCompat.getColor(requireContext(), R.color.color_footer)
            )
            setOnRefreshListener(RefreshListener(this@LibraryGridFragment, 2))
        }
        gridBinding.rvLibrary.apply {
            // The two grids' callbacks differ only in the int they are built with: 0 here and 1
            // for the free grid.
            libraryAdapter = LibraryAdapter(LibraryCallback(this@LibraryGridFragment, 0), DEFAULT_INDEX)
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = libraryAdapter
        }
        // The cast is unchecked; only the main grid is given a list in this method.
        libraryAdapter?.submitList(Registry.entries as List<Any>)
        gridBinding.rvFreeLibrary.apply {
            freeAdapter = LibraryAdapter(LibraryCallback(this@LibraryGridFragment, 1), DEFAULT_INDEX)
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = freeAdapter
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Binding to viewLifecycleOwner detaches the observer when the view is destroyed, not when
        // the fragment is.
        mainViewModel.libraryLiveData.observe(viewLifecycleOwner, LiveDataObserver(this, 0))
    }

    fun openLibrary(library: Library) {
        // The emission is launched and not awaited, so the routing below does not wait for it.
        lifecycleScope.launch {
            mainViewModel.restoreFlow.emit(Unit)
        }
        // If selectLibrary accepts the slug, a "poster" library opens ViewLibraryFragment2 and any
        // other type opens ViewLibraryFragment; otherwise the library becomes current. Example: a
        // user who is not subscribed choosing a locked library gets LibraryDetailFragment.
        if (mainViewModel.selectLibrary(library.slug)) {
            if (library.type == "poster") {
                // When the fragment has no activity, nothing is added.
                activity?.apply {
                    AppUtils.addFragment(this, ViewLibraryFragment2.newInstance())
                }
            } else {
                activity?.apply {
                    AppUtils.addFragment(this, ViewLibraryFragment.newInstance())
                }
            }
        } else {
            // Set before the detail or image screen is added, because
            // LibraryDetailFragment.setupViews reads currentLibrary from the shared model.
            mainViewModel.currentLibrary = library
            if (!mainViewModel.isSubscribed && !library.unlocked) {
                activity?.apply {
                    AppUtils.addFragment(this, LibraryDetailFragment.newInstance())
                }
            } else {
                activity?.apply {
                    AppUtils.addFragment(this, LibraryImageFragment())
                }
            }
        }
    }

    /**
     * Idempotent: the wrapper and the flag are taken only on the first call that finds the wrapper
     * null.
     */
    fun initContextWrapper() {
        if (contextWrapper == null) {
            // super.getContext() is used because the overridden getContext calls back into this
            // method.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this) as ViewComponentManager.FragmentContextWrapper
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Wraps the default factory so view models for this fragment are built by Hilt, with the
     * fragment's arguments as default arguments.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = hiltViewModelFactory(requireActivity(), this, arguments, super.defaultViewModelProviderFactory)
}
