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

import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.controller.service.WSService;
import com.welroto.model.container.ResponsesContainer;
import com.welroto.model.entity.ActiveOrder;
import com.welroto.model.entity.RequestEntity;
import com.welroto.modules.base.BaseActivity;
import com.welroto.modules.base.BasePresenter;
import com.welroto.ui.adapter.PreOrderListAdapter;
import com.welroto.ui.view.ButtonToolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The customer's future rides: the unconfirmed ones (waiting for drivers' offers) first, then the confirmed ones.
 * A ride opens its unconfirmed or confirmed detail screen.
 */
public class PreOrderListActivity extends BaseActivity implements PreOrderListAdapter.PreOrderListCallback {

    private ButtonToolbar mToolbar;
    private ProgressBar mProgressBar;
    private TextView mTvEmptyList;
    private RecyclerView mRvPreOrders;

    private PreOrderListAdapter adapter;
    private BroadcastReceiver ordersReceiver;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_preorder_list;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar = findViewById(R.id.toolbar);
        mProgressBar = findViewById(R.id.progressBar);
        mTvEmptyList = findViewById(R.id.tvEmptyList);
        mRvPreOrders = findViewById(R.id.rvPreOrders);

        mToolbar.setNavigationOnClickListener(view -> finish());

        adapter = new PreOrderListAdapter(new ArrayList<>(), this);
        mRvPreOrders.setLayoutManager(new LinearLayoutManager(this));
        mRvPreOrders.setAdapter(adapter);

        registerOrdersReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();
        showRequests();
        fetchOrders();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(ordersReceiver);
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
                if (intent == null || intent.getAction() == null) {
                    return;
                }
                if ("com.welroto.client.ORDER.preorderSync".equals(intent.getAction())) {
                    showRequests();
                } else {
                    fetchOrders();
                }
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(ordersReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(ordersReceiver, filter);
        }
    }

    /**
     * Asks the server for the customer's orders with their offers; the answer comes as ORDER.preorderSync.
     */
    private void fetchOrders() {
        Intent intent = new Intent(this, WSService.class);
        intent.setAction("com.welroto.customer.NOTIFY.cmd.update_orders");
        NabiApplication.getInstance().sendServiceIntent(intent);
    }

    private void showRequests() {
        Map<RequestEntity, ResponsesContainer> info = ActiveOrder.getInstance().getOrderActualInfo();
        List<RequestEntity> requests = new ArrayList<>();
        if (info != null) {
            for (RequestEntity request : info.keySet()) {
                if (request.hasSourceTime()) {
                    requests.add(request);
                }
            }
            mProgressBar.setVisibility(View.GONE);
        }
        Collections.sort(requests, PreOrderListActivity::compareRequests);

        adapter.setRequests(requests);
        adapter.notifyDataSetChanged();
        mTvEmptyList.setVisibility(info != null && requests.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static int compareRequests(RequestEntity r1, RequestEntity r2) {
        int byStatus = Boolean.compare(isConfirmed(r1), isConfirmed(r2));
        return byStatus != 0 ? byStatus : String.valueOf(r1.getSourceTime()).compareTo(String.valueOf(r2.getSourceTime()));
    }

    private static boolean isConfirmed(RequestEntity request) {
        return "driver_accepted".equals(request.getRequestStatus());
    }

    @Override
    public void onRequestClick(RequestEntity item) {
        Class<?> detail = isConfirmed(item) ? PreOrderConfirmedDetailActivity.class : PreOrderUnconfirmedDetailActivity.class;
        startActivity(new Intent(this, detail).putExtra("selectedRequest", item));
    }
}
