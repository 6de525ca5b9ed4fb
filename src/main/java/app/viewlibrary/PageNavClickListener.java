/*
 * Steps the library fragment's poster pager one page back when direction is 0, and one page
 * forward for any other value. Unlike the other click listeners here, it has no debounce, so each
 * tap moves one page.
 */
package app.viewlibrary;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.FragmentPosterHeaderBinding;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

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
                // A click while the owner's binding is null throws here instead of paging.
                Intrinsics.checkNotNull(binding);
                ViewPager2 backPager = ((FragmentPosterHeaderBinding) binding).pager;
                // On the first page this requests item -1. ViewPager2 clamps the request into the
                // adapter's range, so the pager stays on the first page.
                backPager.setCurrentItem(backPager.getCurrentItem() - 1);
                return;
            default:
                ViewLibraryFragment2 forwardOwner = this.owner;
                Intrinsics.checkNotNullParameter(forwardOwner, "this$0");
                ViewBinding forwardBinding = forwardOwner.binding;
                Intrinsics.checkNotNull(forwardBinding);
                ViewPager2 forwardPager = ((FragmentPosterHeaderBinding) forwardBinding).pager;
                // On the last page the request goes past the end and is likewise clamped, so the
                // pager stays on the last page.
                forwardPager.setCurrentItem(forwardPager.getCurrentItem() + 1);
                return;
        }
    }

    public PageNavClickListener(ViewLibraryFragment2 viewLibraryFragment2, int i) {
        this.direction = i;
        this.owner = viewLibraryFragment2;
    }
}
