/*
 * Runs setup work for an AppCompatActivity once its context becomes available, choosing the work
 * by the index given at construction. Index 0 sets up the activity's AppCompat delegate, and any
 * other value calls the owner's onCallback.
 */
package app.support.wrap;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.ui.viewmodel.BaseActivity;

public final class IndexedTask implements OnContextAvailableListener {
    public final int index;
    public final AppCompatActivity owner;

    @Override
    public final void onContextAvailable(Context context) {
        switch (index) {
            case 0: {
                final AppCompatDelegate delegate;
                delegate = owner.getDelegate();

                // Install comes before the saved state is consumed, and onCreate runs only after
                // that.
                delegate.installViewFactory();
                owner.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                // The delegate's onCreate is given null instead of a bundle, and the
                // "androidx:appcompat" saved state has already been consumed from the registry in
                // the line above.
                delegate.onCreate(null);
                return;
            }

            case 1: {
                ((BaseActivity) owner).onCallback();
                return;
            }

            case 2: {
                ((BaseActivity) owner).onCallback();
                return;
            }

            case 3: {
                ((BaseActivity) owner).onCallback();
                return;
            }

            case 4: {
                ((BaseActivity) owner).onCallback();
                return;
            }

            // Cases 1 to 4 and every other value, including negative ones, take this same path. A
            // ClassCastException follows if owner is not a BaseActivity.
            default: {
                ((BaseActivity) owner).onCallback();
                return;
            }
        }
    }

    public IndexedTask(AppCompatActivity owner,
                int index) {
        this.index = index;
        this.owner = owner;
    }
}
