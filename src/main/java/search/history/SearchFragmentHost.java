package search.history;

/**
 * 搜索页面主机接口
 */
public interface SearchFragmentHost extends SearchHistoryHost {
}
