/*
 * Holds the per-fragment component that ViewModelComponentImpl's fragment builder creates, and
 * carries the app-wide singleton component and the activity-level component it was built from. It
 * declares itself every listed fragment injector, entry point and component interface at once, so
 * a caller that needs any of those types can be handed this one object. Both singleton fields
 * point at the same object, set once in the constructor, and no field changes afterwards.
 */
package app.di;

import app.account.AccountFragmentInjector;
import app.auth.AuthFragmentInjector;
import app.catalog.CatalogFragmentInjector;
import app.court.page.CourtDrillFragmentInjector;
import app.court.page.CourtFragmentInjector;
import app.court.page.CourtPageFragmentInjector;
import app.court.page.PosterPaymentPlanFragment;
import app.instructor.InstructorFragmentInjector;
import app.lesson.LessonFragmentInjector;
import app.library.ui.LibraryFragmentInjector;
import app.listeners.ListenerFragmentInjector;
import app.offer.ui.OfferFragmentInjector;
import app.paymentplan.PlanFragmentInjector;
import app.paymentplan.PlanOptionsFragmentInjector;
import app.paymentplan.PlanSummaryFragmentInjector;
import app.profile.ProfileEntryPoint;
import app.progress.ProgressFragmentInjector;
import app.search.SearchFragmentInjector;
import app.settings.SettingsFragmentInjector;
import app.signup.SignUpFragmentInjector;
import app.ui.listeners.ScreenFragmentInjector;
import app.video.VideoFragmentInjector;
import app.viewlibrary.LibraryPageFragmentInjector;
import app.viewlibrary.ViewLibraryFragmentInjector;
import app.chapters.ChapterListComponent;
import app.library.LibraryListFragmentInjector;
import app.court.page.PageAudioComponent;
import app.court.page.PageComponent;
import app.court.page.PagePosterComponent;
import app.court.page.PageRuleTheNetComponent;
import app.offer.ui.OfferComponent;
import app.player.VideoPlayerComponent;
import app.preview.LibraryDetailComponent;
import app.ui.popup.PopupComponent;
import app.viewlibrary.ViewLibraryComponent;
import app.viewlibrary.ViewLibrary2Component;
import ui.library.LibraryImageComponent;

import app.components.FragmentScopedComponent;
import app.marker.ComponentMarker;

public final class ActivityComponentImpl implements ListenerFragmentInjector,
    AccountFragmentInjector,
    AuthFragmentInjector,
    CatalogFragmentInjector,
    LibraryFragmentInjector,
    LessonFragmentInjector,
    ScreenFragmentInjector,
    OfferFragmentInjector,
    PlanFragmentInjector,
    PlanOptionsFragmentInjector,
    PlanSummaryFragmentInjector,
    ProgressFragmentInjector,
    SearchFragmentInjector,
    ProfileEntryPoint,
    SettingsFragmentInjector,
    ViewLibraryFragmentInjector,
    LibraryPageFragmentInjector,
    VideoFragmentInjector,
    InstructorFragmentInjector,
    CourtFragmentInjector,
    CourtDrillFragmentInjector,
    CourtPageFragmentInjector,
    PosterPaymentPlanFragment,
    SignUpFragmentInjector,
    LibraryDetailComponent,
    OfferComponent,
    PopupComponent,
    ViewLibraryComponent,
    ViewLibrary2Component,
    ChapterListComponent,
    LibraryImageComponent,
    PageAudioComponent,
    PageComponent,
    PagePosterComponent,
    PageRuleTheNetComponent,
    VideoPlayerComponent,
    LibraryListFragmentInjector,
    FragmentScopedComponent,
    ComponentMarker {

    /**
     * The app-wide component; fragments reach the shared providers, such as the session store,
     * through this reference.
     */
    public final SingletonComponentImpl singletonComponent;

    /** The same component, under the name that the change-password sheet reads. */
    public final SingletonComponentImpl singletonC;

    /**
     * The activity-level component whose fragment builder created this one, passed as its self
     * reference.
     */
    public final ViewModelComponentImpl viewModelComponent;

    /**
     * Both arguments are stored as given, with no null check, so a null here only fails later when
     * a field is read.
     */
    public ActivityComponentImpl(SingletonComponentImpl singletonComponent, ViewModelComponentImpl viewModelComponent) {
        this.singletonComponent = singletonComponent;
        // Storing the one argument under a second name means code reading either field sees the
        // same providers and the same memoized objects, rather than a separate component.
        this.singletonC = singletonComponent;
        this.viewModelComponent = viewModelComponent;
    }

}
