/*
 * Shows the user's trip history in a list built in code, loading one page of trips at a time.
 * onCreate wires a RecyclerView to an EndlessScroller that calls onLoadMore as the end nears, and
 * a RequestBuilder that asks for page 1. Each later page is requested with the counter raised
 * first. Answers arrive through the RequestBuilder callbacks: parsed trips are appended to the
 * list the adapter shares, and an empty or failed page turns off the adapter's load-more state.
 */
package com.welroto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welroto.controller.EndlessScroller;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.model.entity.HistoryEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.ui.adapter.UserHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's finished trips, loaded page by page while scrolling; a trip opens {@link HistoryOrderActivity}.
 */
public class HistoryActivity extends BaseActivity implements RequestBuilder.RequestBuilderInterface,
        EndlessScroller.PageScrollCallback {

    private final List<HistoryEntity> history = new ArrayList<>();
    private UserHistoryAdapter adapter;
    private RequestBuilder requestBuilder;
    /**
     * Page most recently requested; it starts at 1, so the first onLoadMore asks for page 2.
     */
    private int page = 1;

    public static void start(HistoryEntity historyEntity, Context context) {
        Intent intent = new Intent(context, HistoryOrderActivity.class);
        intent.putExtra(HistoryEntity.class.getCanonicalName(), historyEntity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new UserHistoryAdapter(history);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessScroller(layoutManager, this));
        setContentView(recyclerView);

        requestBuilder = new RequestBuilder(this);
        requestBuilder.requestTripsHistory(page);
    }

    @Override
    public void onLoadMore() {
        requestBuilder.requestTripsHistory(++page);
    }

    @Override
    public void onRequestSendStarted(RequestTypes requestType) {
    }

    @Override
    public void onAnswerGetSucceeded(String result, RequestTypes requestType) {
        if (RequestTypes.GET_HISTORY_OF_TRIPS.equals(requestType)) {
            List<HistoryEntity> entries = new ParserJsonIglow().parseHistory(result, this);
            // A null or empty page means there are no more trips: the adapter's load-more state is
            // switched off and the rows already loaded stay.
            if (entries == null || entries.isEmpty()) {
                adapter.setLoadMore(false);
            } else {
                history.addAll(entries);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAnswerGetFailed(RequestTypes requestType, int errorResultCode) {
        // A failed page also stops paging; nothing is retried here.
        adapter.setLoadMore(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        requestBuilder.unregisterRequestBuilder();
        super.onDestroy();
    }
}
