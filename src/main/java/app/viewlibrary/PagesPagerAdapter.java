/*
 * Supplies one fragment per page to a ViewPager2. Pagers whose media type is audio get
 * PageAudioFragment instances, and all others get PageFragment instances that carry the hint flag,
 * with each page packed into its fragment's arguments.
 */
package app.viewlibrary;

import androidx.fragment.app.Fragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import page.AudioPageArgsBundler;
import page.PageArgsBundler;
import app.court.page.PageAudioFragment;
import app.court.page.PageFragment;

import com.elralor.fyb.model.entity.Page;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Position i maps directly to pages[i], and getItemCount() reports the list's current size. The list is kept
 * as passed in, so positions stay valid only while it keeps that size.
 */
public final class PagesPagerAdapter extends FragmentStateAdapter {
    public final List<Page> pages;
    public final boolean showHints;
    /**
     * Compared by value against "audio" on every createFragment call, so null or any other string
     * selects PageFragment. It is not final, so a change affects only fragments created
     * afterwards.
     */
    public String mediaType;

    public PagesPagerAdapter(Fragment fragment, List list, boolean withHints, String str) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(list, "pages");
        this.pages = list;
        this.showHints = withHints;
        this.mediaType = str;
    }

    @Override
    public final Fragment createFragment(int i) {
        if (Intrinsics.areEqual(this.mediaType, "audio")) {
            Page page = this.pages.get(i);
            Intrinsics.checkNotNullParameter(page, "page");
            PageAudioFragment pageAudioFragment = new PageAudioFragment();
            // The audio branch ignores showHints, and its bundler always gets 0 as its second
            // argument.
            AppUtils.withArgs(pageAudioFragment, new AudioPageArgsBundler(page, 0));
            return pageAudioFragment;
        }
        Page page = this.pages.get(i);
        boolean hints = this.showHints;
        Intrinsics.checkNotNullParameter(page, "page");
        PageFragment pageFragment = new PageFragment();
        // The hint flag is read per call from the final field, so every standard page in this
        // adapter shares one setting.
        AppUtils.withArgs(pageFragment, new PageArgsBundler(page, hints));
        return pageFragment;
    }

    @Override
    public final int getItemCount() {
        return this.pages.size();
    }
}
