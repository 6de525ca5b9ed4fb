package app.library.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elralor.FYB.R;
import com.elralor.fyb.model.entity.Instructor;
import com.elralor.fyb.model.entity.InstructorDiffCallback;
import com.elralor.fyb.model.entity.Library;
import com.elralor.fyb.model.entity.LibraryDiffCallback;
import com.elralor.fyb.model.entity.Page;
import com.elralor.fyb.model.entity.PageDiffCallback;
import com.google.android.material.imageview.ShapeableImageView;

import app.binding.CardBinding;
import app.binding.ContainerBinding;
import app.listeners.ClickListener;
import app.media.MediaUtils;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import check.BooleanUtils;
import app.paymentplan.ItemViewHolder;
import app.library.LibraryTextViewHolder;
import app.court.page.PageViewHolder;
import app.util.ResourceUtils;

/**
 * One adapter for four row kinds, fixed at construction by viewType. 0 is a library image card, 1
 * a library text row and 2 an instructor. Any other value, such as 3 from the String constructor,
 * is a page. Both switches must use the same values, because each bind case casts the holder to
 * the type its matching create case returns.
 */
public final class LibraryAdapter extends ListAdapter {
    public final int viewType;
    public final Object listener;

    public LibraryAdapter(Function1 listener, int i) {
        // Only 2 gets InstructorDiffCallback; every other value passed here diffs with
        // LibraryDiffCallback. Page lists use the String constructor, which supplies
        // PageDiffCallback.
        super(i == 2 ? new InstructorDiffCallback() : new LibraryDiffCallback());
        this.viewType = i;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewKey, int i) {
        switch (this.viewType) {
            case 0:
                LibraryImageViewHolder libraryImageViewHolder = (LibraryImageViewHolder) viewKey;
                Object item = getItem(i);
                // Each bind case checks the item is non-null, then casts it to that row's entity
                // type. A list holding another entity type fails with ClassCastException here.
                Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
                Library library = (Library) item;
                ContainerBinding containerBinding = libraryImageViewHolder.binding;
                View constraintLayout = containerBinding.getConstraintContainer();
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "root");
                // The last argument differs per row kind (2 library image, 3 library text, 5
                // instructor). Keep it paired with the holder and item passed beside it.
                constraintLayout.setOnClickListener(new ClickListener(1000L, libraryImageViewHolder, library, 2));
                containerBinding.titleText.setText(library.getName());
                ((ShapeableImageView) containerBinding.divider).setBackgroundColor(ResourceUtils.parseColor(libraryImageViewHolder.itemView.getContext(), library.getColor()));
                Context context = libraryImageViewHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                int findImageResource = ResourceUtils.getDrawableId(context, library.getSlug());
                // A result of 0 means no bundled drawable matched the slug. The load then passes
                // resource 0 and 200×200 with 32, instead of the found resource and 0×0 with 60.
                if (findImageResource != 0) {
                    ShapeableImageView shapeableImageView = (ShapeableImageView) libraryImageViewHolder.binding.divider;
                    Intrinsics.checkNotNullExpressionValue(shapeableImageView, "viewBinding.ivLibrary");
                    MediaUtils.loadImageWithDefaults(shapeableImageView, findImageResource, library.getSlug(), 0, 0, 60);
                } else {
                    ShapeableImageView shapeableImageView2 = (ShapeableImageView) libraryImageViewHolder.binding.divider;
                    Intrinsics.checkNotNullExpressionValue(shapeableImageView2, "viewBinding.ivLibrary");
                    MediaUtils.loadImageWithDefaults(shapeableImageView2, 0, library.getSlug(), 200, 200, 32);
                }
                return;
            case 1:
                LibraryTextViewHolder libraryTextViewHolder2 = (LibraryTextViewHolder) viewKey;
                Object item2 = getItem(i);
                Intrinsics.checkNotNullExpressionValue(item2, "getItem(position)");
                Library library2 = (Library) item2;
                CardBinding cardBinding = libraryTextViewHolder2.binding;
                // Text rows always show the ic_next drawable and a white title; viewFree is bound
                // but not changed here.
                cardBinding.getConstraintRoot().setOnClickListener(new ClickListener(1000, libraryTextViewHolder2, library2, 3));
                ((AppCompatTextView) cardBinding.titleText).setText(library2.getName());
                AppCompatImageView appCompatImageView = cardBinding.coverImage;
                Context context2 = libraryTextViewHolder2.itemView.getContext();
                appCompatImageView.setImageDrawable(AppCompatResources.getDrawable(context2, R.drawable.ic_next));
                ((AppCompatTextView) cardBinding.titleText).setTextColor(ContextCompat.getColor(libraryTextViewHolder2.itemView.getContext(), R.color.white));
                return;
            case 2:
                ItemViewHolder instructorViewHolder = (ItemViewHolder) viewKey;
                Object item3 = getItem(i);
                Intrinsics.checkNotNullExpressionValue(item3, "getItem(position)");
                Instructor instructor = (Instructor) item3;
                ContainerBinding containerBinding2 = instructorViewHolder.binding;
                View constraintLayout2 = containerBinding2.getConstraintContainer();
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "root");
                constraintLayout2.setOnClickListener(new ClickListener(1000, instructorViewHolder, instructor, 5));
                containerBinding2.titleText.setText(instructor.getName());
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) containerBinding2.divider;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "ivInstructor");
                String origin = instructor.getOrigin();
                // A null origin is passed on as null rather than appended to the asset path.
                MediaUtils.loadImageFromUrl(appCompatImageView2, origin == null ? null : Intrinsics.stringPlus("https://www.tennis-app.example/api/assets/", origin));
                return;
            default:
                PageViewHolder pageViewHolder = (PageViewHolder) viewKey;
                Object item4 = getItem(i);
                Intrinsics.checkNotNullExpressionValue(item4, "getItem(position)");
                Page page = (Page) item4;
                CardBinding cardBinding2 = pageViewHolder.binding;
                ((AppCompatTextView) cardBinding2.titleText).setText(page.getTitle());
                // Category pages show the bundled welcome icon in ivLogo and hide ivPage; other
                // pages do the reverse and load the thumbnail into ivPage. Both branches set both
                // visibilities because holders are recycled. Leaving one unset would keep the
                // state from the previous item.
                if (BooleanUtils.isTrue(page.getCat())) {
                    View view = cardBinding2.coverImage;
                    Intrinsics.checkNotNullExpressionValue(view, "ivLogo");
                    // 0 is VISIBLE; 4 is INVISIBLE, which hides the view but keeps its layout
                    // space.
                    view.setVisibility(View.VISIBLE);
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) cardBinding2.badgeView;
                    Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "ivPage");
                    appCompatImageView3.setVisibility(View.INVISIBLE);
                    AppCompatImageView appCompatImageView4 = cardBinding2.coverImage;
                    Intrinsics.checkNotNullExpressionValue(appCompatImageView4, "ivLogo");
                    MediaUtils.loadImageWithDefaults(appCompatImageView4, R.drawable.ic_welcome, null, 0, 0, 60);
                    return;
                }
                View view2 = cardBinding2.coverImage;
                Intrinsics.checkNotNullExpressionValue(view2, "ivLogo");
                view2.setVisibility(View.INVISIBLE);
                AppCompatImageView appCompatImageView5 = (AppCompatImageView) cardBinding2.badgeView;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView5, "ivPage");
                appCompatImageView5.setVisibility(View.VISIBLE);
                AppCompatImageView appCompatImageView6 = (AppCompatImageView) cardBinding2.badgeView;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView6, "ivPage");
                MediaUtils.loadImageFromUrl(appCompatImageView6, page.getThumbnail());
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        switch (this.viewType) {
            case 0:
                // Each create case inflates without attaching, since the RecyclerView attaches the
                // row itself. Required children are then looked up in order. The id variable is
                // updated before each lookup, so the exception names the first child missing from
                // the layout.
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_library_image, viewGroup, false);
                int i = R.id.ivLibrary;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.ivLibrary);
                if (shapeableImageView != null) {
                    i = R.id.tvLibraryName;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvLibraryName);
                    if (appCompatTextView != null) {
                        ContainerBinding containerBinding = new ContainerBinding((ConstraintLayout) inflate, shapeableImageView, appCompatTextView, 1);
                        Function1 itemClickListener = (Function1) this.listener;
                        return new LibraryImageViewHolder(containerBinding, itemClickListener);
                    }
                }
                String resourceName = inflate.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 1:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_library_text, viewGroup, false);
                int i2 = R.id.ivNext;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, R.id.ivNext);
                if (appCompatImageView != null) {
                    i2 = R.id.tvLibraryName;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate2, R.id.tvLibraryName);
                    if (appCompatTextView2 != null) {
                        i2 = R.id.viewFree;
                        View findChildView = ViewBindings.findChildViewById(inflate2, R.id.viewFree);
                        if (findChildView != null) {
                            CardBinding cardBinding = new CardBinding((ConstraintLayout) inflate2, appCompatImageView, appCompatTextView2, findChildView);
                            Function1 itemClickListener2 = (Function1) this.listener;
                            return new LibraryTextViewHolder(cardBinding, itemClickListener2);
                        }
                    }
                }
                String resourceName2 = inflate2.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
            case 2:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_instructor, viewGroup, false);
                int i3 = R.id.ivInstructor;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate3, R.id.ivInstructor);
                if (appCompatImageView2 != null) {
                    i3 = R.id.tvName;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate3, R.id.tvName);
                    if (appCompatTextView3 != null) {
                        ContainerBinding containerBinding2 = new ContainerBinding((ConstraintLayout) inflate3, appCompatImageView2, appCompatTextView3, 0);
                        Function1 itemClickListener3 = (Function1) this.listener;
                        return new ItemViewHolder(containerBinding2, itemClickListener3);
                    }
                }
                String resourceName3 = inflate3.getResources().getResourceName(i3);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate4 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_page_coming_up, viewGroup, false);
                int i4 = R.id.ivLogo;
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate4, R.id.ivLogo);
                if (appCompatImageView3 != null) {
                    i4 = R.id.ivPage;
                    AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(inflate4, R.id.ivPage);
                    if (appCompatImageView4 != null) {
                        i4 = R.id.tvTitle;
                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(inflate4, R.id.tvTitle);
                        if (appCompatTextView4 != null) {
                            CardBinding cardBinding2 = new CardBinding((ConstraintLayout) inflate4, appCompatImageView3, appCompatImageView4, appCompatTextView4);
                            // Page holders get no listener. Only cases 0–2 cast listener to
                            // Function1, because the String constructor stores a String
                            // there.
                            return new PageViewHolder(cardBinding2);
                        }
                    }
                }
                String resourceName4 = inflate4.getResources().getResourceName(i4);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
        }
    }

    /**
     * Page adapter: viewType is fixed at 3 and diffs with PageDiffCallback. The string goes into
     * listener and is not read anywhere in this class.
     */
    public LibraryAdapter(String str) {
        super(new PageDiffCallback());
        this.viewType = 3;
        this.listener = str;
    }
}
