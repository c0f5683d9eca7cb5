/*
 * Stand-in for the Baidu map SDK's suggestion listener (a map search server, not served):
 * SuggestionSearch answers each request through it on the main thread.
 */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
