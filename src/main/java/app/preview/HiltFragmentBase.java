/*
 * Gives a single fragment base class the Hilt plumbing for several screens, with the constructor's
 * variant number choosing the screen. On attach, ensureComponentManager wraps the host context in
 * a FragmentContextWrapper once. injectOnce then fetches the generated component through
 * getComponentManager, which creates one FragmentComponentManager under double-checked locking on
 * componentLock. It casts that component and this fragment to the types for the variant.
 * getContext and onGetLayoutInflater hand out fragment-scoped wrapped contexts instead of the raw
 * host context. The shared state (component, componentManager, disableGetContext, injected) is
 * each set once per instance and never cleared, so reattaching reuses what the first attach built.
 */
package app.preview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.chapters.ChapterListComponent;
import app.chapters.ChapterListFragment;
import app.checks.Checks;
import app.court.page.PageAudioComponent;
import app.court.page.PageAudioFragment;
import app.court.page.PageComponent;
import app.court.page.PageFragment;
import app.court.page.PagePosterComponent;
import app.court.page.PagePosterFragment;
import app.court.page.PageRuleTheNetComponent;
import app.court.page.PageRuleTheNetFragment;
import app.di.ActivityComponentImpl;
import app.dialog.BaseDialogFragment2;
import app.dialog.BaseViewModel;
import app.offer.ui.OfferComponent;
import app.offer.ui.OfferFragment;
import app.player.VideoPlayerComponent;
import app.player.VideoPlayerFragment;
import app.repository.SessionStore;
import app.settings.ViewModelFactoryWrapper;
import app.ui.popup.PopupComponent;
import app.ui.popup.PopupFragment;
import app.util.BooleanUtils;
import app.viewlibrary.ViewLibraryComponent;
import app.viewlibrary.ViewLibraryFragment;
import app.viewlibrary.ViewLibrary2Component;
import app.viewlibrary.ViewLibraryFragment2;

import com.google.gson.Gson;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Objects;

import kotlin.reflect.KClass;

import ui.library.LibraryImageComponent;
import ui.library.LibraryImageFragment;

/**
 * Hilt fragment base shared by several screens; {@code variant} tells which screen this
 * instance is and so which injection branch runs.
 */
