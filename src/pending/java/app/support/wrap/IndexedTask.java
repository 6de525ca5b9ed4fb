package app.support.wrap;

import app.ui.viewmodel.BaseActivity;
import callback.Task;

/**
 * Index 0 sets up the activity's delegate. Every other index, including any unlisted one, calls
 * onCallback.
 */
public final class IndexedTask implements Task {
    public final int index;
    public final CompatActivity owner;

    @Override
    public final void run() {
        switch (index) {
            case 0: {
                final CompatDelegate delegate;
                delegate = owner.getDelegate();

                // Install comes before the saved state is consumed, and onRestored runs only after
                // that.
                delegate.install();
                // The value returned for this key is discarded.
                owner.savedStateController.registry.consumeRestoredState("androidx:appcompat");
                delegate.onRestored();
                return;
            }

            // From here on, owner must be a BaseActivity or the cast throws.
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

            default: {
                ((BaseActivity) owner).onCallback();
                return;
            }
        }
    }

    public IndexedTask(CompatActivity owner,
                int index) {
        this.index = index;
        this.owner = owner;
    }
}
