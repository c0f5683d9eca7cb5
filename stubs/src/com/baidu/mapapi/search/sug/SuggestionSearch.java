package com.baidu.mapapi.search.sug;

// PLACEHOLDER
public class SuggestionSearch {
    public static SuggestionSearch newInstance() { return new SuggestionSearch(); }
    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) { }
    public boolean requestSuggestion(SuggestionSearchOption option) { return false; }
    public void destroy() { }
}
