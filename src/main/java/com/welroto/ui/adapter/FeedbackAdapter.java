/*
 * Lists feedback reason themes whose data lives in FeedbackPresenter; the adapter holds no list of
 * its own, and even the item count comes from the presenter. On each bind the holder is first
 * attached as the presenter's item view, then asked to show the theme at its position. The holder
 * implements FeedbackItemView, so the presenter can push the theme name back through setThemeName.
 * Taps go back to the presenter as a theme selection.
 */
package com.welroto.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.controller.mvp.FeedbackItemView;
import com.welroto.controller.mvp.FeedbackPresenter;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.FeedbackViewHolder> {

    private FeedbackPresenter presenter;

    public FeedbackAdapter(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedbackViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_reason_feedback, parent, false));
    }

    @Override
    public void onBindViewHolder(FeedbackViewHolder holder, int position) {
        // Attached before selectItem, so the presenter has this holder as its item view when
        // showThemeAt runs for the position.
        presenter.attachItemView(holder);
        holder.selectItem(position);
    }

    @Override
    public int getItemCount() {
        return presenter.getThemeCount();
    }

    class FeedbackViewHolder extends RecyclerView.ViewHolder implements FeedbackItemView{

        @BindView(R.id.textview_reason_feedback) TextView vTxtReason;

        public FeedbackViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void selectItem(int position) {
            presenter.showThemeAt(position);
        }

        /**
         * A null or empty theme leaves both text and color untouched, so a recycled row keeps
         * whatever it showed before.
         */
        @Override
        public void setThemeName(String theme) {
            if(!TextUtils.isEmpty(theme)) {
                // the selected theme is highlighted in blue
                vTxtReason.setTextColor(ContextCompat.getColor(NabiApplication.getContext(),
                    theme.equals(presenter.getSelectedThemeName()) ? R.color.blue : R.color.black));
                vTxtReason.setText(theme);
            }
        }

        @OnClick(R.id.container_feedback_item)
        public void onItemClick() {
            // Uses the holder's current adapter position rather than the bound one, so a tap after
            // the list shifts still refers to the row actually tapped.
            presenter.selectTheme(getAdapterPosition());
        }
    }
}
