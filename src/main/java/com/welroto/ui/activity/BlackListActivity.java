/*
 * Shows the user's black-listed drivers in a list and lets the user open a driver's card from it.
 * onCreate styles the activity, inflates the layout and wires the toolbar, list and progress
 * fragment. It then creates a BlackListPresenter, attaches this view and asks the presenter to
 * load the list. The presenter drives the screen through the BlackListView callbacks, which switch
 * between the loading, content, error and empty states. Selecting an entry opens the driver card
 * for a result, and a driver who comes back no longer black-listed is removed through the
 * presenter.
 */
package com.welroto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welroto.R;
import com.welroto.controller.mvp.BlackListPresenter;
import com.welroto.controller.mvp.BlackListView;
import com.welroto.features.drivercard.presentation.DriverCardActivity;
import com.welroto.modules.core.features.drivercard.Driver;
import com.welroto.modules.utils.OpenFromConstants;
import com.welroto.ui.adapter.AdapterBlackDriversList;
import com.welroto.ui.dialog.ShowImageFullScreenDialog;
import com.welroto.ui.fragment.ProgressBarFragment;
import com.welroto.ui.view.ButtonToolbar;
import com.welroto.ui.view.SimpleDividerItemDecoration;
import com.welroto.ui.view.ViewsStyleSetter;

public class BlackListActivity extends BaseActivity implements BlackListView {

    @BindView(R.id.toolbar_blacklist_drivers)
    ButtonToolbar vToolbar;

    @BindView(R.id.recycler_blacklist)
    RecyclerView vRecyclerFavourites;

    @BindView(R.id.textview_error_blacklist)
    TextView vTxtErrorList;


    /**
     * Rebuilt on every showContent call, and null until content has been shown once, which is why
     * notifyItemRemoved checks it.
     */
    AdapterBlackDriversList adapter;

    ProgressBarFragment progressBarFragment;
    BlackListPresenter presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ViewsStyleSetter.setActivityStyle(this);

        setContentView(R.layout.activity_blacklist);

        // setupViews reads the bound view fields and the progress fragment from this layout, so it
        // must run after setContentView.
        setupViews();

        // The presenter is attached only after the views are ready, because loadBlackList can
        // switch the screen state straight away.
        presenter = new BlackListPresenter();
        presenter.attachView(this);

        presenter.loadBlackList();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(data != null) {
            // 10003 is the request code used by onItemSelected, so only results coming back from
            // the driver card are handled here.
            if(resultCode == RESULT_OK && requestCode == 10003 ) {
                Driver driver = data.getParcelableExtra("driver");
                // Only a driver who is no longer black-listed is removed, and a zero id counts as
                // no driver; for example, a card returning id 42 with isBlacklist false leads to
                // removeEntry(42).
                if(driver != null && !driver.isBlacklist()) {
                    long driverId = driver.getId();
                    if(driverId != 0)
                        presenter.removeEntry(driverId);
                }
            }
        }
    }

    private void setupViews() {

        vToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { onBackPressed(); }
        });
        vToolbar.setTitle(R.string.toolbar_blacklist);

        vRecyclerFavourites.setHasFixedSize(true);
        RecyclerView.LayoutManager lLayoutManager = new LinearLayoutManager(this);
        vRecyclerFavourites.setLayoutManager(lLayoutManager);
        vRecyclerFavourites.addItemDecoration(new SimpleDividerItemDecoration(
                this,
                0,
                R.drawable.divider_line_light )
        );

        // Without this lookup the show methods would have no progress fragment to toggle.
        progressBarFragment = (ProgressBarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_progress_bar_user_history);

    }

    @Override
    public void notifyItemRemoved() {
        // The adapter is built over the presenter, so a full refresh is enough to show the removed
        // entry; before the first showContent there is nothing to refresh.
        if(adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // The error text and the list are both hidden, so only the progress indicator remains
        // visible.
        vTxtErrorList.setVisibility(View.GONE);
        vRecyclerFavourites.setVisibility(View.GONE);

        progressBarFragment.setLoadingVisible(View.VISIBLE);
    }

    @Override
    public void showContent() {
        // Each call builds a new adapter over the presenter and replaces any earlier one on the
        // list.
        adapter = new AdapterBlackDriversList(presenter);
        vRecyclerFavourites.setAdapter(adapter);

        vTxtErrorList.setVisibility(View.GONE);
        vRecyclerFavourites.setVisibility(View.VISIBLE);

        progressBarFragment.setLoadingVisible(View.GONE);
    }

    @Override
    public void showError() {
        // The error and empty states share this one text view and differ only in the string they
        // show.
        vTxtErrorList.setText(R.string.label_error_download);
        vTxtErrorList.setVisibility(View.VISIBLE);
        vRecyclerFavourites.setVisibility(View.GONE);

        progressBarFragment.setLoadingVisible(View.GONE);
    }

    @Override
    public void showEmptyState() {
        vTxtErrorList.setText(R.string.label_empty_blacklist);
        vTxtErrorList.setVisibility(View.VISIBLE);
        vRecyclerFavourites.setVisibility(View.GONE);

        progressBarFragment.setLoadingVisible(View.GONE);
    }

    @Override
    public void onItemSelected(long driverId) {
        // Request code 10003 must match the check in onActivityResult, or the returned driver is
        // ignored.
        startActivityForResult(
                DriverCardActivity.getStartIntent(this, OpenFromConstants.OpenFrom.FROM_BLACKLIST, driverId),
                10003
        );

    }

    @Override
    public void showImage(String imgPath) {
        ShowImageFullScreenDialog dialog = new ShowImageFullScreenDialog(this, imgPath);
        dialog.show();
    }
}
