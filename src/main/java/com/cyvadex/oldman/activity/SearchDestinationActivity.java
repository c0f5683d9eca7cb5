/*
 * Lets the user pick a destination from place suggestions within the city passed in by the caller,
 * and returns the chosen suggestion as the activity result. onCreate reads the city and sends a
 * first suggestion request keyed on the city's first character. It then attaches a text watcher
 * that sends a new request on every edit. Replies arrive through onGetSuggestionResult, which
 * rebuilds the shared mSuggestions list with only the entries that have coordinates and refreshes
 * the list view. Tapping a row returns that same list entry under "destination" and closes the
 * screen.
 */
package com.cyvadex.oldman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.cyvadex.oldman.R;
import com.cyvadex.oldman.adapter.SuggestionSearchResultAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchDestinationActivity extends AppCompatActivity implements OnGetSuggestionResultListener{

    private static final String TAG =  "SearchActivity";

    @BindView(R.id.tv_search_currentcity)
    TextView mCurrentCityTextView;

    @BindView(R.id.et_search_destination)
    EditText mDestinationEditText;

    @BindView(R.id.lv_search_result)
    ListView mSearchResultListView;

    /**
     * Kept as a field so the text watcher can reuse it for every request and onDestroy can release
     * it.
     */
    private SuggestionSearch mSuggestionSearch;
    private SuggestionSearchResultAdapter mSuggestionSearchResultAdapter;
    /**
     * Backs the adapter and is cleared and refilled in place on each reply, so the adapter keeps
     * the same list reference. onItemClick also reads it by position.
     */
    private List<SuggestionResult.SuggestionInfo> mSuggestions;
    private String mCurrentCity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_destination);
        ButterKnife.bind(this);

        // Read from the "CurrentCity" extra; every later request uses it both as the city filter
        // and as the source of the default keyword.
        mCurrentCity = getIntent().getStringExtra("CurrentCity");

        initSearch();
        initData();

    }

    private void initSearch() {

        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        // Fills the list before the user types. The keyword is the first character of the city
        // name, so a city "Beijing" gives keyword "B", limited to that city.
        mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                .keyword(mCurrentCity.substring(0, 1)).city(mCurrentCity));

    }

    private void initData() {
        mCurrentCityTextView.setText(mCurrentCity);
        mDestinationEditText.addTextChangedListener(mTextWatcher);
        mSuggestions = new ArrayList<>();
    }



    /**
     * The position can index mSuggestions directly because the adapter was built on that same
     * list.
     */
    @OnItemClick(R.id.lv_search_result)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // The SuggestionInfo object itself is the extra, so the caller reads it back under
        // "destination" together with RESULT_OK.
        data.putExtra("destination", mSuggestions.get(position));
        setResult(RESULT_OK, data);
        finish();
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            // When the field is emptied, the query falls back to the same first-character keyword
            // used at startup, so the list shows city-wide suggestions again instead of results
            // for the last text typed.
            if (charSequence.length() <= 0) {
                mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                        .keyword(mCurrentCity.substring(0, 1)).city(mCurrentCity));
            } else {
                // Each keystroke sends a new request, and each reply replaces the whole list.
                mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                        .keyword(charSequence.toString()).city(mCurrentCity));
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the search object once the activity is torn down.
        mSuggestionSearch.destroy();
    }


    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // Clearing first means an error reply leaves the list empty instead of showing the
        // previous results.
        mSuggestions.clear();

        if (res.error != SearchResult.ERRORNO.NO_ERROR) {
            Log.i(TAG, "onGetSuggestionResult: 检索建议列表失败");

            // 结果错误

        } else {
            Log.i(TAG, "onGetSuggestionResult: 检索成功");
            List<SuggestionResult.SuggestionInfo> allSuggestions =
                    res.getAllSuggestions();
            if (allSuggestions != null) {
                Iterator<SuggestionResult.SuggestionInfo> iterator =
                        allSuggestions.iterator();
                // Drops suggestions with no location point through the iterator, so only entries
                // with coordinates reach the list and can be returned to the caller.
                while (iterator.hasNext()) {
                    SuggestionResult.SuggestionInfo suggestionInfo = iterator.next();
                    LatLng pt = suggestionInfo.pt;
                    if (pt == null) {
                        iterator.remove();
                    }
                }
            }

            if (allSuggestions != null && allSuggestions.size() > 0) {
                // 适配器处理
                mSuggestions.addAll(allSuggestions);
            }
        }
        // Runs on both branches, so a failed search also refreshes the view to the now empty list.
        RefreshListView();
    }

    /**
     * The adapter is created on the first reply and bound to mSuggestions. Later calls only notify
     * it, because the list object never changes.
     */
    private void RefreshListView() {
        if (mSuggestionSearchResultAdapter == null){
            mSuggestionSearchResultAdapter =
                    new SuggestionSearchResultAdapter(mSuggestions, SearchDestinationActivity.this);
            mSearchResultListView.setAdapter(mSuggestionSearchResultAdapter);
        } else {
            mSuggestionSearchResultAdapter.notifyDataSetChanged();
        }
    }

}
