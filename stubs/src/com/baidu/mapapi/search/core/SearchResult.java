package com.baidu.mapapi.search.core;

// PLACEHOLDER
public class SearchResult {
    public ERRORNO error;

    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND }
}
