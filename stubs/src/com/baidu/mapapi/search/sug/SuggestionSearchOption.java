package com.baidu.mapapi.search.sug;

// PLACEHOLDER
public class SuggestionSearchOption {
    public SuggestionSearchOption keyword(String keyword) { return this; }
    public SuggestionSearchOption city(String city) { return this; }
}
