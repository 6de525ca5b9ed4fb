/*
 * Binds a list of Page items to cards in a RecyclerView grid. onCreateViewHolder inflates the card
 * layout, looks up its three child views and hands them to a PageViewHolder together with the
 * adapter's fixed slug, highlight position and cover flags; onBindViewHolder then reads those
 * settings back from the holder. Each bind sets the click handler, the highlight background, the
 * bookmark icon, the card colour and the image, so a recycled view keeps nothing from its previous
 * page. ListAdapter with PageDiffCallback decides which rows change when a new list is submitted.
 */
package app.overview.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elralor.FYB.R;
import com.elralor.fyb.model.entity.Page;
import com.elralor.fyb.model.entity.PageDiffCallback;
import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.functions.Function1;

import app.media.MediaUtils;

import app.util.ResourceUtils;

import app.binding.CardBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;

import app.listeners.ClickListener;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.content.res.AppCompatResources;

import util.BooleanUtils;

import java.util.Objects;

import androidx.recyclerview.widget.ListAdapter;

public final class PageAdapter extends ListAdapter<Page, PageViewHolder> {
    public final String slug;
    /**
     * Adapter position that receives the highlight background; a value that matches no position
     * highlights nothing.
     */
    public final int highlightedPosition;
    public final boolean showCover;
    public final boolean showThumbnail;
    public final Function1 clickListener;

    /**
     * Every setting is final, so changing one means building a new adapter.
     */
    public PageAdapter(String slug, int highlightedPosition, boolean showCover, boolean showThumbnail, Function1 clickListener) {
        super(new PageDiffCallback());
        this.slug = slug;
        this.highlightedPosition = highlightedPosition;
        this.showCover = showCover;
        this.showThumbnail = showThumbnail;
        this.clickListener = clickListener;
    }

    @Override
    public final void onBindViewHolder(PageViewHolder pageViewHolder, int i) {
        // getItem reads from the list last submitted to ListAdapter, so the position must lie
        // within that list.
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");

        Page page = (Page) item;
        CardBinding binding = pageViewHolder.binding;
        View root = binding.getConstraintRoot();
        Intrinsics.checkNotNullExpressionValue(root, "root");

        // A new listener is set on every bind, so a recycled view's click carries the page bound
        // now and not the earlier one.
        root.setOnClickListener(new ClickListener(1000L, pageViewHolder, page, 9));

        // The holder's adapter position is compared, not the bind argument; both branches are
        // needed because a recycled view would otherwise keep a stale highlight.
        if (pageViewHolder.getAdapterPosition() == pageViewHolder.highlightedPosition) {
            View highlightedRoot = binding.getConstraintRoot();
            Context context = pageViewHolder.itemView.getContext();
            highlightedRoot.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_over_view));
        } else {
            binding.getConstraintRoot().setBackground(null);
        }

        // The binding's coverImage view, checked under the name ivBookMark, follows the bookmark
        // flag; INVISIBLE rather than GONE keeps its layout space so the card does not shift.
        if (BooleanUtils.isTrue(page.getBookMark())) {
            View bookMarkView = binding.coverImage;
            Intrinsics.checkNotNullExpressionValue(bookMarkView, "ivBookMark");
            bookMarkView.setVisibility(View.VISIBLE);
        } else {
            View unmarkedBookMarkView = binding.coverImage;
            Intrinsics.checkNotNullExpressionValue(unmarkedBookMarkView, "ivBookMark");
            unmarkedBookMarkView.setVisibility(View.INVISIBLE);
        }

        ((MaterialCardView) binding.titleText).setCardBackgroundColor(ResourceUtils.parseColor(pageViewHolder.itemView.getContext(), page.getColor()));

        ((AppCompatImageView) binding.badgeView).setImageDrawable(null);

        // Only position 0 takes this path, and only when both showCover and showThumbnail are set;
        // for example, position 0 with showThumbnail false falls to the MediaUtils branch like any
        // other page.
        if (pageViewHolder.getAdapterPosition() == 0 && BooleanUtils.isFlagSet(pageViewHolder.showCover) && BooleanUtils.isFlagSet(pageViewHolder.showThumbnail)) {
            // Glide loads no model here, so the library's drawable (the error image) is shown.
            RequestBuilder requestManager = Glide.with(pageViewHolder.itemView).asDrawable().load((Object) null);
            Context context = pageViewHolder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");

            // The drawable id is looked up from the holder's slug.
            Integer placeholder = ResourceUtils.getDrawableId(context, pageViewHolder.slug);
            RequestBuilder request = (RequestBuilder) requestManager.error(placeholder.intValue());
            Objects.requireNonNull(request);

            // FitCenter scales the image to fit inside the view while keeping its aspect ratio,
            // and DiskCacheStrategy.NONE stops Glide from writing this load to its disk cache.
            RequestBuilder transformed = (RequestBuilder) request.transform(new FitCenter());
            transformed.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into((AppCompatImageView) binding.badgeView);
        } else {
            // Every other page is loaded by MediaUtils into the same view, using the holder's slug
            // and this page.
            AppCompatImageView libraryImage = (AppCompatImageView) binding.badgeView;
            Intrinsics.checkNotNullExpressionValue(libraryImage, "ivLibrary");
            MediaUtils.loadImageInternal(libraryImage, 0, pageViewHolder.slug, 400, 400, 4, page.getI());
        }
    }

    @Override
    public final PageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        Intrinsics.checkNotNullParameter(viewGroup, "parent");

        Context context = viewGroup.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_over_view, viewGroup, false);

        // i holds the id of the lookup in progress, so the exception below can name whichever
        // child is missing; the lookups run in the order cardView, ivBookMark, ivLibrary.
        int i = R.id.cardView;
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.cardView);
        if (materialCardView != null) {
            i = R.id.ivBookMark;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivBookMark);
            if (appCompatImageView != null) {
                i = R.id.ivLibrary;
                AppCompatImageView libraryImage = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivLibrary);
                if (libraryImage != null) {
                    // The layout's root must be a ConstraintLayout for this cast to succeed.
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    return new PageViewHolder(new CardBinding(constraintLayout, materialCardView, appCompatImageView, libraryImage), this.clickListener, this.slug, this.highlightedPosition, this.showCover, this.showThumbnail);
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
