/*
 * Shows two lists of libraries, one fed by libraryAdapter and one by freeLibraryAdapter, inside a
 * swipe-to-refresh layout, and sends a tapped library to the screen it needs. The fragment wires
 * its own Hilt component: attaching builds a context wrapper and the component once, and both
 * getContext and the layout inflater hand out that wrapper. createBinding, setupViews and
 * observeViewModel override BaseFragment hooks. setupViews needs the binding field, so it only
 * works between onCreateView, which sets the field, and onDestroyView, which clears it. The lists
 * are fed from the activity-scoped MainViewModel.
 */
package app.library

import ui.library.LibraryImageFragment
import app.viewlibrary.ViewLibraryFragment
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog.BaseFragment
import app.preview.LibraryDetailFragment
import app.preview.SubscriptionFragment
import com.elralor.FYB.R
import com.elralor.fyb.base.EmptyViewModel
import com.elralor.fyb.model.entity.Library
import com.elralor.fyb.ui.MainViewModel
import app.util.BooleanUtils
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import refresh.RefreshListener
import androidx.viewbinding.ViewBindings
import app.media.MediaUtils.getLifecycleScope
import app.binding.LibraryListBinding
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import app.library.ui.LibraryAdapter
import app.library.ui.LiveDataObserver
import app.ui.viewmodel.hiltViewModelFactory
import app.navigation.AppUtils
import java.util.Objects

class LibraryListFragment : BaseFragment<ViewBinding, EmptyViewModel>(EmptyViewModel::class), GeneratedComponentManager<Any> {
    /**
     * Context wrapper handed out by getContext. initializeComponentContext builds it once, and a
     * later onAttach checks it against the new activity.
     */
    var componentContext: ViewComponentManager.FragmentContextWrapper? = null
    /**
     * Read from BooleanUtils when the wrapper is built. When true, getContext still returns the
     * wrapper after the base context has gone null.
     */
    var disableGetContextFix = false

