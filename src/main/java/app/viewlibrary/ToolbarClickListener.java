/*
 * Handles the library viewer's toolbar buttons through one listener class whose action code picks
 * the behavior. Code 0 opens the video player for the current page, 1 shares a link to the current
 * library page, 2 pops the back stack, 3 opens the chapter list at the saved progress, and any
 * other code opens an overview grid for book libraries. Data comes from the fragment's main view
 * model (current library and page), its activity view model (progress), its preview and its
 * account store. All codes read and write one lastClickTime, so a handled click blocks every
 * action on the instance for a second.
 */
package app.viewlibrary;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.chapters.ChapterListFragment;
import app.overview.grid.ArgsBundler;
import app.overview.grid.OverviewFragment;
import app.player.VideoPlayerFragment;

import com.elralor.fyb.model.entity.Library;
import com.elralor.fyb.model.entity.LibraryInfo;
import com.elralor.fyb.model.entity.Page;
import com.elralor.fyb.model.entity.Preview;

import com.elralor.fyb.model.response.AccountResponse;

import app.binding.FragmentViewLibraryBinding;

import androidx.viewbinding.ViewBinding;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import checks.Numbers;

import app.util.AppUtils;
import booleans.BooleanUtils;

import java.util.Collection;
import java.util.List;

public final class ToolbarClickListener implements View.OnClickListener {
    /**
     * Starts at 0, so the first click on a new instance always passes the debounce.
     */
    public long lastClickTime;
    public final int action;
    public final ViewLibraryFragment fragment;

