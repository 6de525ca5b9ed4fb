package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view-bounds callback of a layout manager: kind 0 measures along x, kind 1 along y, inside the
 * padding, with each child's decorated edges less its margins.
 */
public final class LayoutBoundsCallback implements BoundsCallback {
    public final int kind;

    public final RecyclerView.LayoutManager layoutManager;

    public LayoutBoundsCallback(RecyclerView.LayoutManager layoutManager, int kind) {
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public int parentStart() {
        return kind == 0 ? layoutManager.getPaddingLeft() : layoutManager.getPaddingTop();
    }

    @Override
    public int parentEnd() {
        return kind == 0 ? layoutManager.getWidth() - layoutManager.getPaddingRight()
                : layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    @Override
    public int childStart(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return kind == 0 ? layoutManager.getDecoratedLeft(child) - params.leftMargin
                : layoutManager.getDecoratedTop(child) - params.topMargin;
    }

    @Override
    public int childEnd(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return kind == 0 ? layoutManager.getDecoratedRight(child) + params.rightMargin
                : layoutManager.getDecoratedBottom(child) + params.bottomMargin;
    }
}
