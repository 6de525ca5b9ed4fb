/*
 * Zero-argument Kotlin function over a BaseViewModelActivity that reads its result from the
 * activity at each invoke, not at construction.
 */
package app.dialog;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 returns the activity's ViewModelStore. Any other kind returns the activity's default view-model factory.
 */
public final class ViewModelStoreProvider extends Lambda<Object> implements Function0<Object> {
    /**
     * Fixed at construction; it selects the branch on every invoke.
     */
    public final int kind;
    public final BaseViewModelActivity fragment;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ViewModelStore viewModel = this.fragment.getViewModelStore();
                // Throws NullPointerException if the activity returns no store.
                Intrinsics.checkNotNullExpressionValue(viewModel, "viewModelStore");
                return viewModel;
            default:
                return this.fragment.getDefaultViewModelProviderFactory();
        }
    }

    public ViewModelStoreProvider(BaseViewModelActivity fragment, int kind) {
        // Arity 0 matches Function0.
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }
}
