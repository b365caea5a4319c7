/*
 * Base for activities with a navigation drawer: it starts WSService and ChatService, keeps an
 * unread-message badge in the drawer current, and sends drawer taps to screen-opening hooks that
 * subclasses fill in. onCreate restores whether the drawer was open, starts the services and
 * registers a receiver that refreshes the badge. Subclasses must call setupToolbar, which calls
 * setupDrawer, after setting their layout, because onResume uses drawerLayout. drawerOpen is the
 * shared state: the drawer listener sets it, item selection clears it, and it is saved with the
 * instance state and read on resume. Receivers are paired with lifecycle callbacks:
 * serviceReceiver from onCreate to onDestroy, and registrationReceiver from onResume to onPause.
 */
package com.welroto.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.controller.local.User;
import com.welroto.controller.service.ChatService;
import com.welroto.controller.service.WSService;
import com.welroto.modules.statisu441tic.events.AddDriverOpenedEvent;
import com.welroto.modules.statisu441tic.events.HistoryOpenedEvent;
import com.welroto.modules.statisu441tic.events.MessagesOpenedEvent;
import com.welroto.modules.statisu441tic.events.MyDriversOpenedEvent;
import com.welroto.modules.statisu441tic.events.PaymentEvent;
import com.welroto.modules.statisu441tic.events.ProfileOpenedEvent;
import com.welroto.modules.statisu441tic.events.UpcomingRidesOpenedEvent;
import com.welroto.persistence.StorageWork;
import com.welroto.persistence.database.DBHandler;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.OrderFragmentsManager;
import com.welroto.ui.adapter.DrawerLayoutAdapter;
import com.welroto.ui.adapter.DrawerLayoutBaseAdapter;
import com.welroto.ui.dialog.ShareUserDialog;
import com.welroto.ui.view.ButtonToolbar;
import com.welroto.util.BuildUtils;
import com.welroto.util.IntentUtils;
import com.welroto.util.SoundPlayer;
import com.welroto.util.UiUtils;
import com.welroto.util.image.BitmapUtil;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

/**
 * Implements the adapter's item-click callback and the share dialog's listener, so both report
 * back to this activity.
 */
