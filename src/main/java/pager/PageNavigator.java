package pager;

import androidx.viewpager2.widget.ViewPager2;

/** Moves a pager to a page as an accessibility action does: smoothly, unless input is off. */
public final class PageNavigator {
    public final ViewPager2 pager;

    public PageNavigator(ViewPager2 pager) {
        this.pager = pager;
    }

    public void goToPage(int item) {
        if (pager.isUserInputEnabled())
            pager.setCurrentItem(item, true);
    }
}