    /**
     * Written under componentManagerLock in generatedComponent. It is volatile so the unlocked
     * first null check sees a fully published manager.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    @JvmField
    var libraryAdapter: LibraryAdapter? = null
    @JvmField
    var freeLibraryAdapter: LibraryAdapter? = null
    /** The list binding under the name its observer reads, held while the view exists. */
    @JvmField
    var binding: ViewBinding? = null
    /**
     * Lock object guarding creation of componentManager.
     */
    val componentManagerLock = Any()
    /**
     * Set on the first attach, so the injector lookup in either onAttach overload runs once per
     * instance.
     */
    var injected = false
    /**
     * Scoped to the host activity, so the selection state and the library list are shared with
     * other fragments of that activity.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    fun getActivityViewModel() = mainViewModel

    /**
     * Emits librarySelectedEvent without waiting, then picks a screen. When selectLibrary accepts
     * the slug, a library of type "poster" opens LibraryImageFragment and any other type opens
     * ViewLibraryFragment. Otherwise the library becomes currentLibrary. A non-free library for an
     * unsubscribed user then opens SubscriptionFragment, and every other case opens
     * LibraryDetailFragment. Each screen is shown only while the fragment has an activity.
     */
    fun onLibraryClick(library: Library) {
        // The emit runs in its own coroutine, so the navigation below does not wait for
        // collectors.
        getLifecycleScope(this).launch {
            mainViewModel.librarySelectedEvent.emit(Unit)
        }
        if (mainViewModel.selectLibrary(library.slug)) {
            if (library.type == "poster") {
                activity?.let { AppUtils.showFragment(it, LibraryImageFragment(), 0, 28) }
            } else {
                activity?.let { AppUtils.showFragment(it, ViewLibraryFragment(), 0, 28) }
            }
        } else {
            // Stored before either screen below is shown, so the view model holds the tapped
            // library when that screen opens.
            mainViewModel.currentLibrary = library
            if (!mainViewModel.isSubscribed() && !library.isFree) {
                activity?.let { AppUtils.showFragment(it, SubscriptionFragment(), 0, 28) }
            } else {
                activity?.let {
                    AppUtils.showFragment(it, LibraryDetailFragment.newInstance(), 0, 28)
                }
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // A retained fragment reattached to another activity would keep a wrapper around the old
        // one, so this check fails fast instead. On the first attach componentContext is still
        // null and the check passes.
        check(context == null || FragmentComponentManager.findActivity(context) === activity) {
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        }
        initializeComponentContext()
        if (!injected) {
            injected = true
            // The cast throws ClassCastException if the generated component is not a
            // LibraryListFragmentInjector.
            Objects.requireNonNull(generatedComponent() as LibraryListFragmentInjector)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            Objects.requireNonNull(generatedComponent() as LibraryListFragmentInjector)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated by this fragment get the component wrapper as their context instead of
        // the plain activity context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * Double-checked locking means at most one FragmentComponentManager is created even if several
     * threads call this at once. Once the manager exists, later calls skip the lock.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Before attach or after detach the base context is null. Unless the fix is disabled, null
        // is returned here rather than the wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    /**
     * Copies the base class's binding into the field that setupViews and the observer read.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        super.onCreateView(inflater, container, savedInstanceState).also { binding = findBinding }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept alive. A setupViews call after this
        // point would fail on binding!!.
        binding = null
    }

    /**
     * Looks up each required child in a fixed order and sets id before every lookup, so a missing
     * view is reported by its own name. For example, if rvLibrary is absent, id holds
     * R.id.rvLibrary when the checks fall through. viewLibrary must be present, but it is not
     * stored in the binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_library_list, container, false)
        var id = R.id.llFreeProgram
        val llFreeProgram = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.llFreeProgram)
        if (llFreeProgram != null) {
            id = R.id.rvFreeLibrary
            val rvFreeLibrary = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvFreeLibrary)
            if (rvFreeLibrary != null) {
                id = R.id.rvLibrary
                val rvLibrary = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvLibrary)
                if (rvLibrary != null) {
                    // The layout root must be a SwipeRefreshLayout. It is passed to the binding
                    // twice, as the first and the fifth argument.
                    val swipeRefreshLayout = view as SwipeRefreshLayout
                    id = R.id.tvFreeProgram
                    val tvFreeProgram = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvFreeProgram)
                    if (tvFreeProgram != null) {
                        id = R.id.tvLibrary
                        val tvLibrary = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvLibrary)
                        if (tvLibrary != null) {
                            id = R.id.viewFree
                            val viewFree = ViewBindings.findChildViewById<View>(view, R.id.viewFree)
                            if (viewFree != null) {
                                id = R.id.viewLibrary
                                if (ViewBindings.findChildViewById<View>(view, R.id.viewLibrary) != null) {
                                    return LibraryListBinding(
                                        swipeRefreshLayout, llFreeProgram, rvFreeLibrary, rvLibrary,
                                        swipeRefreshLayout, tvFreeProgram, tvLibrary, viewFree
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message is built from the resource name of
        // that view's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // Needs the view to exist, because binding is null before onCreateView and after
        // onDestroyView.
        val libraryBinding = binding!! as LibraryListBinding
        libraryBinding.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.color_blue),
            ContextCompat.getColor(requireContext(), R.color.color_dark_blue),
            ContextCompat.getColor(requireContext(), R.color.color_footer)
        )
        // Pull-to-refresh is handed to a RefreshListener bound to this fragment.
        libraryBinding.swipeRefreshLayout.setOnRefreshListener(RefreshListener(this, 3))
        val rvLibrary = libraryBinding.rvLibrary
        // Each list gets its own adapter and its own LibraryClickHandler bound to this fragment.
        // The free list below differs only in the handler's second argument.
        libraryAdapter = LibraryAdapter(LibraryClickHandler(this, 0), 1)
        rvLibrary.layoutManager = LinearLayoutManager(requireContext())
        rvLibrary.adapter = libraryAdapter
        val rvFreeLibrary = libraryBinding.rvFreeLibrary
        freeLibraryAdapter = LibraryAdapter(LibraryClickHandler(this, 1), 1)
        rvFreeLibrary.layoutManager = LinearLayoutManager(requireContext())
        rvFreeLibrary.adapter = freeLibraryAdapter
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed, so
        // the observer never runs while binding is null.
        mainViewModel.libraryLiveData.observe(viewLifecycleOwner, LiveDataObserver(this, 1))
    }

    /**
     * Builds the wrapper from the base context only once. Later calls keep the first wrapper,
     * which onAttach then checks against the new activity.
     */
    fun initializeComponentContext() {
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = FragmentComponentManager.createContextWrapper(context, this) as ViewComponentManager.FragmentContextWrapper
            // Read only at the moment the wrapper is built, so later changes to the base context
            // do not update it.
            disableGetContextFix = BooleanUtils.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Puts Hilt's factory over the base factory, so view models requested from this fragment can
     * be injected.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = hiltViewModelFactory(requireActivity(), this, arguments, super.defaultViewModelProviderFactory)

    companion object
}
