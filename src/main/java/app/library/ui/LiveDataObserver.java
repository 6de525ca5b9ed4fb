/*
 * Routes LiveData emissions to one of several fragments; kind, fixed at construction, picks both
 * the cast applied to the stored fragment and how the emitted value is read. Kinds 0 and 1 refresh
 * library lists: they end the pull-to-refresh, split libraries by unlock state for
 * non-subscribers, feed the adapters and show or hide the free section, and kind 0 also opens a
 * library named in the launching intent. Kinds 2 and 3 start a coroutine and show a purchase
 * dialog, kind 4 shows a deletion dialog, kind 5 picks a library view fragment, and any other kind
 * starts a GrassVideoLoader.
 */
package app.library.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.elralor.FYB.R;
import com.elralor.fyb.model.entity.Library;
import com.elralor.fyb.ui.MainViewModel;
import com.google.gson.Gson;

import app.court.page.GrassVideoLoader;
import app.court.page.PageRuleTheNetFragment;

import app.media.MediaUtils;

import app.binding.LibraryGridBinding;
import app.binding.LibraryListBinding;

import app.library.LibraryListFragment;
import app.offer.ui.EmitUnitLambdaKt;
import app.offer.ui.OfferFragment;
import app.paymentplan.PaymentPlanFragment3;
import app.paymentplan.WaitForStateCoroutineKt;
import app.settings2.SettingFragment;
import app.viewlibrary.ViewLibraryFragment;
import app.viewlibrary.ViewLibraryFragment2;
import kotlin.jvm.internal.Intrinsics;

import ui.library.LibraryImageFragment;

import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBinding;


import app.alerts.DialogHelper;

import action.DialogAction;

import booleans.BooleanUtils;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Observer shared by several fragments; {@code kind} selects which fragment's handler runs.
 */
public final class LiveDataObserver implements Observer {
    /**
     * Values 0 to 5 each have a branch in onChanged; every other value, negative ones included,
     * takes the default branch and expects a PageRuleTheNetFragment.
     */
    public final int kind;
    /**
     * Stored as the base type and cast inside each branch, so a fragment that does not match its
     * kind fails with ClassCastException on the first emission, not at construction.
     */
    public final Fragment fragment;

