/*
 * Shows the responses supplied by BaseChooseResponseFragment as a horizontal, page-snapping list
 * and lets the user act on the item that is fully on screen. onCreate takes the parent fragment as
 * a ChooseResponseListener and reads an optional initial response, whose index becomes the first
 * scroll position. onViewCreated then sets up the list. Scroll events and response updates refresh
 * the chat and call buttons, which are hidden for automatic responses. Call, chat and select
 * clicks pass data from the visible response to the parent listener. They do nothing when the
 * parent is not a listener or no item is fully visible.
 */
package com.welroto.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.controller.mvp.ChooseResponseListener;
import com.welroto.controller.mvp.ResponsesUpdatesListener;
import com.welroto.model.entity.DriverEntity;
import com.welroto.model.entity.ResponseEntity;
import com.welroto.ui.adapter.DriversToGoDetailAdapter;
import com.welroto.util.UiUtils;

/**
 * {@link Fragment} subclass for driver list choice
 */
public class ChooseDriverDetailFragment extends BaseChooseResponseFragment implements ResponsesUpdatesListener {

    public static final String TAG = ChooseDriverDetailFragment.class.getSimpleName();

    private static final String ARG_INITIAL_DRIVER = "initialDriver";

    @BindView(R.id.rv_choose_driver_detail)
    RecyclerView mRvResponsesList;
    @BindView(R.id.pb_choose_driver_detail_loader)
    ProgressBar mPbLoader;
    @BindView(R.id.iv_choose_driver_detail_chat)
    ImageView mIvChat;
    @BindView(R.id.iv_choose_driver_detail_call)
    ImageView mIvCall;

    private Handler handler = new Handler();
    /**
     * Kept in a field so the same instance can be removed from the handler before each repost and
     * in onDestroyView.
     */
    private Runnable scrollRunnable = () -> updateActionButtons();

    /**
     * Index into getResponses() that the list first scrolls to; stays 0 unless the initial
     * response is found.
     */
    private int selectedPosition;

    private DriversToGoDetailAdapter adapter;
    private ChooseResponseListener listener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ChooseDriverDetailFragment.
     */
    public static ChooseDriverDetailFragment newInstance(ResponseEntity initialDriver) {
        ChooseDriverDetailFragment fragment = new ChooseDriverDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_INITIAL_DRIVER, initialDriver);
        fragment.setArguments(args);
        return fragment;
    }

    public ChooseDriverDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    /**
     * A null response, or one not in the list, leaves selectedPosition at 0, the first item.
     */
    private void selectInitialEntity(ResponseEntity initialDriver) {
        if (initialDriver == null || !getResponses().contains(initialDriver)) {
            return;
        }
        selectedPosition = getResponses().indexOf(initialDriver);
    }

    private void readArguments() {
        // The parent is read only here, so a fragment placed straight in an activity gets no
        // listener and its buttons do nothing.
        listener = getParentFragment() instanceof ChooseResponseListener
                ? (ChooseResponseListener) getParentFragment()
                : null;
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        if (args.containsKey(ARG_INITIAL_DRIVER)) {
            selectInitialEntity((ResponseEntity) args.getParcelable(ARG_INITIAL_DRIVER));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // onComplete is sent on every resume, not only the first.
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public void onResponsesUpdated() {
        refreshAdapter();
        updateActionButtons();
    }

    /**
     * Apply recycler view attributes
     */
    private void setupRecyclerView() {

        // Nothing is set up while the list field is unbound.
        if (mRvResponsesList == null) {
            return;
        }

        mRvResponsesList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // PagerSnapHelper settles each scroll on a single item, so one item normally ends fully
        // visible for getVisibleEntity to read.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRvResponsesList);

        refreshAdapter();
        // The scroll runs after the adapter is attached, so the initial response is the first page
        // shown.
        mRvResponsesList.scrollToPosition(selectedPosition);
        mRvResponsesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Calls with dx 0, as RecyclerView sends after a layout pass, are coalesced: the
                // pending update is removed and reposted 20 ms later, so a burst of them updates
                // the buttons once. Real horizontal movement updates them at once.
                if (dx == 0) {
                    handler.removeCallbacks(scrollRunnable);
                    handler.postDelayed(scrollRunnable, 20);
                } else {
                    updateActionButtons();
                }
            }
        });
    }

    private void updateActionButtons() {
        ResponseEntity entity = getVisibleEntity();

        if (entity == null) {
            return;
        }

        if (entity.isAuto()) {
            UiUtils.hideViewGone(mIvChat);
            UiUtils.hideViewGone(mIvCall);
        } else {
            UiUtils.showView(mIvChat);
            UiUtils.showView(mIvCall);
        }
    }

    /**
     * The adapter is created once and afterwards only given the new list. It is reattached
     * whenever the RecyclerView holds a different adapter, for example a recreated view while this
     * field survived.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new DriversToGoDetailAdapter(getResponses());
            if (mRvResponsesList != null) {
                mRvResponsesList.setAdapter(adapter);
            }
        } else {
            adapter.setEntities(getResponses());
            if (mRvResponsesList != null && mRvResponsesList.getAdapter() != adapter) {
                mRvResponsesList.setAdapter(adapter);
            }
        }
    }

    /**
     * Button 'Call' click processing handler.
     */
    @OnClick(R.id.iv_choose_driver_detail_call)
    public void onCallClick() {
        ResponseEntity entity = getVisibleEntity();
        if (listener != null && entity != null) {
            listener.onError(entity.getResponseCreator().getPhone());
        }
    }

    /**
     * Button 'Chat' click processing handler.
     */
    @OnClick(R.id.iv_choose_driver_detail_chat)
    public void onChatClick() {
        ResponseEntity entity = getVisibleEntity();
        if (listener != null && entity != null) {
            DriverEntity driver = entity.getResponseCreator();
            long id = driver.getId();
            String imgName = driver.getImageName();
            String typeOfUser = driver.getTypeOfUser();
            listener.onOrderCreated(id, imgName, typeOfUser);
        }
    }

    /**
     * Button 'Select' click processing handler.
     */
    @OnClick(R.id.iv_choose_driver_detail_select)
    public void onSelectClick() {
        ResponseEntity entity = getVisibleEntity();
        if (listener != null && entity != null) {
            listener.onResponseRejected(entity);
        }
    }

    /**
     * Maps the last completely visible position from the layout manager into getResponses(). It
     * returns null without an adapter, list or LinearLayoutManager, when no item is fully visible
     * (position -1), or when the position is past the end; with three responses, position 3 fails
     * the check 2 >= 3.
     */
    private ResponseEntity getVisibleEntity() {
        if (adapter == null || mRvResponsesList == null) {
            return null;
        }
        RecyclerView.LayoutManager layoutManager = mRvResponsesList.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int position = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        ResponseEntity entity = null;

        if (position >= 0 && getResponses().size() - 1 >= position) {
            entity = (ResponseEntity) getResponses().get(position);
        }

        return entity;
    }


    @Override
    public void onDestroyView() {
        // Drops a pending button update so it cannot run after the view is gone.
        handler.removeCallbacks(scrollRunnable);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_driver_detail;
    }
}
