/*
 * Drives the user's side menu. Titles come from a string-array resource, and each position's row
 * type comes from getRowType, which returns 1 here and which subclasses override. The type picks
 * the holder and layout in onCreateViewHolder (0 header, 22 logo, 2 and 8 counter rows, 21 user
 * code, anything else a plain row) and decides what onBindViewHolder writes, so both switches must
 * agree. Taps report the row type, not the position, to SelectDrawerItemView. The counter setters
 * only store values and leave refreshing rows to callers.
 */
package com.welroto.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.controller.local.User;
import com.welroto.netcore.RequestUrlBuilder;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.util.BuildUtils;
import com.welroto.util.FileUtils;
import com.welroto.util.image.transformation.CircleTransformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Переопределяемый адаптер выдвижного меню.
 */
public class DrawerLayoutBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for drawables and colors during binding; it is assigned only after loadItems has run in
     * the constructor.
     */
    protected Context context;
    /**
     * Starts as the constructing activity and can be replaced through setSelectDrawerItemView.
     */
    protected SelectDrawerItemView drawerListener;
    /**
     * Menu titles by position. Its size is the item count, so getRowType must give a type for
     * every index in it.
     */
    protected List<String> items;
    /**
     * messageAmount feeds type 8 rows and badgeCount feeds type 2 rows. Both start at 0, which
     * shows an empty counter.
     */
    protected int messageAmount, badgeCount;
    private final int columnCount = 1;

    /**
     * Read once at construction from preferences, so a later change to the phone or promo code
     * shows only in a new adapter.
     */
    private final String phoneText;
    private final String userCode;
    /**
     * Optional; while it is null, taps on the user-code row do nothing.
     */
    private UserCodeListener userCodeListener;

    public DrawerLayoutBaseAdapter(Activity context) {
        items = new ArrayList<>();
        // loadItems is overridable and runs before context and drawerListener are set, so an
        // override must not use those fields.
        loadItems(context);
        this.context = context;
        // The activity must implement SelectDrawerItemView, or this cast throws
        // ClassCastException.
        drawerListener = (SelectDrawerItemView) context;

        userCode = SharedPreferencesWork.getInstance().getPromocode();

        // Primary builds show the phone number alone; other builds put the stored phone code in
        // front of it.
        if (BuildUtils.isPrimaryBuild(context)) {
            phoneText = context.getString(R.string.format_phone_without_code,
                    SharedPreferencesWork.getInstance().getUserPhone()
            );
        } else {
            phoneText = context.getString(R.string.format_phone_number,
                    SharedPreferencesWork.getInstance().getPhoneCode(), SharedPreferencesWork.getInstance().getUserPhone()
            );
        }
    }

    public void loadItems(Activity context) {
        // Clearing first lets a repeated call reload the titles instead of appending duplicates.
        if (items != null && !items.isEmpty()) {
            items.clear();
        }

        Collections.addAll(items, context.getResources().getStringArray(R.array.array_items_list_drawer));
    }

    /**
     * Only stores the count. A type 8 row shows the new value only after it is rebound.
     */
    public void setMessageAmount(int messAmount) {
        if (messageAmount != messAmount) {
            messageAmount = messAmount;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Taken from the holder and made final so the click listeners below can report it.
        final int viewType = holder.getItemViewType();

        switch (viewType) {
            case 0:
                HeaderViewHolder headerVH = (HeaderViewHolder) holder;
                headerVH.loadPhoto();
                headerVH.setName(User.getUserName(holder.itemView.getContext()));

                // An empty phone text hides the phone line rather than leaving a blank gap.
                if (!TextUtils.isEmpty(phoneText)) {
                    headerVH.tvPhone.setText(phoneText);
                    headerVH.tvPhone.setVisibility(View.VISIBLE);
                } else {
                    headerVH.tvPhone.setVisibility(View.GONE);
                }

                headerVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        drawerListener.onDrawerItemSelected(viewType);
                    }
                });
                break;
            // The logo row has nothing to bind.
            case 22:
                break;
            case 2:
                ViewHolderMess messVH = (ViewHolderMess) holder;

                messVH.ivIcon.setImageDrawable(getIconDrawable(R.drawable.ic_drawer_chat));
                messVH.tvTitle.setText(items.get(position));

                // Type 2 rows show badgeCount. Zero gives empty text on a white background; any
                // other value, such as 3, gives the text 3 on the counter background.
                if (badgeCount == 0) {
                    messVH.tvMessCount.setText("");
                    messVH.tvMessCount.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.color_white_main)
                    );
                } else {
                    messVH.tvMessCount.setText(String.valueOf(badgeCount));
                    messVH.tvMessCount.setBackground(
                            ContextCompat.getDrawable(context, R.drawable.background_mess_amount)
                    );
                }

                messVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        drawerListener.onDrawerItemSelected(viewType);
                    }
                });
                break;
            case 8:
                ViewHolderMess messagesVH = (ViewHolderMess) holder;

                messagesVH.ivIcon.setImageDrawable(getIconDrawable(R.drawable.ic_drawer_calendar));
                messagesVH.tvTitle.setText(items.get(position));
                messagesVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        drawerListener.onDrawerItemSelected(viewType);
                    }
                });

                // Type 8 rows show messageAmount with the same zero and nonzero styling as the
                // badge.
                if (messageAmount == 0) {
                    messagesVH.tvMessCount.setText("");
                    messagesVH.tvMessCount.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.color_white_main)
                    );
                } else {
                    messagesVH.tvMessCount.setText(String.valueOf(messageAmount));
                    messagesVH.tvMessCount.setBackground(
                            ContextCompat.getDrawable(context, R.drawable.background_mess_amount)
                    );
                }
                break;
            case 21:
                UserCodeViewHolder userCodeVH = (UserCodeViewHolder) holder;
                userCodeVH.tvUserCode.setText(userCode);
                // The code text and the share icon both hand the code captured at construction to
                // the listener, if one is set.
                userCodeVH.tvUserCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (userCodeListener != null) {
                            userCodeListener.onUserCodeClicked(userCode);
                        }
                    }
                });
                userCodeVH.ivShareUserCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (userCodeListener != null) {
                            userCodeListener.onUserCodeClicked(userCode);
                        }
                    }
                });
                break;

            default:
                // Every type not handled above was created as a ViewHolderRow by the default
                // branch of onCreateViewHolder, so this cast matches.
                ViewHolderRow defaultHolder = (ViewHolderRow) holder;
                defaultHolder.tvTitle.setText(items.get(position));

                defaultHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        drawerListener.onDrawerItemSelected(viewType);
                    }
                });

                // иконка пункта выбирается по его типу
                if (viewType == 6) {
                    // Types with no branch in this chain, such as 1 from the base getRowType, get
                    // no icon set here.
                    defaultHolder.ivIcon.setImageDrawable(getIconDrawable(R.drawable.ic_drawer_history));
                } else if (viewType == 4) {
                    defaultHolder.ivIcon.setImageDrawable(getIconDrawable(R.drawable.ic_settings_light));
                } else if (viewType == 5) {

                    if (BuildUtils.isSecondaryBuild(holder.itemView.getContext())) {
                        defaultHolder.ivIcon.setImageDrawable(getIconDrawable(R.drawable.ic_drawer_logoff));
                    } else {
                        defaultHolder.ivIcon.setImageDrawable(getIconDrawable(R.drawable.ic_drawer_logoff));
                    }
                } else if (viewType == 10) {
                    defaultHolder.ivIcon.setImageDrawable(getIconDrawable(R.drawable.ic_drawer_counter));
                } else if (viewType == 13) {
                    defaultHolder.ivIcon.setImageDrawable(getIconDrawable(R.drawable.ic_drawer_blacklist));
                } else if (viewType == 3) {
                    defaultHolder.ivIcon.setImageDrawable(getIconDrawable(R.drawable.ic_drawer_my_drivers));
                } else if (viewType == 15) {
                    defaultHolder.ivIcon.setImageDrawable(getIconDrawable(R.drawable.ic_drawer_feedback));
                } else if (viewType == 16) {
                    defaultHolder.ivIcon.setImageDrawable(getIconDrawable(R.drawable.ic_drawer_partners_light));
                } else if (viewType == 18) {
                    defaultHolder.ivIcon.setImageDrawable(getIconDrawable(R.drawable.ic_coins_black));
                } else if (viewType == 19) {
                    defaultHolder.ivIcon.setImageDrawable(getIconDrawable(R.drawable.ic_drawer_promo_light));
                } else if (viewType == 7) {
                    // Type 7 hides its icon and centers and recolors its title. Holders are reused
                    // only within one view type, so these changes do not carry over to rows of
                    // other types.
                    defaultHolder.ivIcon.setVisibility(View.GONE);
                    defaultHolder.tvTitle.setGravity(Gravity.CENTER);
                    defaultHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_main_subtext));
                } else if (viewType == 11) {
                    defaultHolder.ivIcon.setImageDrawable(getIconDrawable(R.drawable.ic_promo_code_light));
                } else if (viewType == 17) {
                    defaultHolder.ivIcon.setImageDrawable(getIconDrawable(R.drawable.ic_card_active));
                }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to getRowType so that subclasses decide the menu layout by position.
        return getRowType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        // Types 2 and 8 share one layout and holder class; onBindViewHolder relies on this mapping
        // when it casts.
        switch (viewType) {
            case 0:
                View viewHeader = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_drawer_recycler_header, parent, false);
                viewHolder = new HeaderViewHolder(viewHeader);
                break;
            case 22:
                View environmentHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_app_logo, parent, false);
                viewHolder = new AppLogoViewHolder(environmentHolder);
                break;
            case 2:
            case 8:
                View viewMessages = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_messages, parent, false);
                viewHolder = new ViewHolderMess(viewMessages);
                break;
            case 21:
                View viewUserCode = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_user_code, parent, false);
                viewHolder = new UserCodeViewHolder(viewUserCode);
                break;
            default:
                View viewRow = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_drawer_recycler_row, parent, false);
                viewHolder = new ViewHolderRow(viewRow);
        }
        return viewHolder;
    }

    public void setBadge(int amount, boolean replace) {
        // Example: with badgeCount at 2, setBadge(3, false) gives 5 and setBadge(3, true) gives 3.
        // Rows are not refreshed here.
        badgeCount = replace ? amount : badgeCount + amount;
    }

    public void clearUserCodeListener() {
        // The click handlers check for null, so user-code taps are ignored after this call.
        userCodeListener = null;
    }

    protected class UserCodeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_share_user_code)
        ImageView ivShareUserCode;
        @BindView(R.id.tv_user_code)
        TextView tvUserCode;

        UserCodeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Тип пункта меню по его позиции.
     */
    protected int getRowType(int position) {
        // Base menu: every position is a plain type 1 row with a title and no icon set by
        // onBindViewHolder.
        return 1;
    }

    private Drawable getIconDrawable(int id) {
        // Resolves the drawable against the context field, which is set only once the constructor
        // has assigned it.
        return ContextCompat.getDrawable(context, id);
    }

    public void setSelectDrawerItemView(SelectDrawerItemView listener) {
        drawerListener = listener;
    }

    public void setUserCodeListener(UserCodeListener listener) {
        userCodeListener = listener;
    }

    public interface SelectDrawerItemView {
        /**
         * Receives the row type from getRowType, so a handler must switch on types, not positions.
         */
        void onDrawerItemSelected(int rowType);
    }

    protected class AppLogoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds only the inflated logo layout; nothing is bound into it.
         */
        AppLogoViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected class ViewHolderRow extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivIcon;

        public ViewHolderRow(View itemView) {
            super(itemView);
            // ViewHolderMess also calls this constructor, so the counter layout must contain these
            // two ids as well, or findViewById leaves the fields null.
            tvTitle = ((TextView) itemView.findViewById(R.id.drawer_item_text));
            ivIcon = ((ImageView) itemView.findViewById(R.id.img_drawer_row));
        }
    }

    protected class ViewHolderMess extends ViewHolderRow {
        TextView tvMessCount;

        public ViewHolderMess(View itemView) {
            super(itemView);
            // The counter text that type 2 and type 8 rows fill in.
            tvMessCount = (TextView) itemView.findViewById(R.id.tv_drawer_mess_count);
        }
    }

    protected class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_drawer_header_photo)
        ImageView imgUserPhoto;
        @BindView(R.id.tv_drawer_header_phone)
        TextView tvPhone;
        @BindView(R.id.tv_drawer_header_name)
        TextView vLabelName;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setName(String name) {
            vLabelName.setText(name);
        }

        void loadPhoto() {
            // Primary builds fetch the avatar thumbnail by URL and keep the transformed result on
            // disk. Other builds read a local file and skip both the memory and the disk cache, so
            // each bind decodes the file anew. Both paths show ic_user while loading and on error.
            if (BuildUtils.isPrimaryBuild(NabiApplication.getInstance())) {
                Glide.with(itemView.getContext())
                        .load(RequestUrlBuilder.buildThumbnailUri(SharedPreferencesWork.getInstance().getAvatar()))
                        .asBitmap()
                        .transform(new CircleTransformation(itemView.getContext()))
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .placeholder(R.drawable.ic_user)
                        .error(R.drawable.ic_user)
                        .into(imgUserPhoto);
            } else {
                Glide.with(itemView.getContext())
                        .load(FileUtils.getFile("profileIglow.jpg"))
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.ic_user)
                        .error(R.drawable.ic_user)
                        .transform(new CircleTransformation(itemView.getContext()))
                        .into(imgUserPhoto);
            }
        }
    }

    public interface UserCodeListener {
        /**
         * Receives the code that was read from preferences when the adapter was constructed.
         */
        void onUserCodeClicked(String userCode);
    }
}