    /**
     * How value is read depends on kind: a List of Library for 0 and 1, a Boolean for 4, a List
     * for the default branch, while kinds 2, 3 and 5 do not read it.
     */
    @Override
    public final void onChanged(Object value) {
        int current = kind;
        switch (current) {
            case 0: {
                LibraryGridFragment gridFragment = (LibraryGridFragment) fragment;
                List libraries = (List) value;
                // Throws at once if the stored fragment is null, before any view is touched.
                Intrinsics.checkNotNullParameter(gridFragment, "this$0");
                ViewBinding viewBinding = gridFragment.binding;
                // binding must be non-null here and at every later step of this branch; a null
                // binding throws instead of skipping the update.
                Intrinsics.checkNotNull(viewBinding);
                ((LibraryGridBinding) viewBinding).swipeRefresh.setRefreshing(false);
                // Every emission ends a pending pull-to-refresh before the deep-link lookup,
                // whatever the list holds.
                Activity activity = gridFragment.getActivity();
                if (activity != null) {
                    Intent intent = activity.getIntent();
                    if (intent != null) {
                        // The lookup runs only when the activity, its intent and the
                        // ktext_extra_args bundle are all present; any missing piece skips
                        // straight to the adapter update.
                        BaseBundle bundleExtra = intent.getBundleExtra("ktext_extra_args");
                        if (bundleExtra != null) {
                            // A missing EXTRA_SLUG yields null, and areEqual then matches the
                            // first library whose slug is also null.
                            String string = bundleExtra.getString("EXTRA_SLUG");
                            // Searches the view model's current libraryLiveData value rather than
                            // the emitted libraries; a null value means no match.
                            Iterable iterable = (List) gridFragment.getActivityViewModel().libraryLiveData.getValue();
                            Library match;
                            if (iterable != null) {
                                Iterator iterator = iterable.iterator();
                                // Linear search for the first library whose slug equals the extra,
                                // falling to null when the iterator is exhausted; with slugs [a,
                                // b, b] and extra b it stops at index 1.
                                while (true) {
                                    Object element;
                                    if (iterator.hasNext()) {
                                        element = iterator.next();
                                        if (!Intrinsics.areEqual(((Library) element).getSlug(), string)) {
                                            continue;
                                        }
                                    } else {
                                        element = null;
                                    }
                                    match = (Library) element;
                                    break;
                                }
                            } else {
                                match = null;
                            }
                            // Without a match the intent is kept, so each later emission repeats
                            // the lookup.
                            if (match != null) {
                                // Deep copy through JSON so the shared entry is not modified
                                Gson gson = new Gson();
                                String json = gson.toJson(match);
                                Intrinsics.checkNotNullExpressionValue(json, "toJson(obj)");
                                Library copy = (Library) gson.fromJson(json, new LibraryTypeToken().getType());
                                // Only the copy is marked and given share data; EXTRA_WP_ID and
                                // EXTRA_I read as 0 when the bundle lacks them.
                                copy.markShared();
                                copy.setWpIDShare(bundleExtra.getInt("EXTRA_WP_ID"));
                                copy.setShareIndex(bundleExtra.getInt("EXTRA_I"));
                                gridFragment.openLibrary(copy);
                                // Swapping in an empty Intent removes the bundle, so later
                                // emissions do not reopen the same shared library.
                                Activity resetActivity = gridFragment.getActivity();
                                if (resetActivity != null) {
                                    resetActivity.setIntent(new Intent());
                                }
                            }
                        }
                    }
                }
                // Subscribers get the whole list in libraryAdapter; everyone else gets it split by
                // isUnlocked across two adapters.
                if (gridFragment.getActivityViewModel().isSubscribed()) {
                    ListAdapter libraryAdapter = gridFragment.libraryAdapter;
                    if (libraryAdapter != null) {
                        libraryAdapter.submitList(libraries);
                    }
                } else {
                    // Throws if the emitted list is null, whereas the subscribed branch above
                    // hands it straight to submitList.
                    Intrinsics.checkNotNullExpressionValue(libraries, "it");
                    // Two passes over the same list, each keeping input order: unlock flags [true,
                    // false, true] give the free list the 1st and 3rd libraries and the locked
                    // list the 2nd.
                    ArrayList unlockedList = new ArrayList();
                    Iterator iterator = libraries.iterator();
                    while (iterator.hasNext()) {
                        Object element;
                        Object elementCopy = element = iterator.next();
                        if (BooleanUtils.isTrue(((Library) element).isUnlocked())) {
                            unlockedList.add(elementCopy);
                        }
                    }
                    ArrayList lockedList = new ArrayList();
                    Iterator lockedIterator = libraries.iterator();
                    while (lockedIterator.hasNext()) {
                        Object element;
                        Object elementCopy = element = lockedIterator.next();
                        if (BooleanUtils.isFalse(((Library) element).isUnlocked())) {
                            lockedList.add(elementCopy);
                        }
                    }
                    // Either adapter may be null, in which case its half of the split is dropped
                    // for this emission.
                    ListAdapter freeAdapter = gridFragment.freeAdapter;
                    if (freeAdapter != null) {
                        freeAdapter.submitList(unlockedList);
                    }
                    ListAdapter libraryAdapter = gridFragment.libraryAdapter;
                    if (libraryAdapter != null) {
                        libraryAdapter.submitList(lockedList);
                    }
                }
                // Free section visibility comes from freeAdapter's item count, read after the
                // submits; a null adapter counts as empty. For subscribers nothing was submitted
                // to it above, so the count reflects its earlier contents.
                ListAdapter freeAdapter = gridFragment.freeAdapter;
                if (BooleanUtils.isTrue(freeAdapter == null ? null : Boolean.valueOf(!(freeAdapter.getItemCount() == 0)))) {
                    ViewBinding freeListBinding = gridFragment.binding;
                    Intrinsics.checkNotNull(freeListBinding);
                    View rvFreeLibrary = ((LibraryGridBinding) freeListBinding).rvFreeLibrary;
                    Intrinsics.checkNotNullExpressionValue(rvFreeLibrary, "viewBinding.rvFreeLibrary");
                    rvFreeLibrary.setVisibility(View.VISIBLE);
                    ViewBinding freeHeadingBinding = gridFragment.binding;
                    Intrinsics.checkNotNull(freeHeadingBinding);
                    View tvFreeProgram = ((LibraryGridBinding) freeHeadingBinding).tvFreeProgram;
                    Intrinsics.checkNotNullExpressionValue(tvFreeProgram, "viewBinding.tvFreeProgram");
                    tvFreeProgram.setVisibility(View.VISIBLE);
                    ViewBinding freeDividerBinding = gridFragment.binding;
                    Intrinsics.checkNotNull(freeDividerBinding);
                    View viewFree = ((LibraryGridBinding) freeDividerBinding).viewFree;
                    Intrinsics.checkNotNullExpressionValue(viewFree, "viewBinding.viewFree");
                    viewFree.setVisibility(View.VISIBLE);
                    // Only the visible branch sets the tvFullLibrary heading; hiding the free
                    // views leaves its text as it was.
                    ViewBinding headingBinding = gridFragment.binding;
                    Intrinsics.checkNotNull(headingBinding);
                    ((LibraryGridBinding) headingBinding).tvFullLibrary.setText(R.string.full_library);
                } else {
                    // GONE rather than INVISIBLE, so the free list, heading and divider take no
                    // layout space when hidden.
                    ViewBinding freeListBinding = gridFragment.binding;
                    Intrinsics.checkNotNull(freeListBinding);
                    View rvFreeLibrary = ((LibraryGridBinding) freeListBinding).rvFreeLibrary;
                    Intrinsics.checkNotNullExpressionValue(rvFreeLibrary, "viewBinding.rvFreeLibrary");
                    rvFreeLibrary.setVisibility(View.GONE);
                    ViewBinding freeHeadingBinding = gridFragment.binding;
                    Intrinsics.checkNotNull(freeHeadingBinding);
                    View tvFreeProgram = ((LibraryGridBinding) freeHeadingBinding).tvFreeProgram;
                    Intrinsics.checkNotNullExpressionValue(tvFreeProgram, "viewBinding.tvFreeProgram");
                    tvFreeProgram.setVisibility(View.GONE);
                    ViewBinding freeDividerBinding = gridFragment.binding;
                    Intrinsics.checkNotNull(freeDividerBinding);
                    View viewFree = ((LibraryGridBinding) freeDividerBinding).viewFree;
                    Intrinsics.checkNotNullExpressionValue(viewFree, "viewBinding.viewFree");
                    viewFree.setVisibility(View.GONE);
                }
                return;
            }
            case 1: {
                // Same flow as kind 0 minus the deep-link lookup, with freeLibraryAdapter as the
                // free list and LibraryListBinding as the view type.
                LibraryListFragment listFragment = (LibraryListFragment) fragment;
                List libraries = (List) value;
                Intrinsics.checkNotNullParameter(listFragment, "this$0");
                ViewBinding viewBinding = listFragment.binding;
                Intrinsics.checkNotNull(viewBinding);
                ((LibraryListBinding) viewBinding).swipeRefresh.setRefreshing(false);
                if (listFragment.getActivityViewModel().isSubscribed()) {
                    ListAdapter libraryAdapter = listFragment.libraryAdapter;
                    if (libraryAdapter != null) {
                        libraryAdapter.submitList(libraries);
                    }
                } else {
                    Intrinsics.checkNotNullExpressionValue(libraries, "it");
                    ArrayList unlockedList = new ArrayList();
                    Iterator iterator = libraries.iterator();
                    while (iterator.hasNext()) {
                        Object element;
                        Object elementCopy = element = iterator.next();
                        if (BooleanUtils.isTrue(((Library) element).isUnlocked())) {
                            unlockedList.add(elementCopy);
                        }
                    }
                    ArrayList lockedList = new ArrayList();
                    Iterator lockedIterator = libraries.iterator();
                    while (lockedIterator.hasNext()) {
                        Object element;
                        Object elementCopy = element = lockedIterator.next();
                        if (BooleanUtils.isFalse(((Library) element).isUnlocked())) {
                            lockedList.add(elementCopy);
                        }
                    }
                    ListAdapter freeAdapter = listFragment.freeLibraryAdapter;
                    if (freeAdapter != null) {
                        freeAdapter.submitList(unlockedList);
                    }
                    ListAdapter libraryAdapter = listFragment.libraryAdapter;
                    if (libraryAdapter != null) {
                        libraryAdapter.submitList(lockedList);
                    }
                }
                // Same count rule as kind 0: a non-empty freeLibraryAdapter shows the three free
                // views, a null or empty one hides them.
                ListAdapter freeAdapter = listFragment.freeLibraryAdapter;
                if (BooleanUtils.isTrue(freeAdapter != null ? Boolean.valueOf(!(freeAdapter.getItemCount() == 0)) : null)) {
                    ViewBinding freeListBinding = listFragment.binding;
                    Intrinsics.checkNotNull(freeListBinding);
                    View rvFreeLibrary = ((LibraryListBinding) freeListBinding).rvFreeLibrary;
                    Intrinsics.checkNotNullExpressionValue(rvFreeLibrary, "viewBinding.rvFreeLibrary");
                    rvFreeLibrary.setVisibility(View.VISIBLE);
                    ViewBinding freeHeadingBinding = listFragment.binding;
                    Intrinsics.checkNotNull(freeHeadingBinding);
                    View tvFreeProgram = ((LibraryListBinding) freeHeadingBinding).tvFreeProgram;
                    Intrinsics.checkNotNullExpressionValue(tvFreeProgram, "viewBinding.tvFreeProgram");
                    tvFreeProgram.setVisibility(View.VISIBLE);
                    ViewBinding freeDividerBinding = listFragment.binding;
                    Intrinsics.checkNotNull(freeDividerBinding);
                    View viewFree = ((LibraryListBinding) freeDividerBinding).viewFree;
                    Intrinsics.checkNotNullExpressionValue(viewFree, "viewBinding.viewFree");
                    viewFree.setVisibility(View.VISIBLE);
                    ViewBinding headingBinding = listFragment.binding;
                    Intrinsics.checkNotNull(headingBinding);
                    ((LibraryListBinding) headingBinding).tvFullLibrary.setText(R.string.full_library);
                } else {
                    ViewBinding freeListBinding = listFragment.binding;
                    Intrinsics.checkNotNull(freeListBinding);
                    View rvFreeLibrary = ((LibraryListBinding) freeListBinding).rvFreeLibrary;
                    Intrinsics.checkNotNullExpressionValue(rvFreeLibrary, "viewBinding.rvFreeLibrary");
                    rvFreeLibrary.setVisibility(View.GONE);
                    ViewBinding freeHeadingBinding = listFragment.binding;
                    Intrinsics.checkNotNull(freeHeadingBinding);
                    View tvFreeProgram = ((LibraryListBinding) freeHeadingBinding).tvFreeProgram;
                    Intrinsics.checkNotNullExpressionValue(tvFreeProgram, "viewBinding.tvFreeProgram");
                    tvFreeProgram.setVisibility(View.GONE);
                    ViewBinding freeDividerBinding = listFragment.binding;
                    Intrinsics.checkNotNull(freeDividerBinding);
                    View viewFree = ((LibraryListBinding) freeDividerBinding).viewFree;
                    Intrinsics.checkNotNullExpressionValue(viewFree, "viewBinding.viewFree");
                    viewFree.setVisibility(View.GONE);
                }
                // Runs after either branch, so the llFreeProgram container is shown on every
                // emission while its inner views follow the count check above.
                ViewBinding freeSectionBinding = listFragment.binding;
                Intrinsics.checkNotNull(freeSectionBinding);
                View llFreeProgram = ((LibraryListBinding) freeSectionBinding).llFreeProgram;
                Intrinsics.checkNotNullExpressionValue(llFreeProgram, "viewBinding.llFreeProgram");
                llFreeProgram.setVisibility(View.VISIBLE);
                return;
            }
            case 2: {
                OfferFragment offerFragment = (OfferFragment) fragment;
                Intrinsics.checkNotNullParameter(offerFragment, "this$0");
                // The coroutine is launched in the fragment's lifecycle scope with default context
                // and start, and the dialog below is shown straight away without waiting for it.
                BuildersKt.launch(MediaUtils.getLifecycleScope(offerFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> EmitUnitLambdaKt.emitUnitLambda(offerFragment, continuation));
                // Shared purchase text; kind 3 shows the same strings and differs only in the
                // coroutine body and the DialogAction's second argument.
                DialogHelper.showDialog(offerFragment, "You're all set.", "Your purchase was successful.", null, new DialogAction(offerFragment, 2), 4, null);
                return;
            }
            case 3: {
                PaymentPlanFragment3 paymentFragment = (PaymentPlanFragment3) fragment;
                Intrinsics.checkNotNullParameter(paymentFragment, "this$0");
                // Mirrors kind 2 with WaitForStateCoroutineKt as the coroutine body.
                BuildersKt.launch(MediaUtils.getLifecycleScope(paymentFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> WaitForStateCoroutineKt.waitForStateCoroutine(paymentFragment, continuation));
                DialogHelper.showDialog(paymentFragment, "You're all set.", "Your purchase was successful.", null, new DialogAction(paymentFragment, 5), 4, null);
                return;
            }
            case 4: {
                SettingFragment settingFragment = (SettingFragment) fragment;
                Boolean flag = (Boolean) value;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                // Unlike the purchase branches, the message comes from string resources, so it
                // follows the app's locale.
                String message = settingFragment.getString(R.string.deletion_complete);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.deletion_complete)");
                DialogHelper.showDialog(settingFragment, message, null, null, new DialogAction(settingFragment, 6), 6, null);
                return;
            }
            case 5: {
                LibraryImageFragment imageFragment = (LibraryImageFragment) fragment;
                Intrinsics.checkNotNullParameter(imageFragment, "this$0");
                MainViewModel model = imageFragment.getActivityViewModel();
                // Prefers the view model's in-memory current library and falls back to the one
                // kept by the shared-preferences repository.
                Library currentOrSavedLibrary = model.getCurrentLibrary();
                if (currentOrSavedLibrary == null) {
                    currentOrSavedLibrary = model.getSharedPrefsRepository().getCurrentLibrary();
                }
                // A poster library opens ViewLibraryFragment2, otherwise ViewLibraryFragment; a
                // fragment with no activity navigates nowhere.
                if (BooleanUtils.isTrue(currentOrSavedLibrary != null ? Boolean.valueOf(currentOrSavedLibrary.isPoster()) : null)) {
                    androidx.fragment.app.FragmentActivity activity = imageFragment.getActivity();
                    if (activity != null) {
                        AppUtils.replaceFragment(activity, new ViewLibraryFragment2(), 0, 28);
                    }
                } else {
                    androidx.fragment.app.FragmentActivity activity = imageFragment.getActivity();
                    if (activity != null) {
                        AppUtils.replaceFragment(activity, new ViewLibraryFragment(), 0, 28);
                    }
                }
                return;
            }
            default: {
                // The default branch covers every kind above 5 and below 0.
                PageRuleTheNetFragment pageRuleFragment = (PageRuleTheNetFragment) fragment;
                List pages = (List) value;
                Intrinsics.checkNotNullParameter(pageRuleFragment, "this$0");
                // launchWhenStarted runs the loader only while the fragment's lifecycle is at
                // least STARTED, so pages emitted while it is stopped wait until it starts again.
                MediaUtils.getLifecycleScope(pageRuleFragment).launchWhenStarted(new GrassVideoLoader(pageRuleFragment, pages, null));
                return;
            }
        }
    }

    /**
     * Does no checking; the match between fragment type and kind is only tested when onChanged
     * casts.
     */
    public LiveDataObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
