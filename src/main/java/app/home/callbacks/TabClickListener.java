/*
 * Moves the home screen pager to one of its two pages and updates the tab highlight through
 * HomeFragment.updateTabAlpha, with one listener per tab button.
 */
package app.home.callbacks;

import android.view.View;

import com.elralor.FYB.databinding.FragmentHomeBinding;

import com.elralor.fyb.ui.home.HomeFragment;

// Switches the home pager to the tab given by tabIndex, ignoring clicks within a second of the last one.
public final class TabClickListener implements View.OnClickListener {
    /**
     * 0 selects page 0, and any other value selects page 1.
     */
    public final int tabIndex;
    public final FragmentHomeBinding binding;
    public final HomeFragment fragment;
    /**
     * Each instance keeps its own value, starting at 0 so the first click passes. Each tab
     * therefore waits out its own one-second gap, independent of the other tab.
     */
    public long lastClickTime;

    @Override
    public final void onClick(View v) {
        switch (tabIndex) {
            case 0:
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - this.lastClickTime > 1000) {
                    // The pager moves first and the tab alpha follows, with the same index passed
                    // to both.
                    this.binding.pager.setCurrentItem(0);
                    HomeFragment.updateTabAlpha(this.fragment, 0);
                    this.lastClickTime = currentTimeMillis;
                    return;
                }
                return;
            default:
                long secondTabClickTime = System.currentTimeMillis();
                if (secondTabClickTime - this.lastClickTime > 1000) {
                    this.binding.pager.setCurrentItem(1);
                    HomeFragment.updateTabAlpha(this.fragment, 1);
                    this.lastClickTime = secondTabClickTime;
                    return;
                }
                return;
        }
    }

    public TabClickListener(FragmentHomeBinding fragmentHomeBinding, HomeFragment homeFragment, int i) {
        this.tabIndex = i;
        this.binding = fragmentHomeBinding;
        this.fragment = homeFragment;
    }
}
