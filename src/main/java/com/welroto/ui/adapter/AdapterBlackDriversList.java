/*
 * Shows a list of blacklisted users in a RecyclerView, with the presenter holding all data and
 * rules. The adapter only inflates one row layout and hands each row to the presenter by position;
 * the row holder implements BlackListItemView, so the presenter calls showName, showId, showImage
 * or showDefaultImage to fill it. Clicks on a row or its avatar go back to the presenter as
 * adapter positions, through selectItem and showItemImage.
 */
package com.welroto.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.welroto.R;
import com.welroto.controller.mvp.BlackListItemView;
import com.welroto.controller.mvp.BlackListPresenter;
import com.welroto.netcore.RequestUrlBuilder;
import com.welroto.util.image.transformation.CircleTransformation;

public class AdapterBlackDriversList extends RecyclerView.Adapter {

    private BlackListPresenter presenter;

    public AdapterBlackDriversList(BlackListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDriversViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds, because onCreateViewHolder creates nothing but DriversViewHolder.
        bindDriversViewHolder((DriversViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The count is read from the presenter on every call, so the presenter's data and the
        // adapter's notify calls must change together.
        return presenter.getItemCount();
    }

    public DriversViewHolder createDriversViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favourite_drivers, parent, false);
        DriversViewHolder holder = new DriversViewHolder(view);
        return holder;
    }

    public void bindDriversViewHolder(DriversViewHolder holder, int position) {
        presenter.bindItem(position, holder);
    }

    class DriversViewHolder extends RecyclerView.ViewHolder implements BlackListItemView {
        private AppCompatTextView nameText;
        private ImageView avatarImage;
        private ImageView driverBadgeImage;

        DriversViewHolder(View itemTemplateView) {
            super(itemTemplateView);
            nameText = ButterKnife.findById(itemTemplateView, R.id.favourite_driver_name);
            avatarImage = ButterKnife.findById(itemTemplateView, R.id.imgview_driver_avatar_favorites);
            driverBadgeImage = ButterKnife.findById(itemTemplateView, R.id.imgview_is_driver);

            // The row click listener is set once per holder and reused when the holder is
            // recycled.
            bindItemClick();
        }

        @Override
        public void showName(String name) {
            nameText.setText(name);
        }

        @Override
        public void showId(long id) {
            // The id is formatted into a string resource and written to the same text view as the
            // name, so it replaces any name shown there.
            String label = itemView.getContext().getString(R.string.label_client_formatted, id);
            nameText.setText(label);
        }

        @Override
        public void showImage(String imagePath) {
            // The avatar click listener is only attached once the presenter shows a real image.
            bindAvatarClick();
            // The thumbnail URI is built from the path and cropped to a circle, and ic_user shows
            // while it loads and if it fails.
            Glide.with(itemView.getContext())
                    .load(RequestUrlBuilder.buildThumbnailUri(imagePath))
                    .transform((BitmapTransformation) new CircleTransformation(itemView.getContext()))
                    .placeholder(R.drawable.ic_user)
                    .error(R.drawable.ic_user)
                    .into(avatarImage);
        }

        @Override
        public void showDefaultImage() {
            avatarImage.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_user));
        }

        void bindAvatarClick() {
            avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it follows items that have
                    // moved since binding.
                    presenter.showItemImage(getAdapterPosition());
                }
            });
        }

        void bindItemClick() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.selectItem(getAdapterPosition());
                }
            });
        }
    }
}
