/*
 * Supplies the pages of a ViewPager2 in one of two modes, fixed by the constructor. The
 * single-argument form holds a map of two library fragments at positions 0 and 1, while the list
 * form builds one fragment per Page on demand. pages holds the map or the list, and kind records
 * which cast is valid.
 */
package app.home.callbacks;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.elralor.fyb.model.entity.Page;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.library.ui.LibraryGridFragment;

import app.library.LibraryListFragment;

import navigation.FragmentNavigation;

import page.PageArgumentWriter;
import app.court.page.PagePosterFragment;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.preview.LibraryDetailFragment;

// kind 0: pages is a Map of position to fragment; otherwise pages is a List of Page.
public final class HomePagerAdapter extends FragmentStateAdapter {
    public final int kind;
    public final Object pages;

    @Override
    public int getItemCount() {
        switch (this.kind) {
            case 0:
                // Always 2 in map mode, since the map is built with exactly two entries.
                return ((Map) this.pages).size();
            default:
                return ((List) this.pages).size();
        }
    }

    @Override
    public Fragment createFragment(int position) {
        switch (this.kind) {
            case 0:
                // The map's fragments are created once in the constructor and returned as they
                // are. A position with no entry gets a blank Fragment rather than null.
                Fragment tVar = (Fragment) ((Map) this.pages).get(Integer.valueOf(position));
                return tVar == null ? new Fragment() : tVar;
            default:
                Fragment posterFragment;
                Page page = (Page) ((List) this.pages).get(position);
                // A page titled exactly "Details & Coaches" gets a LibraryDetailFragment with no
                // arguments. Every other page gets a poster fragment carrying that Page.
                if (Objects.equals(page.getTitle(), "Details & Coaches")) {
                    LibraryDetailFragment libraryDetailFragment = new LibraryDetailFragment();
                    posterFragment = libraryDetailFragment;
                } else {
                    PagePosterFragment pagePoster = new PagePosterFragment();
                    FragmentNavigation.withArguments(pagePoster, new PageArgumentWriter(page, 1));
                    posterFragment = pagePoster;
                }
                return posterFragment;
        }
    }

    public HomePagerAdapter(Fragment tVar, List<Page> list) {
        super(tVar);
        this.kind = 1;
        this.pages = list;
    }

    public HomePagerAdapter(Fragment tVar) {
        super(tVar);
        this.kind = 0;
        this.pages = MapsKt.mapOf(new Pair[]{
                new Pair(Integer.valueOf(0), new LibraryGridFragment()),
                new Pair(Integer.valueOf(1), new LibraryListFragment())});
    }
}
