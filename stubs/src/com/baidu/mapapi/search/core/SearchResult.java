/*
 * Stand-in for the Baidu map SDK's search result (a map search server, not served): the error
 * code that every answer of the replacement search carries.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error;

    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND }
}
