package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

// PLACEHOLDER
public class SuggestionResult extends com.baidu.mapapi.search.core.SearchResult {
    public List<SuggestionInfo> getAllSuggestions() {
        return null;
    }

    public static class SuggestionInfo implements java.io.Serializable {
        public LatLng pt;
    }
}
