package search.history;

/**
 * The page that the recommendation rows report to.
 */
public interface SearchResultHost {
}
