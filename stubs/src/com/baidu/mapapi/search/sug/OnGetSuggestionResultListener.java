package com.baidu.mapapi.search.sug;

// PLACEHOLDER
public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
