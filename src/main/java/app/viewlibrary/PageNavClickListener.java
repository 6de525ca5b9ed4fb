package app.viewlibrary;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.FragmentPosterHeaderBinding;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Direction 0 steps the pager back one page and any other value steps forward. Unlike the toolbar
 * listeners, there is no one-second guard, so every tap moves a page.
 */
public final class PageNavClickListener implements View.OnClickListener {
    public final int direction;
    public final ViewLibraryFragment2 owner;

    @Override
    public final void onClick(View view) {
        switch (this.direction) {
            case 0:
                ViewLibraryFragment2 viewLibraryFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(viewLibraryFragment2, "this$0");
                ViewBinding binding = viewLibraryFragment2.binding;
                Intrinsics.checkNotNull(binding);
                ViewPager2 viewPager2 = ((FragmentPosterHeaderBinding) binding).pager;
                // ViewPager2 clamps the target to the adapter range, so going back on the first
                // page, or forward on the last, leaves the pager where it is.
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1);
                return;
            default:
                ViewLibraryFragment2 viewLibraryFragment22 = this.owner;
                Intrinsics.checkNotNullParameter(viewLibraryFragment22, "this$0");
                ViewBinding binding2 = viewLibraryFragment22.binding;
                Intrinsics.checkNotNull(binding2);
                ViewPager2 viewPager22 = ((FragmentPosterHeaderBinding) binding2).pager;
                viewPager22.setCurrentItem(viewPager22.getCurrentItem() + 1);
                return;
        }
    }

    public PageNavClickListener(ViewLibraryFragment2 viewLibraryFragment2, int i) {
        this.direction = i;
        this.owner = viewLibraryFragment2;
    }
}
