/*
 * Shows the user's blacklisted drivers as the view side of a BlackListPresenter. onCreate styles
 * the activity, inflates the layout, configures the toolbar, list and progress fragment, then
 * attaches a new presenter and asks it to load the list. The presenter then calls the loading,
 * content, error and empty state methods, each of which sets the visibility of the list, the
 * message text and the progress fragment. Selecting a driver opens a dialog backed by the same
 * presenter, and the presenter is destroyed in onDestroy.
 */
package com.welroto.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welroto.R;
import com.welroto.controller.mvp.BlackListPresenter;
import com.welroto.controller.mvp.BlackListView;
import com.welroto.ui.adapter.AdapterBlackDriversList;
import com.welroto.ui.dialog.ShowDriverBlacklistDialog;
import com.welroto.ui.dialog.ShowImageFullScreenDialog;
import com.welroto.ui.fragment.ProgressBarFragment;
import com.welroto.ui.view.ButtonToolbar;
import com.welroto.ui.view.SimpleDividerItemDecoration;
import com.welroto.ui.view.ViewsStyleSetter;

/**
 * BaseBlackListActivity реализует отображение активити
 * со списком водителей, добавленных пользователем в черный список
 */
public class BaseBlackListActivity extends AbstractActivity implements BlackListView {

    @BindView(R.id.toolbar_blacklist_drivers)
    ButtonToolbar vToolbar;
    @BindView(R.id.recycler_blacklist)
    RecyclerView vRecyclerFavourites;
    @BindView(R.id.textview_error_blacklist)
    TextView vTxtErrorList;

    /**
     * Looked up by id in setupViews; every state method calls it, so the fragment must be present
     * in the inflated layout.
     */
    ProgressBarFragment progressBarFragment;
    /**
     * Stays null until the first showContent, which is why notifyItemRemoved checks it.
     */
    AdapterBlackDriversList adapter;
    BlackListPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewsStyleSetter.applyStyle(this);
        setContentView(R.layout.activity_blacklist);
        // setupViews must follow setContentView, and both must run before the presenter is
        // attached, since the state methods the presenter calls use these views and the progress
        // fragment.
        setupViews();
        presenter = new BlackListPresenter();
        presenter.attachView(this);
        presenter.loadBlackList();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released here, before the activity's own teardown in super.onDestroy.
        presenter.destroy();
        super.onDestroy();
    }

    private void setupViews() {
        vToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        vToolbar.setTitle(R.string.toolbar_blacklist);
        vRecyclerFavourites.setHasFixedSize(true);
        vRecyclerFavourites.setLayoutManager(new LinearLayoutManager(this));
        vRecyclerFavourites.addItemDecoration(new SimpleDividerItemDecoration(this, 0, R.drawable.divider_line_light));
        progressBarFragment = (ProgressBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_progress_bar_user_history);
    }

    @Override
    public void notifyItemRemoved() {
        if (adapter != null) {
            // The whole list is redrawn rather than a single row, because no position is passed
            // in.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        vTxtErrorList.setVisibility(View.GONE);
        vRecyclerFavourites.setVisibility(View.GONE);
        progressBarFragment.setLoadingVisible(View.VISIBLE);
    }

    @Override
    public void showContent() {
        // A new adapter is built from the presenter on every call and replaces any earlier one on
        // the RecyclerView.
        adapter = new AdapterBlackDriversList(presenter);
        vRecyclerFavourites.setAdapter(adapter);

        vTxtErrorList.setVisibility(View.GONE);
        vRecyclerFavourites.setVisibility(View.VISIBLE);
        progressBarFragment.setLoadingVisible(View.GONE);
    }

    @Override
    public void showError() {
        // The error and empty states share one TextView: each sets its own text, then hides the
        // list and the progress bar.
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
        // driverId is not passed on; the dialog receives the presenter instead.
        new ShowDriverBlacklistDialog(this, presenter).show();
    }

    @Override
    public void showImage(String imageUrl) {
        // Each call opens a new full-screen dialog for the given image URL.
        new ShowImageFullScreenDialog(this, imageUrl).show();
    }

}