    @Override
    public final void onClick(View view) {
        // Each action ignores clicks that come within a second of the last handled one.
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "v");
                long currentTimeMillis = System.currentTimeMillis();
                // The test is strict, so a click exactly 1000 ms after the last handled one is
                // dropped.
                if (currentTimeMillis - this.lastClickTime > 1000) {
                    ViewLibraryFragment viewLibraryFragment = this.fragment;
                    String str = null;
                    // The page comes from the current library's pages at the pager's current position, so
                    // that position must be a valid index into the list. If the library or its
                    // pages are null, str stays null and the player still opens with it.
                    Library library = viewLibraryFragment.getMainViewModel().getCurrentLibrary();
                    List list = library != null ? library.getPages() : null;
                    if (list != null) {
                        ViewBinding binding = this.fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        Page page = (Page) list.get(((FragmentViewLibraryBinding) binding).viewPager.getCurrentItem());
                        if (page != null) {
                            // A null entry at that position also leaves str null. Otherwise the
                            // page's getWistia() value is what the player receives.
                            str = page.getWistia();
                        }
                    }
                    FragmentActivity n = this.fragment.getActivity();
                    if (n != null) {
                        AppUtils.addFragment(n, VideoPlayerFragment.Companion.newInstance(str, null), 0, 28);
                    }
                    // The timestamp moves even when getActivity() returns null and nothing opens.
                    this.lastClickTime = currentTimeMillis;
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(view, "v");
                long shareClickTime = System.currentTimeMillis();
                if (shareClickTime - this.lastClickTime > 1000) {
                    ViewLibraryFragment viewLibraryFragment2 = this.fragment;
                    StringBuilder sb = new StringBuilder();
                    Library currentLibrary = viewLibraryFragment2.getMainViewModel().getCurrentLibrary();
                    String libraryName = currentLibrary != null ? currentLibrary.getName() : null;
                    Page pageForTitle = viewLibraryFragment2.getMainViewModel().getCurrentPage();
                    // Any missing part becomes the text null. For example, library "Intro" with no
                    // current page gives "Intro - null".
                    sb.append(libraryName + " - " + (pageForTitle != null ? pageForTitle.getTitle() : null));
                    // Encoded so spaces and reserved characters are escaped and the whole title
                    // travels as one query value.
                    String i0 = android.net.Uri.encode(sb.toString());
                    // The parameter order is fixed. program and book_id both come from the current
                    // library. index and page_num
                    // both carry the page index.
                    StringBuilder q = new StringBuilder("https://www.tips.example/tips/?program=");
                    Library library = viewLibraryFragment2.getMainViewModel().getCurrentLibrary();
                    // Only share_title is encoded. The other values go in as their string form,
                    // and a missing library, page or account writes the text null.
                    q.append(library != null ? library.getIdentifier() : null);
                    q.append("&program_id=");
                    Page pageForProgramId = viewLibraryFragment2.getMainViewModel().getCurrentPage();
                    q.append(pageForProgramId != null ? pageForProgramId.getProgramId() : null);
                    q.append("&index=");
                    Page pageForIndex = viewLibraryFragment2.getMainViewModel().getCurrentPage();
                    // Each getCurrentPage() call reads the view model again, so the link assumes
                    // the current page does not change while this handler runs.
                    q.append(pageForIndex != null ? pageForIndex.getIndex() : null);
                    q.append("&following=legacy&video_id=");
                    Page pageForVideoId = viewLibraryFragment2.getMainViewModel().getCurrentPage();
                    q.append(pageForVideoId != null ? pageForVideoId.getWistia() : null);
                    q.append("&book_id=");
                    Library bookLibrary = viewLibraryFragment2.getMainViewModel().getCurrentLibrary();
                    q.append(bookLibrary != null ? bookLibrary.getIdentifier() : null);
                    q.append("&page_num=");
                    Page pageForPageNum = viewLibraryFragment2.getMainViewModel().getCurrentPage();
                    q.append(pageForPageNum != null ? pageForPageNum.getIndex() : null);
                    q.append("&share_title=");
                    q.append(i0);
                    q.append("&ref=");
                    AccountResponse account = viewLibraryFragment2.getViewModel().getSharedPrefsRepository().getAccount();
                    // The ref value is the stored account's customer ID, read from shared
                    // preferences.
                    q.append(account != null ? account.getCustomerID() : null);
                    String shareUrl = q.toString();
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", shareUrl);
                    intent.setType("text/plain");
                    // Wraps the send intent in a system chooser with no title, letting the user
                    // pick the app that receives the plain-text link.
                    Intent createChooser = Intent.createChooser(intent, (CharSequence) null);
                    // A detached fragment makes the click throw IllegalStateException here, before
                    // any activity starts, and lastClickTime is not updated.
                    if (viewLibraryFragment2.getHost() == null) {
                        throw new IllegalStateException("Fragment " + viewLibraryFragment2 + " not attached to Activity");
                    }
                    Context context = viewLibraryFragment2.requireContext();
                    ContextCompat.startActivity(context, createChooser, null);
                    this.lastClickTime = shareClickTime;
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(view, "v");
                long closeClickTime = System.currentTimeMillis();
                if (closeClickTime - this.lastClickTime > 1000) {
                    FragmentActivity activityToClose = this.fragment.getActivity();
                    if (activityToClose != null) {
                        activityToClose.getSupportFragmentManager().popBackStack();
                    }
                    // As in code 0, the timestamp moves even when there is no activity to pop.
                    this.lastClickTime = closeClickTime;
                    return;
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(view, "v");
                long chaptersClickTime = System.currentTimeMillis();
                if (chaptersClickTime - this.lastClickTime > 1000) {
                    ViewLibraryFragment viewerForChapters = this.fragment;
                    FragmentActivity activityForChapters = viewerForChapters.getActivity();
                    if (activityForChapters != null) {
                        Integer num = null;
                        // num stays null when the activity view model has no libraryInfo, and
                        // Numbers.unboxInt turns it into the int that PageSelector mode 1 stores
                        // as EXTRA_I.
                        LibraryInfo libraryInfo = viewerForChapters.getActivityViewModel().libraryInfo;
                        if (libraryInfo != null) {
                            num = Integer.valueOf(libraryInfo.getProgress());
                        }
                        ChapterListFragment chapterListFragment = new ChapterListFragment();
                        AppUtils.withArgs(chapterListFragment, new PageSelector(Numbers.unboxInt(num), 1));
                        AppUtils.addFragment(activityForChapters, chapterListFragment, 1, 12);
                    }
                    this.lastClickTime = chaptersClickTime;
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "v");
                long overviewClickTime = System.currentTimeMillis();
                if (overviewClickTime - this.lastClickTime > 1000) {
                    ViewLibraryFragment viewerForOverview = this.fragment;
                    Library libraryForOverview = viewerForOverview.getMainViewModel().getCurrentLibrary();
                    // Only a library whose type equals "book" opens the overview. For a null
                    // library or any other type, the click is still counted and the one-second
                    // block applies.
                    if (Intrinsics.areEqual(libraryForOverview != null ? libraryForOverview.getType() : null, "book")) {
                        FragmentActivity activityForOverview = viewerForOverview.getActivity();
                        if (activityForOverview != null) {
                            LibraryInfo progressInfo = viewerForOverview.getActivityViewModel().libraryInfo;
                            int pageIndex = Numbers.unboxInt(progressInfo != null ? Integer.valueOf(progressInfo.getProgress()) : null);
                            Boolean hasPages = null;
                            Preview preview = viewerForOverview.getPreview();
                            if (preview != null) {
                                Collection pages = preview.getPages();
                                if (pages != null) {
                                    // hasPages stays null when there is no preview or its page
                                    // collection is null, and it is true only for a non-empty
                                    // collection. BooleanUtils.unboxBoolean reduces it to the flag
                                    // passed to the overview.
                                    hasPages = !pages.isEmpty();
                                }
                            }
                            boolean isPreview = BooleanUtils.unboxBoolean(hasPages);
                            OverviewFragment overviewFragment = new OverviewFragment();
                            // The overview gets the saved progress as its page index, together
                            // with the preview flag.
                            AppUtils.withArgs(overviewFragment, new ArgsBundler(pageIndex, isPreview));
                            AppUtils.addFragment(activityForOverview, overviewFragment, 1, 12);
                        }
                    }
                    this.lastClickTime = overviewClickTime;
                    return;
                }
                return;
        }
    }

    /**
     * Takes the fragment first and the action code second. The code is not checked until onClick
     * switches on it.
     */
    public ToolbarClickListener(ViewLibraryFragment viewLibraryFragment, int i) {
        this.action = i;
        this.fragment = viewLibraryFragment;
    }
}