public abstract class HiltFragmentBase<B extends ViewBinding, VM extends BaseViewModel> extends BaseDialogFragment2<VM>
        implements GeneratedComponentManager<Object> {

    /**
     * Holds the one manager per instance. It is volatile so the unlocked null check in the lazy
     * getters sees a fully built object once another thread has written it under componentLock.
     */
    public volatile FragmentComponentManager component;
    /**
     * Monitor every lazy getter synchronizes on, so two threads that both see a null component
     * cannot each build a manager and overwrite the other's.
     */
    public final Object componentLock = new Object();
    /**
     * Becomes true on the first injectOnce call and never goes back to false, so a second
     * onAttach, or the second of the two onAttach overloads, skips injection.
     */
    public boolean injected = false;

    /**
     * Chooses the branch in every switch below. Values 0 to 10 have their own cases everywhere, 11
     * has a case only in generatedComponent, getComponentManager and
     * getDefaultViewModelProviderFactory, and any other value takes the default. For example,
     * variant 11 falls to default in injectOnce and so takes the video player path.
     */
    public final int variant;

    /**
     * The view-model class goes straight to the base class. The variant is final, so one instance
     * keeps the same branch for its whole life.
     */
    public HiltFragmentBase(KClass<VM> viewModelClass, int variant) {
        super(viewModelClass);
        this.variant = variant;

        injected = false;
    }

    /**
     * The screen's binding as its own type; valid between onCreateView and onDestroyView.
     */
    @SuppressWarnings("unchecked")
    public final B getViewBinding() {
        // Because of erasure the cast is not checked here. A binding of the wrong type only fails
        // with ClassCastException where the caller uses it as B.
        return (B) getBinding();
    }

    /**
     * A context wrapper, not a FragmentComponentManager. It is built lazily by
     * ensureComponentManager, returned by getContext and compared against the activity in
     * onAttach(Activity).
     */
    public FragmentContextWrapper componentManager;

    /**
     * Read by getContext: when true, getContext keeps going and returns the wrapper even after the
     * raw host context has become null.
     */
    public boolean disableGetContext;

    /**
     * Every case builds a new manager bound to this fragment. It is only called inside a
     * synchronized block on componentLock after a second null check, so each instance creates at
     * most one.
     */
    public final FragmentComponentManager createComponentManager() {
        switch (variant) {
            case 0:
                return new FragmentComponentManager(this);
            case 1:
                return new FragmentComponentManager(this);
            case 2:
                return new FragmentComponentManager(this);
            case 3:
                return new FragmentComponentManager(this);
            case 4:
                return new FragmentComponentManager(this);
            case 5:
                return new FragmentComponentManager(this);
            case 6:
                return new FragmentComponentManager(this);
            case 7:
                return new FragmentComponentManager(this);
            case 8:
                return new FragmentComponentManager(this);
            case 9:
                return new FragmentComponentManager(this);
            case 10:
                return new FragmentComponentManager(this);
            default:
                return new FragmentComponentManager(this);
        }
    }

    /**
     * Every case does the same thing: on the first call it builds the wrapper and captures
     * disableGetContext, and later calls return without effect. It reads super.getContext() rather
     * than this.getContext(), because the override below calls back into this method and would
     * recurse.
     */
    public final void ensureComponentManager() {
        switch (variant) {
            case 0:
                if (componentManager == null) {
                    // The wrapper is built from the raw context at the time of the first call and
                    // is never rebuilt, so a later attach to another activity still sees the first
                    // activity's wrapper. onAttach(Activity) checks for exactly that case.
                    componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    // Computed from the same raw context in the same step as the wrapper, so the
                    // flag and the wrapper are always set together.
                    disableGetContext = BooleanUtils.isContextFixDisabled(super.getContext());
                }

                break;

            case 1:
                if (componentManager == null) {
                    componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    disableGetContext = BooleanUtils.isContextFixDisabled(super.getContext());
                }
                // Variants 1 to 10 and the default repeat variant 0's lazy build unchanged, so the
                // variant number has no effect on this method's result.
                break;
            case 2:
                if (componentManager == null) {
                    componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    disableGetContext = BooleanUtils.isContextFixDisabled(super.getContext());
                }

                break;
            case 3:
                if (componentManager == null) {
                    componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    disableGetContext = BooleanUtils.isContextFixDisabled(super.getContext());
                }

                break;
            case 4:
                if (componentManager == null) {
                    componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    disableGetContext = BooleanUtils.isContextFixDisabled(super.getContext());
                }

                break;
            case 5:
                if (componentManager == null) {
                    componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    disableGetContext = BooleanUtils.isContextFixDisabled(super.getContext());
                }

                break;
            case 6:
                if (componentManager == null) {
                    componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    disableGetContext = BooleanUtils.isContextFixDisabled(super.getContext());
                }

                break;
            case 7:
                if (componentManager == null) {
                    componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    disableGetContext = BooleanUtils.isContextFixDisabled(super.getContext());
                }

                break;
            case 8:
                if (componentManager == null) {
                    componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    disableGetContext = BooleanUtils.isContextFixDisabled(super.getContext());
                }

                break;
            case 9:
                if (componentManager == null) {
                    componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    disableGetContext = BooleanUtils.isContextFixDisabled(super.getContext());
                }

                break;
            case 10:
                if (componentManager == null) {
                    componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    disableGetContext = BooleanUtils.isContextFixDisabled(super.getContext());
                }

                break;
            default:
                if (componentManager == null) {
                    componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    disableGetContext = BooleanUtils.isContextFixDisabled(super.getContext());
                }
                break;
        }
    }

    /**
     * Each case casts the generated component and this fragment to the pair for the variant. A
     * subclass built with the wrong variant fails here with ClassCastException during attach.
     */
    public final void injectOnce() {
        if (!injected) {
            // The flag is set before the switch, so if a cast below throws, a later attach will
            // not retry injection.
            injected = true;
            switch (variant) {
                case 0:
                    // generatedComponent goes through getComponentManager, so the first call here
                    // also creates the FragmentComponentManager.
                    final LibraryDetailComponent librarydetailcomponent
                            = (LibraryDetailComponent) generatedComponent();
                    // Binding the cast to a local makes the runtime check this fragment really is
                    // the variant-0 subclass; only the component is used afterwards.
                    final LibraryDetailFragment
                            librarydetailfragment =
                            ((LibraryDetailFragment) this);
                    // Fails with NullPointerException if the manager produced no component, after
                    // the casts have already passed.
                    Objects.requireNonNull(librarydetailcomponent);
                    break;
                case 1:
                    final OfferComponent offercomponent
                            = (OfferComponent) generatedComponent();
                    final OfferFragment
                            offerfragment =
                            ((OfferFragment) this);
                    Objects.requireNonNull(offercomponent);
                    // Variant 1 pairs OfferFragment with OfferComponent; variant 2 below pairs
                    // PopupFragment with PopupComponent, both checked the same way.
                    break;
                case 2:
                    final PopupComponent popupcomponent =
                            (PopupComponent) generatedComponent();
                    final PopupFragment
                            popupfragment =
                            ((PopupFragment) this);
                    Objects.requireNonNull(popupcomponent);
                    break;
                case 3:
                    final ViewLibraryComponent viewlibrarycomponent
                            = (ViewLibraryComponent) generatedComponent();
                    final ViewLibraryFragment
                            viewlibraryfragment =
                            ((ViewLibraryFragment) this);
                    // The cast to ActivityComponentImpl gives access to singletonComponent. Any
                    // other component implementation throws ClassCastException here.
                    ActivityComponentImpl viewLibraryComponent = (ActivityComponentImpl) viewlibrarycomponent;
                    // get() is called on the singleton component's gsonProvider, and its result is
                    // cast to Gson; a provider yielding another type throws ClassCastException
                    // here.
                    Gson resolvedGson = (Gson) viewLibraryComponent.singletonComponent.gsonProvider.get();
                    break;
                case 4:
                    final ViewLibrary2Component viewlibrary2component
                            = (ViewLibrary2Component) generatedComponent();
                    final ViewLibraryFragment2
                            viewlibraryfragment2 =
                            ((ViewLibraryFragment2) this);
                    // Variants 4 to 10 repeat the cast-and-check pattern with their own fragment
                    // and component types and write nothing into the fragment.
                    Objects.requireNonNull(viewlibrary2component);
                    break;
                case 5:
                    final ChapterListComponent chapterlistcomponent
                            = (ChapterListComponent) generatedComponent();
                    final ChapterListFragment
                            chapterlistfragment =
                            ((ChapterListFragment) this);
                    Objects.requireNonNull(chapterlistcomponent);
                    break;
                case 6:
                    final LibraryImageComponent libraryimagecomponent
                            = (LibraryImageComponent) generatedComponent();
                    final LibraryImageFragment
                            libraryimagefragment =
                            ((LibraryImageFragment) this);
                    Objects.requireNonNull(libraryimagecomponent);
                    break;
                case 7:
                    final PageAudioComponent pageaudiocomponent
                            = (PageAudioComponent) generatedComponent();
                    final PageAudioFragment
                            pageaudiofragment =
                            ((PageAudioFragment) this);
                    Objects.requireNonNull(pageaudiocomponent);
                    break;
                case 8:
                    final PageComponent pagecomponent
                            = (PageComponent) generatedComponent();
                    final PageFragment
                            pagefragment =
                            ((PageFragment) this);
                    Objects.requireNonNull(pagecomponent);
                    break;
                case 9:
                    final PagePosterComponent postercomponent
                            = (PagePosterComponent) generatedComponent();
                    final PagePosterFragment
                            posterfragment =
                            ((PagePosterFragment) this);
                    Objects.requireNonNull(postercomponent);
                    break;
                case 10:
                    final PageRuleTheNetComponent pagerulethenetcomponent
                            = (PageRuleTheNetComponent) generatedComponent();
                    final PageRuleTheNetFragment
                            pagerulethenetfragment =
                            ((PageRuleTheNetFragment) this);
                    Objects.requireNonNull(pagerulethenetcomponent);
                    break;
                // Covers variant 11 and every value outside 0 to 10. Those instances must be
                // VideoPlayerFragment, and their component an ActivityComponentImpl.
                default:
                    final VideoPlayerComponent videoplayercomponent
                            = (VideoPlayerComponent) generatedComponent();
                    final VideoPlayerFragment
                            videoplayerfragment =
                            ((VideoPlayerFragment) this);
                    ActivityComponentImpl videoPlayerComponent = (ActivityComponentImpl) videoplayercomponent;
                    // This is the only branch that assigns into the fragment: the session store
                    // from the singleton component's provider goes into sharedPrefsRepository,
                    // which is filled in before onAttach returns.
                    videoplayerfragment.sharedPrefsRepository = (SessionStore) videoPlayerComponent.singletonComponent.sessionStoreProvider.get();
                    break;
            }
        }
    }

    /**
     * Double-checked creation of the shared manager. The unlocked check is the fast path once
     * component is set, and the locked recheck makes a thread that waited on the lock return the
     * manager the first thread made. Reached from getComponentManager for variant 8.
     */
    private FragmentComponentManager componentManagerForVariant8() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        // Returns the volatile field rather than a local, which is still correct here because the
        // field is only ever written once, from null to a manager.
        return component;
    }

    /**
     * Same lazy creation on the same field, reached for variant 9.
     */
    private FragmentComponentManager componentManagerForVariant9() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    /**
     * Same lazy creation, reached for variant 10.
     */
    private FragmentComponentManager componentManagerForVariant10() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    /**
     * Same lazy creation, reached for variant 11 and for every variant without its own case.
     */
    private FragmentComponentManager componentManagerForVariant11() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    /**
     * Same lazy creation, reached for variant 4. Variants 5, 6 and 7 below each have an identical
     * helper of their own.
     */
    private FragmentComponentManager componentManagerForVariant4() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    private FragmentComponentManager componentManagerForVariant5() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    private FragmentComponentManager componentManagerForVariant6() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    private FragmentComponentManager componentManagerForVariant7() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }



    /**
     * Returns the generated component used to inject dependencies into this fragment.
     */
    @Override
    public final Object generatedComponent() {
        // Every case asks the lazily created manager for its component. injectOnce casts whatever
        // comes back to the type for the variant.
        switch (variant) {
            case 0:
                return this.getComponentManager().generatedComponent();
            case 1:
                return this.getComponentManager().generatedComponent();
            case 2:
                return this.getComponentManager().generatedComponent();
            case 3:
                return this.getComponentManager().generatedComponent();
            case 4:
                return this.getComponentManager().generatedComponent();
            case 5:
                return this.getComponentManager().generatedComponent();
            case 6:
                return this.getComponentManager().generatedComponent();
            case 7:
                return this.getComponentManager().generatedComponent();
            case 8:
                return this.getComponentManager().generatedComponent();
            case 9:
                return this.getComponentManager().generatedComponent();
            case 10:
                return this.getComponentManager().generatedComponent();
            case 11:
                return this.getComponentManager().generatedComponent();
            default:
                return this.getComponentManager().generatedComponent();
        }
    }

    /**
     * Cases 0 to 3 inline the double-checked creation and the rest call a helper. All of them read
     * and write the single component field, so any path returns the same manager. For example,
     * variant 42 goes to default, then componentManagerForVariant11, then the same field.
     */
    public final FragmentComponentManager getComponentManager() {
        switch (variant) {
            case 0:
                if (component == null) {
                    synchronized (componentLock) {
                        if (component == null) {
                            component = createComponentManager();
                        }
                    }
                }
                // After the locked block, component is non-null unless createComponentManager
                // itself returned null, which none of its cases do.
                return component;

            case 1:
                if (component == null) {
                    synchronized (componentLock) {
                        if (component == null) {
                            component = createComponentManager();
                        }
                    }
                }
                return component;

            case 2:
                if (component == null) {
                    synchronized (componentLock) {
                        if (component == null) {
                            component = createComponentManager();
                        }
                    }
                }
                return component;

            case 3:
                if (component == null) {
                    synchronized (componentLock) {
                        if (component == null) {
                            component = createComponentManager();
                        }
                    }
                }
                return component;

            case 4:
                return componentManagerForVariant4();

            case 5:
                return componentManagerForVariant5();

            case 6:
                return componentManagerForVariant6();

            case 7:
                return componentManagerForVariant7();

            case 8:
                return componentManagerForVariant8();

            case 9:
                return componentManagerForVariant9();

            case 10:
                return componentManagerForVariant10();

            case 11:
                return componentManagerForVariant11();

            // Variant 11 and any unlisted variant share componentManagerForVariant11, which builds the same
            // manager as every other path.
            default:
                // Variant 11 and any unlisted variant share componentManagerForVariant11, which
                // builds the same manager as every other path.
                return componentManagerForVariant11();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Every variant passes the factory the base class would supply, together with this
        // fragment, through ViewModelFactoryWrapper.wrap, so view models created through the
        // default provider go through that wrapper.
        switch (variant) {
            case 0:
                return ViewModelFactoryWrapper.wrap(
                        this, super.getDefaultViewModelProviderFactory());
            case 1:
                return ViewModelFactoryWrapper.wrap(
                        this, super.getDefaultViewModelProviderFactory());
            case 2:
                return ViewModelFactoryWrapper.wrap(
                        this, super.getDefaultViewModelProviderFactory());
            case 3:
                return ViewModelFactoryWrapper.wrap(
                        this, super.getDefaultViewModelProviderFactory());
            case 4:
                return ViewModelFactoryWrapper.wrap(
                        this, super.getDefaultViewModelProviderFactory());
            case 5:
                return ViewModelFactoryWrapper.wrap(
                        this, super.getDefaultViewModelProviderFactory());
            case 6:
                return ViewModelFactoryWrapper.wrap(
                        this, super.getDefaultViewModelProviderFactory());
            case 7:
                return ViewModelFactoryWrapper.wrap(
                        this, super.getDefaultViewModelProviderFactory());
            case 8:
                return ViewModelFactoryWrapper.wrap(
                        this, super.getDefaultViewModelProviderFactory());
            case 9:
                return ViewModelFactoryWrapper.wrap(
                        this, super.getDefaultViewModelProviderFactory());
            case 10:
                return ViewModelFactoryWrapper.wrap(
                        this, super.getDefaultViewModelProviderFactory());
            case 11:
                return ViewModelFactoryWrapper.wrap(
                        this, super.getDefaultViewModelProviderFactory());
            default:
                return ViewModelFactoryWrapper.wrap(
                        this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach comes first so the raw host context exists before ensureComponentManager
        // reads it through super.getContext(). Both later steps are idempotent, so passing through
        // this overload and onAttach(Activity) builds the wrapper and injects only once.
        switch (variant) {
            case 0:
                super.onAttach(context);
                // Building the wrapper before injection matters: getContext, which injected code
                // may call, then returns the fragment-scoped wrapper instead of null.
                ensureComponentManager();
                injectOnce();
                break;

            case 1:
                super.onAttach(context);
                ensureComponentManager();
                injectOnce();
                break;

            case 2:
                super.onAttach(context);
                ensureComponentManager();
                injectOnce();
                break;

            case 3:
                super.onAttach(context);
                ensureComponentManager();
                injectOnce();
                break;

            case 4:
                super.onAttach(context);
                ensureComponentManager();
                injectOnce();
                break;

            case 5:
                super.onAttach(context);
                ensureComponentManager();
                injectOnce();
                break;

            case 6:
                super.onAttach(context);
                ensureComponentManager();
                injectOnce();
                break;

            case 7:
                super.onAttach(context);
                ensureComponentManager();
                injectOnce();
                break;

            case 8:
                super.onAttach(context);
                ensureComponentManager();
                injectOnce();
                break;

            case 9:
                super.onAttach(context);
                ensureComponentManager();
                injectOnce();
                break;

            case 10:
                super.onAttach(context);
                ensureComponentManager();
                injectOnce();
                break;

            default:
                super.onAttach(context);
                ensureComponentManager();
                injectOnce();
                // The default (variant 11 and above) follows the same three steps and so takes the
                // video player injection.
                break;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // Reads the wrapper before ensureComponentManager, so the check compares against the
        // activity of an earlier attach. On a first attach it is null and the check passes, and
        // reattaching to the same activity also passes. Attaching to a different activity fails
        // with the message, because the wrapper is never rebuilt.
        switch (variant) {
            case 0:
                super.onAttach(activity);
                final FragmentContextWrapper contextWrapper = componentManager;
                // findActivity walks the wrapper back to its activity, and identity comparison
                // (==) is used, so an equal but different Activity object still fails.
                Checks.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // On the first attach this creates the wrapper; on a later attach to the same
                // activity it returns at once.
                ensureComponentManager();
                injectOnce();
                break;

            case 1:
                super.onAttach(activity);
                final FragmentContextWrapper offerContextWrapper = componentManager;
                Checks.checkState(offerContextWrapper == null || FragmentComponentManager.findActivity(offerContextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // Variants 1 to 10 and the default repeat the same check, build and inject with
                // variant-named locals only.
                ensureComponentManager();
                injectOnce();
                break;

            case 2:
                super.onAttach(activity);
                final FragmentContextWrapper popupContextWrapper = componentManager;
                Checks.checkState(popupContextWrapper == null || FragmentComponentManager.findActivity(popupContextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager();
                injectOnce();
                break;

            case 3:
                super.onAttach(activity);
                final FragmentContextWrapper viewLibraryContextWrapper = componentManager;
                Checks.checkState(viewLibraryContextWrapper == null || FragmentComponentManager.findActivity(viewLibraryContextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager();
                injectOnce();
                break;

            case 4:
                super.onAttach(activity);
                final FragmentContextWrapper viewLibrary2ContextWrapper = componentManager;
                Checks.checkState(viewLibrary2ContextWrapper == null || FragmentComponentManager.findActivity(viewLibrary2ContextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager();
                injectOnce();
                break;

            case 5:
                super.onAttach(activity);
                final FragmentContextWrapper chapterListContextWrapper = componentManager;
                Checks.checkState(chapterListContextWrapper == null || FragmentComponentManager.findActivity(chapterListContextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager();
                injectOnce();
                break;

            case 6:
                super.onAttach(activity);
                final FragmentContextWrapper libraryImageContextWrapper = componentManager;
                Checks.checkState(libraryImageContextWrapper == null || FragmentComponentManager.findActivity(libraryImageContextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager();
                injectOnce();
                break;

            case 7:
                super.onAttach(activity);
                final FragmentContextWrapper pageAudioContextWrapper = componentManager;
                Checks.checkState(pageAudioContextWrapper == null || FragmentComponentManager.findActivity(pageAudioContextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager();
                injectOnce();
                break;

            case 8:
                super.onAttach(activity);
                final FragmentContextWrapper pageContextWrapper = componentManager;
                Checks.checkState(pageContextWrapper == null || FragmentComponentManager.findActivity(pageContextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager();
                injectOnce();
                break;

            case 9:
                super.onAttach(activity);
                final FragmentContextWrapper pagePosterContextWrapper = componentManager;
                Checks.checkState(pagePosterContextWrapper == null || FragmentComponentManager.findActivity(pagePosterContextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager();
                injectOnce();
                break;

            case 10:
                super.onAttach(activity);
                final FragmentContextWrapper ruleTheNetContextWrapper = componentManager;
                Checks.checkState(ruleTheNetContextWrapper == null || FragmentComponentManager.findActivity(ruleTheNetContextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager();
                injectOnce();
                break;

            default:
                super.onAttach(activity);
                final FragmentContextWrapper videoPlayerContextWrapper = componentManager;
                Checks.checkState(videoPlayerContextWrapper == null || FragmentComponentManager.findActivity(videoPlayerContextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager();
                injectOnce();
                break;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Each call builds a new context wrapper around the base inflater for this fragment and
        // clones the inflater onto it, so views inflated from it see the fragment-scoped context.
        // It does not reuse componentManager.
        switch (variant) {
            case 0:
                LayoutInflater inflater =
                        super.onGetLayoutInflater(savedInstanceState);
                // cloneInContext leaves the base inflater unchanged; only the returned copy
                // carries the wrapper.
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));

            case 1:
                LayoutInflater offerInflater =
                        super.onGetLayoutInflater(savedInstanceState);
                return offerInflater.cloneInContext(FragmentComponentManager.createContextWrapper(offerInflater, this));

            case 2:
                LayoutInflater popupInflater =
                        super.onGetLayoutInflater(savedInstanceState);
                return popupInflater.cloneInContext(FragmentComponentManager.createContextWrapper(popupInflater, this));

            case 3:
                LayoutInflater viewLibraryInflater =
                        super.onGetLayoutInflater(savedInstanceState);
                return viewLibraryInflater.cloneInContext(FragmentComponentManager.createContextWrapper(viewLibraryInflater, this));

            case 4:
                LayoutInflater viewLibrary2Inflater =
                        super.onGetLayoutInflater(savedInstanceState);
                return viewLibrary2Inflater.cloneInContext(FragmentComponentManager.createContextWrapper(viewLibrary2Inflater, this));

            case 5:
                LayoutInflater chapterListInflater =
                        super.onGetLayoutInflater(savedInstanceState);
                return chapterListInflater.cloneInContext(FragmentComponentManager.createContextWrapper(chapterListInflater, this));

            case 6:
                LayoutInflater libraryImageInflater =
                        super.onGetLayoutInflater(savedInstanceState);
                return libraryImageInflater.cloneInContext(FragmentComponentManager.createContextWrapper(libraryImageInflater, this));

            case 7:
                LayoutInflater pageAudioInflater =
                        super.onGetLayoutInflater(savedInstanceState);
                return pageAudioInflater.cloneInContext(FragmentComponentManager.createContextWrapper(pageAudioInflater, this));

            case 8:
                LayoutInflater pageInflater =
                        super.onGetLayoutInflater(savedInstanceState);
                return pageInflater.cloneInContext(FragmentComponentManager.createContextWrapper(pageInflater, this));

            case 9:
                LayoutInflater pagePosterInflater =
                        super.onGetLayoutInflater(savedInstanceState);
                return pagePosterInflater.cloneInContext(FragmentComponentManager.createContextWrapper(pagePosterInflater, this));

            case 10:
                LayoutInflater ruleTheNetInflater =
                        super.onGetLayoutInflater(savedInstanceState);
                return ruleTheNetInflater.cloneInContext(FragmentComponentManager.createContextWrapper(ruleTheNetInflater, this));

            // The default uses the same clone, so every variant inflates through a wrapped
            // context.
            default:
                LayoutInflater videoPlayerInflater =
                        super.onGetLayoutInflater(savedInstanceState);
                return videoPlayerInflater.cloneInContext(FragmentComponentManager.createContextWrapper(videoPlayerInflater, this));
        }
    }

    @Override
    public final Context getContext() {
        // Starts as null, and every case either returns null early or sets it to componentManager,
        // so callers get either null or the wrapper, never the raw host context.
        Context activityContext=null;
        switch (variant) {
            case 0:
                // The raw context is null before attach and after detach. With disableGetContext
                // false that yields null. With it true, the wrapper from an earlier attach is
                // returned even after detach, because nothing clears it.
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                // If the wrapper was never built, this builds it from the current raw context.
                // That is how a call before onAttach finishes still gets a wrapped context when
                // the raw one is present.
                ensureComponentManager();

                activityContext = componentManager;

                break;

            case 1:
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManager();

                activityContext = componentManager;

                break;

            case 2:
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManager();

                activityContext = componentManager;

                break;

            case 3:
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManager();

                activityContext = componentManager;

                break;

            case 4:
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManager();

                activityContext = componentManager;

                break;

            case 5:
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManager();

                activityContext = componentManager;

                break;

            case 6:
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManager();

                activityContext = componentManager;

                break;

            case 7:
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManager();

                activityContext = componentManager;

                break;

            case 8:
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManager();

                activityContext = componentManager;

                break;

            case 9:
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManager();

                activityContext = componentManager;

                break;

            case 10:
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManager();

                activityContext = componentManager;

                break;

            default:
                // The default path applies the same null rule, so variants above 10 behave like
                // the rest.
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }

                ensureComponentManager();

                activityContext = componentManager;

                break;
        }
        // The result is the field captured above; a caller holding it keeps the first activity's
        // wrapper across later attaches.
        return activityContext;
    }
}
