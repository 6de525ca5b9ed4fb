package fragment;

/** Marks a fragment's lifecycle listener. */
public interface FragmentListener {
}
