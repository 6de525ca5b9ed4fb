/*
 * A Glide target of fixed width and height that shows each loaded resource in one ImageView as a
 * bitmap, while clearing the load leaves the view as it is.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BitmapTarget extends CustomTarget {
    public final ImageView target;

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        // The cast needs a request built to decode a Bitmap, or it throws ClassCastException.
        Bitmap bitmap = (Bitmap) obj;
        this.target.setImageBitmap(bitmap);
    }

    public BitmapTarget(int width, int height, ImageView imageView) {
        super(width, height);

        this.target = imageView;
    }
}
