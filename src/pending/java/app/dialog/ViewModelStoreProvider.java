package app.dialog;

import androidx.lifecycle.ViewModelStore;

/**
 * Kind 0 returns the fragment's ViewModelStore. Any other kind returns the result of o().
 */
public final class ViewModelStoreProvider extends ee.j_2 implements de.a_2 {
    public final int kind;
    public final BaseViewModelActivity fragment;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ViewModelStore viewModel = this.fragment.i();
                v8.c_2.f(viewModel, "viewModelStore");
                return viewModel;
            default:
                return this.fragment.o();
        }
    }

    public ViewModelStoreProvider(BaseViewModelActivity fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }
}
