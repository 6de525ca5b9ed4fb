/*
 * Runs one of several click behaviours chosen by action, casting target and data to the types that
 * action expects. The behaviours are starting sign-in, sign-up or password-update requests on a
 * view model, handing a clicked library, instructor, chapter or page to a holder's callback,
 * toggling and syncing a page bookmark, or opening a video player. Every branch shares one
 * throttle: a click is handled only when more than throttleMillis have passed since lastClickTime,
 * and only a handled click moves lastClickTime forward. A caller must pair each action with
 * matching target and data objects, since a mismatch fails with a ClassCastException only when the
 * click arrives.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import app.binding.FragmentViewLibraryBinding;
import app.chapters.ChapterViewHolder;
import app.court.page.PageFragment;
import kotlin.jvm.internal.Intrinsics;
import app.overview.grid.PageViewHolder;
import app.player.VideoPlayerFragment;
import app.ui.viewmodel.BookmarkPagesUpdate;
import app.ui.viewmodel.FetchPageByKeyKt;
import app.ui.viewmodel.FetchPageByNameKt;
import app.ui.viewmodel.FetchPageByNumberKt;
import app.util.AppUtils;
import app.viewlibrary.ViewLibraryFragment;
import com.elralor.fyb.model.entity.Library;
import com.elralor.fyb.model.entity.Page;
import com.elralor.fyb.ui.MainViewModel;
import java.util.ArrayList;
import java.util.List;
import app.binding.EditFormBinding;
import app.binding.FormViewBinding;
import app.binding.SignUpFormBinding;
import app.binding.SearchBarBinding;
import app.callbacks.CredentialsCallback;
import app.dialog.BaseBottomSheetFragment;
import app.signup.SignInCoroutine;
import app.signup.SignUpBottomSheetFragment;
import app.signup.SignUpEmailCoroutine;
import app.ui.listeners.LoginBottomSheet;
import app.dialog.BaseViewModelActivity;
import com.elralor.fyb.ui.changePassword.ChangePasswordActivity;
import com.elralor.fyb.ui.signUp.SignUpViewModel;
import java.util.Objects;
import app.paymentplan.ItemViewHolder;
import com.elralor.fyb.model.entity.Instructor;

public final class ClickListener implements View.OnClickListener {
    /**
     * Time in epoch milliseconds of the last handled click. It starts at 0, so the first click
     * passes as long as the clock exceeds throttleMillis. It belongs to this instance, so separate
     * listeners throttle independently.
     */
    public long lastClickTime;
    /**
     * Minimum gap in milliseconds, checked with a strict greater-than: with 500 and a last click
     * at 1000, a click at 1500 is ignored and one at 1501 is handled.
     */
    public final long throttleMillis;
    /**
     * Object the chosen action works on (activity, fragment, bottom sheet or view holder), cast
     * anew in each branch.
     */
    public final Object target;
    /**
     * Per-action payload: either a view binding whose inputs are read at click time, or the entity
     * handed to a callback.
     */
    public final Object data;
    /**
     * Selects the branch in onClick: 0 to 9 pick specific cases, and any other value falls to the
     * video-player branch.
     */
    public final int action;

    public ClickListener(long throttleMillis, Object target, Object data, int action) {
        this.action = action;
        this.throttleMillis = throttleMillis;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        // Each case ignores clicks that come within throttleMillis of the last handled one.
        switch (action) {
            case 0:
                // Fails before anything else if a null view is passed, even though v is not
                // otherwise used.
                Intrinsics.checkNotNullParameter(v, "v");
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - this.lastClickTime > throttleMillis) {
                    // Calls signUp with the stored email, an empty second argument, the current
                    // text of emailInput and the literal "Login". The input is read when the click
                    // lands, so whatever is typed at that moment is sent.
                    BaseViewModelActivity changePasswordActivity = (ChangePasswordActivity) target;
                    ((SignUpViewModel) changePasswordActivity.getViewModel()).signUp(((ChangePasswordActivity) target).getViewModel().sharedPrefsRepository.getEmail(), "", String.valueOf(((FormViewBinding) data).emailInput.getText()), "Login");
                    lastClickTime = currentTimeMillis;
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(v, "v");
                long passwordUpdateClickTime = System.currentTimeMillis();
                if (passwordUpdateClickTime - this.lastClickTime > throttleMillis) {
                    // Same call as action 0, but with the form's email and password inputs and the
                    // literal "update".
                    BaseBottomSheetFragment changePasswordFragment = (ChangePasswordFragment) target;
                    ((SignUpViewModel) changePasswordFragment.getViewModel()).signUp(((ChangePasswordFragment) target).getViewModel().sharedPrefsRepository.getEmail(), String.valueOf(((SignUpFormBinding) data).emailInput.getText()), String.valueOf(((SignUpFormBinding) data).passwordInput.getText()), "update");
                    lastClickTime = passwordUpdateClickTime;
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(v, "v");
                long imageRowClickTime = System.currentTimeMillis();
                if (imageRowClickTime - this.lastClickTime > throttleMillis) {
                    ((app.library.ui.LibraryImageViewHolder) target).onItemClickListener.invoke((Library) data);
                    lastClickTime = imageRowClickTime;
                    return;
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(v, "v");
                long textRowClickTime = System.currentTimeMillis();
                if (textRowClickTime - this.lastClickTime > throttleMillis) {
                    ((app.library.LibraryTextViewHolder) target).onItemClickListener.invoke((Library) data);
                    lastClickTime = textRowClickTime;
                    return;
                }
                return;
            case 4:
                Intrinsics.checkNotNullParameter(v, "v");
                long signInClickTime = System.currentTimeMillis();
                if (signInClickTime - this.lastClickTime > throttleMillis) {
                    BaseBottomSheetFragment loginBottomSheet = (LoginBottomSheet) target;
                    SignUpViewModel signUpViewModel = (SignUpViewModel) loginBottomSheet.getViewModel();
                    // Email and password are read into strings once, so the callback and the
                    // coroutine receive identical values.
                    String valueOf = String.valueOf(((EditFormBinding) data).emailInput.getText());
                    String enteredPassword = String.valueOf(((EditFormBinding) data).passwordInput.getText());
                    // Throws NullPointerException before any request is launched if the sheet
                    // returns no view model.
                    Objects.requireNonNull(signUpViewModel);
                    // CredentialsCallback takes the password before the email, while
                    // SignInCoroutine takes the email before the password.
                    signUpViewModel.launchRequest(false, new CredentialsCallback(signUpViewModel, enteredPassword, valueOf, "sub"), null, new SignInCoroutine(signUpViewModel, valueOf, enteredPassword));
                    lastClickTime = signInClickTime;
                    return;
                }
                return;
            case 5:
                Intrinsics.checkNotNullParameter(v, "v");
                long instructorClickTime = System.currentTimeMillis();
                if (instructorClickTime - this.lastClickTime > throttleMillis) {
                    ((ItemViewHolder) target).onItemClickListener.invoke((Instructor) data);
                    lastClickTime = instructorClickTime;
                    return;
                }
                return;
            case 6:
                Intrinsics.checkNotNullParameter(v, "v");
                long signUpClickTime = System.currentTimeMillis();
                if (signUpClickTime - this.lastClickTime > throttleMillis) {
                    BaseBottomSheetFragment signUpBottomSheetFragment = (SignUpBottomSheetFragment) target;
                    SignUpViewModel signUpSheetViewModel = (SignUpViewModel) signUpBottomSheetFragment.getViewModel();
                    // Only the email is collected here. The callback gets an empty password, and
                    // the coroutine gets null for its last three arguments.
                    String enteredEmail = String.valueOf(((SearchBarBinding) data).input.getText());
                    Objects.requireNonNull(signUpSheetViewModel);
                    signUpSheetViewModel.launchRequest(false, new CredentialsCallback(signUpSheetViewModel, "", enteredEmail, "new"), null, new SignUpEmailCoroutine(signUpSheetViewModel, enteredEmail, null, null, null));
                    lastClickTime = signUpClickTime;
                    return;
                }
                return;
            case 7:
                Intrinsics.checkNotNullParameter(v, "v");
                long bookmarkClickTime = System.currentTimeMillis();
                if (bookmarkClickTime - this.lastClickTime > throttleMillis) {
                    ViewLibraryFragment viewLibraryFragment = (ViewLibraryFragment) target;
                    // With no current page, a click past the throttle still resets the window but
                    // changes nothing.
                    Page page = viewLibraryFragment.getMainViewModel().getCurrentPage();
                    if (page != null) {
                        Boolean bookMark = page.isBookMark();
                        // A null flag counts as false, so the first click on an unmarked page sets
                        // it to true.
                        page.setBookMark(!(bookMark == null ? false : bookMark.booleanValue()));
                        ViewLibraryFragment viewLibraryFragment2 = (ViewLibraryFragment) target;
                        Boolean toggledBookMark = page.isBookMark();
                        // The icon is driven by re-reading the page's flag after the toggle, so it
                        // shows what the page now holds.
                        viewLibraryFragment2.updateBookmarkIcon(toggledBookMark == null ? false : toggledBookMark.booleanValue());
                        MainViewModel bookmarkViewModel = ((ViewLibraryFragment) target).getActivityViewModel();
                        Library library = ((ViewLibraryFragment) target).getMainViewModel().getCurrentLibrary();
                        // A library that is missing or has no wpID is only toggled on the page
                        // object.
                        Integer wpID = library == null ? null : library.getWpID();
                        // The pager position is the number recorded as a bookmarked page.
                        int currentItem = ((FragmentViewLibraryBinding) data).viewPager.getCurrentItem();
                        // When isMasterOrContact is true, nothing is sent and the toggle stays
                        // local.
                        if (!bookmarkViewModel.isMasterOrContact() && wpID != null) {
                            List bookmarkPages = bookmarkViewModel.getBookmarkPages(wpID);
                            // A missing list is treated as empty, so the first bookmark takes the
                            // by-number path.
                            if (bookmarkPages == null) {
                                bookmarkPages = new ArrayList();
                            }
                            if (bookmarkPages.isEmpty()) {
                                // Mode 0: there are no bookmarks yet, so only the current position
                                // is sent.
                                bookmarkViewModel.launchUpdate(false, new BookmarkPagesUpdate(bookmarkPages, currentItem, bookmarkViewModel, wpID, 0), null, (scope, continuation) -> FetchPageByNumberKt.fetchPageByNumber(bookmarkViewModel, currentItem, wpID, continuation));
                            } else if (bookmarkPages.contains(Integer.valueOf(currentItem))) {
                                // Integer.valueOf makes remove drop the matching element; passing
                                // the bare int would remove by index instead.
                                bookmarkPages.remove(Integer.valueOf(currentItem));
                                // The list is bound to a final local so the lambda can capture it,
                                // and it is joined when the coroutine runs. With pages 2, 5, 7 and
                                // current position 5, this sends "2, 7".
                                final List remaining = bookmarkPages;
                                bookmarkViewModel.launchUpdate(false, new BookmarkPagesUpdate(bookmarkPages, currentItem, bookmarkViewModel, wpID, 1), null, (scope, continuation) -> FetchPageByNameKt.fetchPageByName(bookmarkViewModel, TextUtils.join(", ", remaining), wpID, continuation));
                            } else {
                                // Mode 2 appends the current position as text: pages 2, 5 with
                                // current position 7 give "2, 5, 7". The list itself is passed on
                                // unchanged.
                                final String joined = TextUtils.join(", ", bookmarkPages) + ", " + currentItem;
                                bookmarkViewModel.launchUpdate(false, new BookmarkPagesUpdate(bookmarkPages, currentItem, bookmarkViewModel, wpID, 2), null, (scope, continuation) -> FetchPageByKeyKt.fetchPageByKey(bookmarkViewModel, joined, wpID, continuation));
                            }
                        }
                    }
                    // Set whether or not a page existed, so every click past the throttle in this
                    // branch restarts the window.
                    lastClickTime = bookmarkClickTime;
                    return;
                }
                return;
            case 8:
                Intrinsics.checkNotNullParameter(v, "v");
                long chapterClickTime = System.currentTimeMillis();
                if (chapterClickTime - this.lastClickTime > throttleMillis) {
                    ((ChapterViewHolder) target).onItemClickListener.invoke((Page) data);
                    lastClickTime = chapterClickTime;
                    return;
                }
                return;
            case 9:
                Intrinsics.checkNotNullParameter(v, "v");
                long pageClickedAt = System.currentTimeMillis();
                if (pageClickedAt - this.lastClickTime > throttleMillis) {
                    ((PageViewHolder) target).clickListener.invoke((Page) data);
                    lastClickTime = pageClickedAt;
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(v, "v");
                long videoClickedAt = System.currentTimeMillis();
                if (videoClickedAt - this.lastClickTime > throttleMillis) {
                    // A fragment with no activity ignores the click, though the throttle window
                    // still resets.
                    FragmentActivity activity = ((PageFragment) target).getActivity();
                    if (activity != null) {
                        String wistia = ((Page) data).getWistia();
                        // A null getWistia value becomes an empty string before the player
                        // fragment is created.
                        if (wistia == null) {
                            wistia = "";
                        }
                        AppUtils.addFragment(activity, VideoPlayerFragment.Companion.create(wistia, null), 0, 28);
                    }
                    lastClickTime = videoClickedAt;
                    return;
                }
                return;
        }
    }
}
