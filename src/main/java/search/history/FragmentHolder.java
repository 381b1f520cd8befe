package search.history;

/**
 * The page that the current-url row reports to (its copy click).
 */
public interface FragmentHolder {
}
