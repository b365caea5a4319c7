/*
 * Shows drivers in a RecyclerView and turns actions on each row into RxJava streams: delete taps,
 * card opens, swipe open/close and checkbox selection. Per-row state (loading, selected, swiped)
 * is stored on each MyDriver and reapplied on every bind. Because of that, the package methods
 * change the model first and then notify the adapter to rebind. A mode value controls row
 * behavior. In mode 0 a card tap opens the driver; in any other mode the tap toggles the checkbox.
 * Mode 1 also shows the checkboxes and locks swiping.
 */
package com.welroto.features.mydrivers.presentation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.widget.CircularProgressDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chauthai.swipereveallayout.SwipeLayout;
import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.welroto.R;
import com.welroto.features.mydrivers.presentation.dto.MyDriver;
import com.welroto.netcore.RequestUrlBuilder;
import com.welroto.util.image.transformation.CircleTransformation;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class MyDriversAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for all positions; refreshMyDrivers replaces it with the caller's own list
     * object.
     */
    private List<MyDriver> mMyDrivers = new ArrayList<>();
    /**
     * Each subject emits only to observers subscribed at the moment of the event; earlier events
     * are not replayed.
     */
    private PublishSubject<MyDriver> mDeleteDriverSubject = PublishSubject.create();
    private PublishSubject<MyDriver> mDriverCardOpenEvent = PublishSubject.create();
    private PublishSubject<MyDriver> mDriverSwipeEvent = PublishSubject.create();
    private PublishSubject<MyDriver> mDriverSelectEvent = PublishSubject.create();
    /**
     * Starts at 0, the card-open mode, until setMode is called.
     */
    private int mMode;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new MyDriverViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_drivers, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MyDriver myDriver = mMyDrivers.get(position);
        MyDriverViewHolder myDriverViewHolder = (MyDriverViewHolder) holder;

        myDriverViewHolder.showAvatar(myDriver.getAvatar());
        myDriverViewHolder.showCar(myDriver.getCarIcon());
        myDriverViewHolder.setDriverName(myDriver.getFirstName());
        myDriverViewHolder.setCarName(myDriver.getCarBrand());
        // A null year shows as an empty string, while 2015 shows as "2015".
        myDriverViewHolder.setCarYear(myDriver.getManufactureYear() != null ? String.valueOf(myDriver.getManufactureYear()) : "");
        myDriverViewHolder.setUserNote(myDriver.getUserNote());

        // The delete listener captures the loading flag at bind time. The show and hide progress
        // methods call notifyItemChanged, which rebinds the row and refreshes this snapshot, so
        // taps during a delete are ignored.
        final boolean isLoading = myDriver.getProgressState().get();
        myDriverViewHolder.mIvDelete.setOnClickListener(view -> {
            if (!isLoading) mDeleteDriverSubject.onNext(myDriver);
        });
        myDriverViewHolder.setLoadingProgress(isLoading);

        // The old listener must be removed before setSelectState calls setChecked, or restoring a
        // recycled row would emit a false selection event.
        myDriverViewHolder.mCbShare.setOnCheckedChangeListener(null);
        myDriverViewHolder.setSelectState(myDriver.isSelected());

        myDriverViewHolder.setSwipeState(myDriver.isSwiped());

        myDriverViewHolder.mRootView.setOnClickListener(view -> {
            if (mMode == 0) {
                mDriverCardOpenEvent.onNext(myDriver);
            } else {
                // Toggling the checkbox goes through the listener below, so a card tap in
                // selection mode updates the model and emits a select event.
                myDriverViewHolder.mCbShare.setChecked(!myDriverViewHolder.mCbShare.isChecked());
            }
        });
        myDriverViewHolder.setModeItem();

        // The swipe listener writes the open or closed state back onto the driver, so a later
        // rebind restores the row as the user left it.
        myDriverViewHolder.mSrlRoot.setSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onOpened(SwipeLayout swipeLayout) {
                myDriver.setSwiped(true);
                mDriverSwipeEvent.onNext(myDriver);
            }

            @Override
            public void onSlide(SwipeLayout swipeLayout, float v) {

            }

            @Override
            public void onClosed(SwipeLayout swipeLayout) {
                myDriver.setSwiped(false);
                mDriverSwipeEvent.onNext(myDriver);
            }
        });


        myDriverViewHolder.mCbShare.setOnCheckedChangeListener((compoundButton, isCense) -> {
            // The listener resolves the driver from the holder's current position rather than the
            // captured one. It bails out while the holder has no position, for example during
            // removal.
            if (myDriverViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
            MyDriver driverLastPos = mMyDrivers.get(myDriverViewHolder.getAdapterPosition());

            // set new status
            driverLastPos.setSelected(isCense);
            mDriverSelectEvent.onNext(driverLastPos);
        });
    }


    @Override
    public int getItemCount() {
        return mMyDrivers.size();
    }

    void clearSelectDrivers() {
        for (MyDriver myDriver : mMyDrivers) {
            myDriver.setSelected(false);
        }
        notifyDataSetChanged();
    }

    void removeDriver(long id) {
        // Matches by id and skips null entries, so the argument id need not come from the same
        // instance.
        Optional<MyDriver> maybeDriver = Iterables.tryFind(mMyDrivers, driverDto -> driverDto != null && driverDto.getId() == id);
        if (maybeDriver.isPresent()) {
            removeDriver(maybeDriver.get());
        }
    }

    private void removeDriver(MyDriver driver) {
        // indexOf relies on MyDriver.equals; the -1 check leaves the list untouched when no match
        // is found.
        int position = mMyDrivers.indexOf(driver);
        if (position != -1) {
            mMyDrivers.remove(position);
            notifyItemRemoved(position);
        }
    }

    void showDeleteDriverLoadingProgress(MyDriver driver) {
        // Finds by id, so a copy of the driver from another source still marks the row shown here
        // as loading.
        Optional<MyDriver> maybeDriver = Iterables.tryFind(mMyDrivers, driverDto -> driverDto != null && driverDto.getId() == driver.getId());
        if (maybeDriver.isPresent()) {
            int position = mMyDrivers.indexOf(maybeDriver.get());

            mMyDrivers.get(position).getProgressState().set(true);
            notifyItemChanged(position);
        }
    }

    void hideDeleteDriverLoadingProgress(MyDriver driver) {
        Optional<MyDriver> maybeDriver = Iterables.tryFind(mMyDrivers, driverDto -> driverDto != null && driverDto.getId() == driver.getId());
        if (maybeDriver.isPresent()) {
            int position = mMyDrivers.indexOf(maybeDriver.get());

            mMyDrivers.get(position).getProgressState().set(false);
            notifyItemChanged(position);
        }
    }

    void updateDriver(MyDriver editedDriver) {
        Optional<MyDriver> maybeDriver = Iterables.tryFind(mMyDrivers, myDriver -> myDriver != null && myDriver.getId() == editedDriver.getId());
        if (maybeDriver.isPresent()) {
            int position = mMyDrivers.indexOf(maybeDriver.get());

            // The edited instance replaces the old one, so its own progress, selected and swiped
            // flags take effect on the rebind.
            mMyDrivers.set(position, editedDriver);
            notifyItemChanged(position);
        }
    }

    void refreshMyDrivers(List<MyDriver> myDrivers) {
        this.mMyDrivers = myDrivers;
        notifyDataSetChanged();
    }

    void addDriver(MyDriver myDriver) {
        // contains uses MyDriver.equals, so an equal driver is not added twice; a new one goes at
        // the end, e.g. a list of 3 inserts at position 3.
        if (!mMyDrivers.contains(myDriver)) {
            mMyDrivers.add(myDriver);
            notifyItemInserted(mMyDrivers.size() - 1);
        }
    }

    Observable<MyDriver> getDeleteDriverEvent() {
        return mDeleteDriverSubject;
    }

    Observable<MyDriver> getDriverCardOpenEvent() {
        return mDriverCardOpenEvent;
    }

    Observable<MyDriver> getSwipeDriverEvent() {
        return mDriverSwipeEvent;
    }

    Observable<MyDriver> getSelectDriverEvent() {
        return mDriverSelectEvent;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ((MyDriverViewHolder) holder).clear();
    }

    void selectAllDrivers() {
        for (MyDriver myDriver : mMyDrivers) {
            myDriver.setSelected(true);
        }
        notifyDataSetChanged();
    }

    /**
     * A full rebind is needed because the mode changes click handling, checkbox visibility and
     * swipe locking on every row.
     */
    void setMode(int mode) {
        this.mMode = mode;
        notifyDataSetChanged();
    }


    class MyDriverViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        ImageView mIvAvatar;
        @BindView(R.id.ivCar)
        ImageView mIvCar;
        @BindView(R.id.tvDriverName)
        TextView mTvDriverName;
        @BindView(R.id.tvCarName)
        TextView mTvCarName;
        @BindView(R.id.tvCarYear)
        TextView mTvCarYear;
        @BindView(R.id.ivDelete)
        ImageView mIvDelete;
        @BindView(R.id.ivLoading)
        ImageView mIvLoading;
        @BindView(R.id.cvItemContent)
        CardView mRootView;
        @BindView(R.id.srlRoot)
        SwipeLayout mSrlRoot;
        @BindView(R.id.tvUserNote)
        TextView mTvUserNote;
        @BindView(R.id.rbShare)
        CheckBox mCbShare;

        MyDriverViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void clear() {
            Glide.clear(mIvAvatar);
            Glide.clear(mIvCar);
        }

        private void setCarName(String text) {
            mTvCarName.setText(text);
        }

        private void setCarYear(String text) {
            mTvCarYear.setText(text);
        }

        private void setDriverName(String text) {
            mTvDriverName.setText(text);
        }

        /**
         * Builds a new white circular spinner on each bind, with stroke width taken from
         * fab_progress. When hidden, INVISIBLE keeps the spinner's space so the row layout does
         * not shift.
         */
        private void setLoadingProgress(boolean show) {
            Context context = mIvLoading.getContext();
            CircularProgressDrawable drawable = new CircularProgressDrawable(context);
            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            drawable.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.fab_progress));
            if (show) {
                drawable.start();
                mIvLoading.setVisibility(View.VISIBLE);
            } else {
                drawable.stop();
                mIvLoading.setVisibility(View.INVISIBLE);
            }
            mIvLoading.setImageDrawable(drawable);
        }

        /**
         * In mode 1 an open row is closed without animation before dragging is locked. Its swiped
         * flag is reset and a swipe event is emitted so observers see the close. Other modes
         * unlock dragging.
         */
        private void setModeItem() {
            if (mMode == 1) {
                if (mSrlRoot.isOpened()) {
                    mSrlRoot.close(false);
                    MyDriver driverLastPos = mMyDrivers.get(getAdapterPosition());

                    // set new status
                    driverLastPos.setSwiped(false);
                    mDriverSwipeEvent.onNext(driverLastPos);
                }
                mSrlRoot.setLockDrag(true);
            } else {
                mSrlRoot.setLockDrag(false);
            }
        }

        private void setSelectState(boolean isSelect) {
            if (mMode == 1) {
                mCbShare.setVisibility(View.VISIBLE);
                mCbShare.setChecked(isSelect);
            } else {
                // Outside mode 1 the checked state is left as is; only visibility changes.
                mCbShare.setVisibility(View.INVISIBLE);
            }
        }

        private void setSwipeState(boolean isSwipe) {
            SwipeLayout swipeLayout = mSrlRoot;
            // Open and close are called only when the layout differs from the model, without
            // animation, because this restores state on bind rather than reacting to the user.
            if (isSwipe && swipeLayout.isClosed()) {
                swipeLayout.open(false);
            } else if (!isSwipe && !swipeLayout.isClosed()) {
                swipeLayout.close(false);
            }
        }

        private void setUserNote(String userNote) {
            mTvUserNote.setText(userNote);
        }

        private void showAvatar(String avatar) {
            Context context = mIvAvatar.getContext();
            // The avatar is cached on disk in all forms and cropped to a circle, with the default
            // driver icon shown until it loads.
            Glide.with(context)
                    .load(RequestUrlBuilder.buildImageUri(avatar))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransformation(context))
                    .placeholder(R.drawable.ic_driver_default)
                    .into(this.mIvAvatar);
        }

        private void showCar(String carIcon) {
            Glide.with(mIvCar.getContext())
                    .load(RequestUrlBuilder.buildImageUri(carIcon))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_car_3d_small_default)
                    .into(mIvCar);
        }
    }
}
