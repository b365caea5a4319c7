/*
 * Lists the customer's future rides, fetched from the server and refreshed whenever the screen
 * starts or one of four ride-related broadcasts arrives. Each fetch goes through RequestBuilder.
 * Its success callback parses the answer, keeps only rides with a source time, sorts them with
 * unconfirmed rides before confirmed ones and each group by its time text, and hands them to the
 * adapter. A tap uses the same confirmed test to pick which detail screen opens with the ride.
 */
package com.welroto.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.model.entity.RequestEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.modules.base.BaseActivity;
import com.welroto.modules.base.BasePresenter;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.ui.adapter.PreOrderListAdapter;
import com.welroto.ui.view.ButtonToolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The customer's future rides: the unconfirmed ones (waiting for drivers' offers) first, then the confirmed ones.
 * A ride opens its unconfirmed or confirmed detail screen.
 */
public class PreOrderListActivity extends BaseActivity implements PreOrderListAdapter.PreOrderListCallback,
        RequestBuilder.RequestBuilderInterface {

    private ButtonToolbar mToolbar;
    private ProgressBar mProgressBar;
    private TextView mTvEmptyList;
    private RecyclerView mRvPreOrders;

    private PreOrderListAdapter adapter;
    private BroadcastReceiver ordersReceiver;
    private RequestBuilder requestBuilder;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_preorder_list;
    }

    @Override
    protected BasePresenter getPresenter() {
        // There is no presenter; this screen talks to RequestBuilder directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are looked up right after super.onCreate, so the base class must already have
        // set the layout from getLayoutResource.
        super.onCreate(savedInstanceState);
        mToolbar = findViewById(R.id.toolbar);
        mProgressBar = findViewById(R.id.progressBar);
        mTvEmptyList = findViewById(R.id.tvEmptyList);
        mRvPreOrders = findViewById(R.id.rvPreOrders);

        mToolbar.setNavigationOnClickListener(view -> finish());

        adapter = new PreOrderListAdapter(new ArrayList<>(), this);
        mRvPreOrders.setLayoutManager(new LinearLayoutManager(this));
        mRvPreOrders.setAdapter(adapter);

        requestBuilder = new RequestBuilder(this);
        registerOrdersReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching in onStart reloads the list each time the screen becomes visible again, for
        // example after returning from a detail screen.
        fetchOrders();
    }

    @Override
    protected void onDestroy() {
        // This pairs with the registration in onCreate; the receiver and the request builder are
        // both released before the base teardown.
        unregisterReceiver(ordersReceiver);
        requestBuilder.unregisterRequestBuilder();
        super.onDestroy();
    }

    private void registerOrdersReceiver() {
        IntentFilter filter = new IntentFilter("com.welroto.client.ORDER.preorderSync");
        filter.addAction("com.welroto.client.ORDER.expected.ammount");
        filter.addAction("com.welroto.expectedRequestCount");
        filter.addAction("com.welroto.client.ORDER.future_request_cancel");
        ordersReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each listed action leads to the same full refetch; the broadcast's extras are
                // not read.
                if (intent == null || intent.getAction() == null) {
                    return;
                }
                fetchOrders();
            }
        };
        // From API 33 the receiver is registered as not exported, so only broadcasts sent within
        // the app reach it; older versions take no flag.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(ordersReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(ordersReceiver, filter);
        }
    }

    /** Asks the server for the future rides (customer/request?expected=1), each with its drivers' offers. */
    private void fetchOrders() {
        requestBuilder.requestShowExpected();
    }

    @Override
    public void onRequestSendStarted(RequestTypes requestType) {
    }

    @Override
    public void onAnswerGetSucceeded(String result, RequestTypes requestType) {
        if (RequestTypes.SEND_TYPE_SHOW_EXPECTED.equals(requestType)) {
            showRequests(new ParserJsonIglow().parseScheduledRequests(result, this));
        }
    }

    @Override
    public void onAnswerGetFailed(RequestTypes requestType, int errorResultCode) {
        // On failure only the spinner goes away; the list and the empty label keep their previous
        // state.
        mProgressBar.setVisibility(View.GONE);
    }

    private void showRequests(List<RequestEntity> scheduled) {
        List<RequestEntity> requests = new ArrayList<>();
        for (RequestEntity request : scheduled) {
            // Rides without a source time are dropped here and never reach the adapter or the
            // empty-label check.
            if (request.hasSourceTime()) {
                requests.add(request);
            }
        }
        mProgressBar.setVisibility(View.GONE);
        Collections.sort(requests, PreOrderListActivity::compareRequests);

        adapter.setRequests(requests);
        adapter.notifyDataSetChanged();
        mTvEmptyList.setVisibility(requests.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static int compareRequests(RequestEntity r1, RequestEntity r2) {
        // Boolean.compare puts false before true, so unconfirmed rides sort first: comparing an
        // unconfirmed ride with a confirmed one gives -1. Ties fall back to comparing the times as
        // text, where String.valueOf turns a null time into "null" instead of throwing.
        int byStatus = Boolean.compare(isConfirmed(r1), isConfirmed(r2));
        return byStatus != 0 ? byStatus : String.valueOf(r1.getSourceTime()).compareTo(String.valueOf(r2.getSourceTime()));
    }

    private static boolean isConfirmed(RequestEntity request) {
        // Only the status "driver_accepted" counts as confirmed; any other status, including null,
        // is unconfirmed.
        return "driver_accepted".equals(request.getRequestStatus());
    }

    @Override
    public void onRequestClick(RequestEntity item) {
        Class<?> detail = isConfirmed(item) ? PreOrderConfirmedDetailActivity.class : PreOrderUnconfirmedDetailActivity.class;
        startActivity(new Intent(this, detail).putExtra("selectedRequest", item));
    }
}
