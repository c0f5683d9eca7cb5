/*
 * Stand-in for the Baidu map SDK's suggestion request (a map search server, not served): the
 * keyword and the city that SuggestionSearch searches in.
 */
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String mKeyword;
    String mCity;

    public SuggestionSearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        mCity = city;
        return this;
    }
}
