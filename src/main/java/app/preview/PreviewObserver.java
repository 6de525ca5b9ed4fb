/*
 * Feeds a detail fragment from a LiveData-style observer whose kind picks the payload. Kind 0
 * treats the value as a Preview and fills the fragment's preview binding: name, image, description
 * and the visibility of several controls. Any other kind treats the value as a list and hands it
 * to the fragment's adapter.
 */
package app.preview;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBinding;

import app.checks.Checks;
import app.binding.PreviewBinding;
import app.media.MediaUtils;
import app.util.BooleanUtils;
import app.util.ResourceUtils;
import app.view.ViewUtils;

import com.elralor.fyb.model.entity.Preview;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

public final class PreviewObserver implements Observer {
    /**
     * 0 selects preview rendering; every other value selects list submission.
     */
    public final int kind;
    public final LibraryDetailFragment fragment;

    @Override
    public final void onChanged(Object vm) {
        switch (this.kind) {
            case 0:
                LibraryDetailFragment detailFragment = this.fragment;
                // A value that is not a Preview throws ClassCastException here, and a null one
                // fails at the first getter below.
                Preview preview = (Preview)vm;
                Checks.checkParameterNotNull(detailFragment, "this$0");
                ViewBinding layoutBinding = detailFragment.getBinding();
                Checks.checkNotNull(layoutBinding);
                // The fragment's binding must be the preview layout's binding; any other binding
                // class throws ClassCastException.
                PreviewBinding previewBinding = (PreviewBinding)layoutBinding;
                TextView nameView = previewBinding.tvName;
                nameView.setText(preview.getName());
                // The code treats 0 as no drawable found for the slug. A nonzero id loads that
                // resource with the arguments 0, 0, 60; otherwise the slug is passed with no
                // resource and the arguments 200, 200, 32.
                int imageRes = ResourceUtils.getDrawableId(detailFragment.requireContext(), preview.getSlug());
                if (imageRes != 0) {
                    ShapeableImageView bookImage = previewBinding.ivBook;
                    Checks.checkExpressionNotNull(bookImage, "ivBook");
                    MediaUtils.loadImageWithDefaults(bookImage, imageRes, preview.getSlug(), 0, 0, 60);
                } else {
                    ShapeableImageView fallbackImage = previewBinding.ivBook;
                    Checks.checkExpressionNotNull(fallbackImage, "ivBook");
                    MediaUtils.loadImageWithDefaults(fallbackImage, 0, preview.getSlug(), 200, 200, 32);
                }

                TextView descriptionView = previewBinding.tvDescription;
                descriptionView.setText(preview.getDescription());
                // A preview with no pages hides the preview button. The setActive call below still
                // runs on it, and nothing here makes it visible again.
                if (preview.getPages().isEmpty()) {
                    MaterialButton hiddenPreviewButton = previewBinding.btPreview;
                    Checks.checkExpressionNotNull(hiddenPreviewButton, "btPreview");
                    hiddenPreviewButton.setVisibility(View.GONE);
                }

                MaterialButton previewButton = previewBinding.btPreview;
                Checks.checkExpressionNotNull(previewButton, "btPreview");
                ViewUtils.setActive(previewButton, BooleanUtils.orFalse(preview.getHasPreview()));
                // Only a type exactly equal to "poster" hides the toolbar and subscribe button;
                // other types leave their visibility untouched.
                if (Checks.equal(preview.getType(), "poster")) {
                    View toolbar = previewBinding.clToolbar;
                    Checks.checkExpressionNotNull(toolbar, "clToolbar");
                    toolbar.setVisibility(View.GONE);
                    View subscribeButton = previewBinding.btSubscribe;
                    Checks.checkExpressionNotNull(subscribeButton, "btSubscribe");
                    subscribeButton.setVisibility(View.GONE);
                }
                break;
            default:
                LibraryDetailFragment listFragment = this.fragment;
                List items = (List)vm;
                Checks.checkParameterNotNull(listFragment, "this$0");
                // If the adapter is not set yet, the list is dropped rather than queued, so an
                // emission before the adapter exists is lost.
                ListAdapter listAdapter = listFragment.getAdapter();
                if (listAdapter != null) {
                    // submitList replaces the adapter's whole list with this value; ListAdapter
                    // works out the item changes itself.
                    listAdapter.submitList(items);
                }
        }

    }

    /**
     * The fragment reference is kept for the observer's lifetime and used by both kinds.
     */
    public PreviewObserver(LibraryDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
