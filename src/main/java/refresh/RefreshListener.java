package refresh;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elralor.fyb.ui.MainViewModel;

/**
 * Pull-to-refresh of the library grid (kind 2) and list (kind 3): both refresh the account, which
 * posts the libraries again.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Fragment fragment;
    public final int kind;

    @Override
    public final void onRefresh() {
        new ViewModelProvider(fragment.requireActivity()).get(MainViewModel.class).refresh(false);
    }

    public RefreshListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }
}
