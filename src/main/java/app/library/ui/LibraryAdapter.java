/*
 * One RecyclerView ListAdapter serves four row kinds, chosen by viewType when the adapter is built
 * rather than by the per-position type argument. The Function1 constructor sets the mode from its
 * int, with an instructor diff callback for 2 and a library one otherwise. The String constructor
 * sets page mode 3 with a page diff callback. onCreateViewHolder inflates the mode's layout,
 * checks each required child, and wraps it in a binding and holder. onBindViewHolder switches on
 * the same field, so its casts of holder and item match what creation produced.
 */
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

public final class LibraryAdapter extends ListAdapter {
    /**
     * Fixed per instance. 0 gives library image rows, 1 library text rows, 2 instructor rows, and
     * any other value (3 from the String constructor) page rows. Every row in one adapter
     * therefore has the same layout and holder type.
     */
    public final int viewType;
    /**
     * Typed Object because it holds a Function1 in modes 0 to 2 and a String in mode 3.
     */
    public final Object listener;

    public LibraryAdapter(Function1 listener, int i) {
        // The diff callback depends on i alone: InstructorDiffCallback for 2 and
        // LibraryDiffCallback for every other value passed here.
        super(i == 2 ? new InstructorDiffCallback() : new LibraryDiffCallback());
        this.viewType = i;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewKey, int i) {
        // Each branch casts the holder and getItem(i) to the types onCreateViewHolder made for
        // this mode; the position only indexes the list.
        switch (this.viewType) {
            case 0:
                LibraryImageViewHolder libraryImageViewHolder = (LibraryImageViewHolder) viewKey;
                Object item = getItem(i);
                Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
                Library library = (Library) item;
                ContainerBinding containerBinding = libraryImageViewHolder.binding;
                View constraintLayout = containerBinding.getConstraintContainer();
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "root");
                // Each mode wraps holder and item in a ClickListener with its own trailing code (2
                // here, 3 for text rows, 5 for instructors). No listener is set for page rows.
                constraintLayout.setOnClickListener(new ClickListener(1000L, libraryImageViewHolder, library, 2));
                containerBinding.titleText.setText(library.getName());
                ((ShapeableImageView) containerBinding.divider).setBackgroundColor(ResourceUtils.parseColor(libraryImageViewHolder.itemView.getContext(), library.getColor()));
                Context context = libraryImageViewHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                // Looks up a bundled drawable by the library's slug. A result of 0 means none
                // exists, so the else branch loads by slug alone with 200, 200 and 32 instead of
                // the resource id with 0, 0 and 60.
                int findImageResource = ResourceUtils.getDrawableId(context, library.getSlug());
                if (findImageResource != 0) {
                    ShapeableImageView shapeableImageView = (ShapeableImageView) libraryImageViewHolder.binding.divider;
                    Intrinsics.checkNotNullExpressionValue(shapeableImageView, "viewBinding.ivLibrary");
                    MediaUtils.loadImageWithDefaults(shapeableImageView, findImageResource, library.getSlug(), 0, 0, 60);
                } else {
                    ShapeableImageView unbundledLibraryImage = (ShapeableImageView) libraryImageViewHolder.binding.divider;
                    Intrinsics.checkNotNullExpressionValue(unbundledLibraryImage, "viewBinding.ivLibrary");
                    MediaUtils.loadImageWithDefaults(unbundledLibraryImage, 0, library.getSlug(), 200, 200, 32);
                }
                return;
            case 1:
                LibraryTextViewHolder textRowHolder = (LibraryTextViewHolder) viewKey;
                Object textRowItem = getItem(i);
                Intrinsics.checkNotNullExpressionValue(textRowItem, "getItem(position)");
                Library textRowLibrary = (Library) textRowItem;
                CardBinding cardBinding = textRowHolder.binding;
                cardBinding.getConstraintRoot().setOnClickListener(new ClickListener(1000, textRowHolder, textRowLibrary, 3));
                ((AppCompatTextView) cardBinding.titleText).setText(textRowLibrary.getName());
                // Text rows load no remote image: each bind sets the fixed ic_next drawable and a
                // white title color, so recycled rows always look the same.
                AppCompatImageView appCompatImageView = cardBinding.coverImage;
                Context textRowContext = textRowHolder.itemView.getContext();
                appCompatImageView.setImageDrawable(AppCompatResources.getDrawable(textRowContext, R.drawable.ic_next));
                ((AppCompatTextView) cardBinding.titleText).setTextColor(ContextCompat.getColor(textRowHolder.itemView.getContext(), R.color.white));
                return;
            case 2:
                ItemViewHolder instructorViewHolder = (ItemViewHolder) viewKey;
                Object instructorItem = getItem(i);
                Intrinsics.checkNotNullExpressionValue(instructorItem, "getItem(position)");
                Instructor instructor = (Instructor) instructorItem;
                ContainerBinding instructorRowBinding = instructorViewHolder.binding;
                View instructorRowRoot = instructorRowBinding.getConstraintContainer();
                Intrinsics.checkNotNullExpressionValue(instructorRowRoot, "root");
                instructorRowRoot.setOnClickListener(new ClickListener(1000, instructorViewHolder, instructor, 5));
                instructorRowBinding.titleText.setText(instructor.getName());
                AppCompatImageView instructorImage = (AppCompatImageView) instructorRowBinding.divider;
                Intrinsics.checkNotNullExpressionValue(instructorImage, "ivInstructor");
                String origin = instructor.getOrigin();
                // A null origin passes null to loadImageFromUrl. Otherwise the origin is appended
                // to the fixed asset prefix, so an origin "a.png" becomes the prefix followed by
                // "a.png".
                MediaUtils.loadImageFromUrl(instructorImage, origin == null ? null : Intrinsics.stringPlus("https://www.tennis-app.example/api/assets/", origin));
                return;
            default:
                PageViewHolder pageViewHolder = (PageViewHolder) viewKey;
                Object pageItem = getItem(i);
                Intrinsics.checkNotNullExpressionValue(pageItem, "getItem(position)");
                Page page = (Page) pageItem;
                CardBinding pageRowBinding = pageViewHolder.binding;
                ((AppCompatTextView) pageRowBinding.titleText).setText(page.getTitle());
                // When getCat() is true, the row shows the bundled welcome logo and hides the page
                // image; otherwise it hides the logo and loads the page thumbnail. Both
                // visibilities are set on every bind because a recycled row keeps the state of its
                // previous item.
                if (BooleanUtils.isTrue(page.getCat())) {
                    View view = pageRowBinding.coverImage;
                    Intrinsics.checkNotNullExpressionValue(view, "ivLogo");
                    view.setVisibility(View.VISIBLE);
                    AppCompatImageView hiddenPageImage = (AppCompatImageView) pageRowBinding.badgeView;
                    Intrinsics.checkNotNullExpressionValue(hiddenPageImage, "ivPage");
                    // INVISIBLE rather than GONE keeps the hidden view's space, so the title does
                    // not shift between the two kinds of page row.
                    hiddenPageImage.setVisibility(View.INVISIBLE);
                    AppCompatImageView categoryLogo = pageRowBinding.coverImage;
                    Intrinsics.checkNotNullExpressionValue(categoryLogo, "ivLogo");
                    MediaUtils.loadImageWithDefaults(categoryLogo, R.drawable.ic_welcome, null, 0, 0, 60);
                    return;
                }
                View hiddenLogo = pageRowBinding.coverImage;
                Intrinsics.checkNotNullExpressionValue(hiddenLogo, "ivLogo");
                hiddenLogo.setVisibility(View.INVISIBLE);
                AppCompatImageView shownPageImage = (AppCompatImageView) pageRowBinding.badgeView;
                Intrinsics.checkNotNullExpressionValue(shownPageImage, "ivPage");
                shownPageImage.setVisibility(View.VISIBLE);
                AppCompatImageView thumbnailImage = (AppCompatImageView) pageRowBinding.badgeView;
                Intrinsics.checkNotNullExpressionValue(thumbnailImage, "ivPage");
                MediaUtils.loadImageFromUrl(thumbnailImage, page.getThumbnail());
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // The type argument is ignored; viewType alone picks the layout, matching the single
        // branch onBindViewHolder takes for this adapter.
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_library_image, viewGroup, false);
                // i always holds the id of the lookup being tried. When a lookup returns null, the
                // exception names that view: if ivLibrary is found but tvLibraryName is not, i is
                // already tvLibraryName at the throw.
                int i = R.id.ivLibrary;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.ivLibrary);
                if (shapeableImageView != null) {
                    i = R.id.tvLibraryName;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvLibraryName);
                    if (appCompatTextView != null) {
                        ContainerBinding containerBinding = new ContainerBinding((ConstraintLayout) inflate, shapeableImageView, appCompatTextView, 1);
                        // The stored listener goes to the holder, which the bind step hands to
                        // ClickListener.
                        Function1 itemClickListener = (Function1) this.listener;
                        return new LibraryImageViewHolder(containerBinding, itemClickListener);
                    }
                }
                String resourceName = inflate.getResources().getResourceName(i);
                // A layout missing a required child fails here, when the holder is created, before
                // any bind reads the binding's views.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 1:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View textRow = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_library_text, viewGroup, false);
                // Tracks the last id tried, as in case 0, across three required views: ivNext,
                // tvLibraryName and viewFree.
                int missingTextRowViewId = R.id.ivNext;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(textRow, R.id.ivNext);
                if (appCompatImageView != null) {
                    missingTextRowViewId = R.id.tvLibraryName;
                    AppCompatTextView textRowName = (AppCompatTextView) ViewBindings.findChildViewById(textRow, R.id.tvLibraryName);
                    if (textRowName != null) {
                        missingTextRowViewId = R.id.viewFree;
                        View findChildView = ViewBindings.findChildViewById(textRow, R.id.viewFree);
                        if (findChildView != null) {
                            // All three lookups must succeed before the binding is built; any null
                            // skips to the throw below, which names the missing view.
                            CardBinding cardBinding = new CardBinding((ConstraintLayout) textRow, appCompatImageView, textRowName, findChildView);
                            Function1 textRowClickListener = (Function1) this.listener;
                            return new LibraryTextViewHolder(cardBinding, textRowClickListener);
                        }
                    }
                }
                String missingTextRowViewName = textRow.getResources().getResourceName(missingTextRowViewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingTextRowViewName));
            case 2:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View instructorRow = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_instructor, viewGroup, false);
                int i3 = R.id.ivInstructor;
                // Same pattern with two required views, ivInstructor then tvName, and i3 as the
                // tracked id.
                AppCompatImageView instructorImage = (AppCompatImageView) ViewBindings.findChildViewById(instructorRow, R.id.ivInstructor);
                if (instructorImage != null) {
                    i3 = R.id.tvName;
                    AppCompatTextView instructorName = (AppCompatTextView) ViewBindings.findChildViewById(instructorRow, R.id.tvName);
                    if (instructorName != null) {
                        ContainerBinding instructorRowBinding = new ContainerBinding((ConstraintLayout) instructorRow, instructorImage, instructorName, 0);
                        Function1 instructorClickListener = (Function1) this.listener;
                        return new ItemViewHolder(instructorRowBinding, instructorClickListener);
                    }
                }
                String missingInstructorViewName = instructorRow.getResources().getResourceName(i3);
                throw new NullPointerException("Missing required view with ID: ".concat(missingInstructorViewName));
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View pageRow = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_page_coming_up, viewGroup, false);
                // Page rows need ivLogo, ivPage and tvTitle; the bind step toggles the first two
                // and fills the third.
                int missingPageRowViewId = R.id.ivLogo;
                AppCompatImageView pageLogo = (AppCompatImageView) ViewBindings.findChildViewById(pageRow, R.id.ivLogo);
                if (pageLogo != null) {
                    missingPageRowViewId = R.id.ivPage;
                    AppCompatImageView pageImage = (AppCompatImageView) ViewBindings.findChildViewById(pageRow, R.id.ivPage);
                    if (pageImage != null) {
                        missingPageRowViewId = R.id.tvTitle;
                        AppCompatTextView pageTitle = (AppCompatTextView) ViewBindings.findChildViewById(pageRow, R.id.tvTitle);
                        if (pageTitle != null) {
                            CardBinding pageRowBinding = new CardBinding((ConstraintLayout) pageRow, pageLogo, pageImage, pageTitle);
                            // Page holders get no listener. Only cases 0–2 cast listener to
                            // Function1, because the String constructor stores a String
                            // there.
                            return new PageViewHolder(pageRowBinding);
                        }
                    }
                }
                String missingPageRowViewName = pageRow.getResources().getResourceName(missingPageRowViewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingPageRowViewName));
        }
    }

    /**
     * Page mode: viewType 3 matches no numbered case, so both switches take their default branch,
     * and PageDiffCallback compares the items.
     */
    public LibraryAdapter(String str) {
        super(new PageDiffCallback());
        this.viewType = 3;
        this.listener = str;
    }
}