public abstract class NavigationBaseActivity extends BaseActivity implements
        DrawerLayoutBaseAdapter.SelectDrawerItemView, ShareUserDialog.ShareUserListener {

    @BindView(R.id.main_activity_toolbar)
    protected ButtonToolbar vToolbarMain;
    @BindView(R.id.recycler_drawer_main)
    RecyclerView vRecyclerMain;
    @BindView(R.id.txtview_for_app_num)
    TextView vTxtAppVersion;
    DrawerLayoutAdapter drawerAdapter;
    /**
     * Null until setupDrawer runs.
     */
    DrawerLayout drawerLayout;
    /**
     * Only read in this class, and each use checks it for null first.
     */
    OrderFragmentsManager orderFragmentsManager;
    BroadcastReceiver serviceReceiver;
    MixpanelAPI mixpanel;
    private BroadcastReceiver registrationReceiver;
    /**
     * True while the drawer is known to be open; it survives recreation through the saved-state
     * bundle.
     */
    private boolean drawerOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to closed on a fresh start or when the key is absent.
        drawerOpen = savedInstanceState != null && savedInstanceState.
                getBoolean("com.welroto.client.EXTRA_DRAWER_LAYOUT_OPEN", false);
        // The sound pool is created here and released in onDestroy.
        SoundPlayer.getInstance().initSoundPool();
        // Registers serviceReceiver, which onDestroy unregisters.
        startBackgroundServices();
        mixpanel = MixpanelAPI.getInstance(getApplicationContext(), "YOUR_MIXPANEL_TOKEN");
    }

    public void showAppVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // versionName is inserted into the label's format string; if the package lookup fails,
            // the label keeps its layout text.
            vTxtAppVersion.setText(getString(R.string.label_app_version, packageInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The drawer is closed without animation unless it was open before the activity was paused
        // or recreated.
        if (!drawerOpen) {
            drawerLayout.closeDrawer(Gravity.START, false);
        }
        if (drawerAdapter != null) {
            // The badge shows the unread count read fresh from the database each time the screen
            // comes back.
            drawerAdapter.setBadge(DBHandler.getInstance().getUnreadMessageCount(), true);
            if (orderFragmentsManager != null
                    && !orderFragmentsManager.isOverlayVisible()) {
                orderFragmentsManager.updateNavigationIcon(this);
            }
            if (BuildUtils.isDriverBuild(this)) {
                // Driver builds show expected orders minus accepted ones; for example, 5 expected
                // and 3 accepted gives 2.
                drawerAdapter.setMessageAmount(
                        SharedPreferencesWork.getInstance().getExpectedOrder()
                                - SharedPreferencesWork
                                .getInstance().getExpectedOrderAcceptedAmount());
            }
            // Item 0 is redrawn so the new badge and amount appear.
            drawerAdapter.notifyItemChanged(0);
            // Reattaches this activity as the adapter's click target on every resume.
            drawerAdapter.setSelectDrawerItemView(this);

        }
        // Registered here and unregistered in onPause, so it only receives while the activity is
        // in the foreground.
        if (registrationReceiver != null) {
            LocalBroadcastManager
                    .getInstance(this)
                    .registerReceiver(registrationReceiver, new IntentFilter("registrationComplete"));
        }
        // Asks ChatService to check for messages on every resume.
        checkNewMessages();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (registrationReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        }
    }

    public OrderFragmentsManager getOrderFragmentsManager() {
        return orderFragmentsManager;
    }

    public void startBackgroundServices() {
        // WSService and ChatService are started one after the other, each with its own action
        // string, through the application's launchService.
        Intent intent = new Intent("com.welroto.clientcom.welroto.client.WSService.FOREGROUND");
        intent.setClass(this, WSService.class);
        NabiApplication.getInstance().launchService(intent);
        intent = new Intent("com.welroto.client.ChatService.FOREGROUND");
        intent.setClass(this, ChatService.class);
        NabiApplication.getInstance().launchService(intent);
        // On either action in the filter below, it writes the unread count into the badge and
        // updates the navigation icon unless the overlay is visible.
        serviceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                drawerAdapter.setBadge(DBHandler.getInstance().getUnreadMessageCount(),
                        true);
                if (orderFragmentsManager != null
                        && !orderFragmentsManager.isOverlayVisible()) {
                    orderFragmentsManager.updateNavigationIcon(NavigationBaseActivity.this);
                }
            }
        };

        IntentFilter filter = new IntentFilter("com.welroto.client.getNewMessages");
        filter.addAction("com.welroto.client.ChatService.sendHistory");

        // This is a global registration rather than a LocalBroadcastManager one, and it is matched
        // by unregisterReceiver in onDestroy.
        registerReceiver(serviceReceiver, filter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same key that onCreate reads back.
        outState.putBoolean("com.welroto.client.EXTRA_DRAWER_LAYOUT_OPEN", drawerOpen);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that is not registered throws, so this pairs with the single
        // registration made from onCreate.
        unregisterReceiver(serviceReceiver);
        SoundPlayer.getInstance().releaseSoundPool();
    }

    private void checkNewMessages() {
        Intent intent = new Intent(this, ChatService.class);
        intent.setAction("com.welroto.ChatService.CHECKMESSAGES");
        NabiApplication.getInstance().launchService(intent);
    }

    /**
     * Subclasses call this after setContentView; it wires the menu icon and then builds the
     * drawer.
     */
    protected void setupToolbar() {
        vToolbarMain.setNavigationOnClickListener(new NavigationIconClickListener());
        vToolbarMain.setNavigationIcon(R.drawable.ic_menu);
        setupDrawer();
    }

    /**
     * Empty hook that the toolbar navigation click runs after hiding the keyboard.
     */
    protected void onToolbarNavigationClicked() {
    }

    // Positions are the drawer adapter's item indexes.
    public void selectDrawerItem(int position) {
        // The drawer closes and drawerOpen is cleared before the action runs, so a later resume
        // keeps it closed.
        drawerLayout.closeDrawers();
        drawerOpen = false;
        switch (position) {
            // Positions 0 and 4 both open the profile; positions without a case, such as 1 or 12,
            // only close the drawer.
            case 0:
            case 4:
                sendEvent(new ProfileOpenedEvent());
                openProfile();
                break;
            case 2:
                sendEvent(new MessagesOpenedEvent());
                openChatMembers();
                break;
            case 3:
                sendEvent(new MyDriversOpenedEvent());
                openDriversList(false);
                break;
            case 5:
                logout(this);
                break;
            case 6:
                sendEvent(new HistoryOpenedEvent());
                startActivity(new Intent(NavigationBaseActivity.this,
                        HistoryActivity.class));
                break;
            case 7:
                openTerms();
                break;
            case 8:
                sendEvent(new UpcomingRidesOpenedEvent());
                openPreOrders();
                break;
            case 9:
                sendEvent(new AddDriverOpenedEvent());
                onAddDriverRequested(false);
                break;
            case 10:
                openRideSettings();
                break;
            case 11:
                startActivity(new Intent(NavigationBaseActivity.this, UserPromocodeActivity.class));
                break;
            case 13:
                // Opens the same list as position 3, but with the flag true.
                openDriversList(true);
                break;
            case 15:
                openStorePage();
                break;
            case 16:
                openAbout();
                break;
            case 17:
                sendEvent(new PaymentEvent());
                openPayments();
                break;
            case 19:
                openSupport();
                break;
            default:

                break;
        }
    }

    @Override
    public void onDrawerItemSelected(int position) {
        // Adapter callback; it passes the same index straight to selectDrawerItem.
        selectDrawerItem(position);
    }

    protected void updateDrawerHeader() {
        TextView tvDrawerUsername = (TextView) this
                .findViewById(R.id.tv_drawer_header_name);
        if (this.findViewById(android.R.id.content) != null) {
            return;
        }

        tvDrawerUsername.setText(User.getDisplayName(this));
        // Driver builds show a circular photo from storage and fall back to the default icon;
        // other builds show the stored phone number instead.
        if (BuildUtils.isDriverBuild(NabiApplication.getAppContext())) {
            ImageView imgUser = (ImageView) this
                    .findViewById(R.id.img_drawer_header_photo);
            if (StorageWork.loadBitmap("profileIglow.jpg")!=null){
                imgUser.setImageDrawable(BitmapUtil.toCircularDrawable(StorageWork.loadBitmap("profileIglow.jpg")));
            }else {
                imgUser.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_user));
            }
        } else {
            TextView tvPhoneNumber = (TextView) this
                    .findViewById(R.id.tv_drawer_header_phone);
            // The phone field is optional in the header layout, so a missing view is tolerated.
            if (tvPhoneNumber != null) {
                tvPhoneNumber
                        .setText(NabiApplication
                                .getAppContext()
                                .getString(
                                        R.string.format_phone_without_code,
                                        SharedPreferencesWork.getInstance()
                                                .getUserPhone()));
            }
        }
    }

    protected void setupDrawer() {

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_main);
        drawerAdapter = new DrawerLayoutAdapter(this);
        drawerAdapter
                .setBadge(DBHandler.getInstance()
                                .getUnreadMessageCount(),
                        true);
        // Only the opened event is handled; closing the drawer without picking an item leaves
        // drawerOpen true.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                drawerOpen = true;
                // Hides any soft keyboard when the drawer opens.
                UiUtils.hideKeyboardForActivity(NavigationBaseActivity.this);
            }

        });


        if (orderFragmentsManager!=null && !orderFragmentsManager.isOverlayVisible()){
            orderFragmentsManager.updateNavigationIcon(this);
        }

        // The adapter reports a user-code link, which opens the share dialog.
        drawerAdapter.setUserCodeListener(link -> {
            showShareDialog(link);
        });

        vRecyclerMain.setAdapter(drawerAdapter);
        // A fixed size lets RecyclerView skip re-measuring itself when item contents change.
        vRecyclerMain.setHasFixedSize(true);
        vRecyclerMain.setLayoutManager(new LinearLayoutManager(this));
    }

    private void showShareDialog(String link){
        ShareUserDialog dialog = ShareUserDialog.newInstance();
        dialog.setShareUserListener(this);
        // Committing with state loss allowed means adding the dialog after onSaveInstanceState
        // does not throw.
        getSupportFragmentManager().beginTransaction().add(dialog, ShareUserDialog.class.getName()).commitAllowingStateLoss();

    }

    /**
     * Abstract drawer destinations: each concrete subclass decides how these open.
     */
    protected abstract void openDriversList(boolean b);

    public abstract void onAddDriverRequested(boolean b);

    protected abstract void openPreOrders();

    protected abstract void openPayments();

    /**
     * Empty by default; subclasses override the destinations they support.
     */
    protected void openSupport() {
    }

    protected void openRideSettings() {
    }

    protected void openAbout() {
    }

    protected void onExtraMenuItemClicked() {
    }

    protected void onHeaderClicked() {
    }

    protected void onFooterClicked() {
    }

    protected abstract void logout(Context context);

    protected void openChatMembers() {
        startActivity(new Intent(NavigationBaseActivity.this,
                ChatMembersListActivity.class));
    }

    protected void openProfile() {
    }

    private void openStorePage() {
        IntentUtils.startExternalActivity(this);
    }

    protected void openTerms() {
        startActivity(new Intent(NavigationBaseActivity.this,
                ReadUserTermsActivity.class));
    }

    @Override
    public void onReadySharingLink(String link) {
        // ShareUserDialog calls this once the link is ready; the link goes on to
        // IntentUtils.shareLink.
        IntentUtils.shareLink(this, link);
    }

    /**
     * Toolbar navigation click: hides the keyboard, then runs the overridable hook.
     */
    class NavigationIconClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            UiUtils.hideKeyboardForActivity(NavigationBaseActivity.this);
            onToolbarNavigationClicked();
        }
    }

}
