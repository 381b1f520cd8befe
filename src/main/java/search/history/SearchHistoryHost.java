package search.history;

/**
 * The page that the history rows report to (their delete and search clicks).
 */
public interface SearchHistoryHost {
}
