/*
 * Hosts the login screen: first creation adds a LoginFragment to the container, while recreation
 * finds the restored one by its class-name tag. The fragment calls back through LoginNavigator to
 * start localization and sync-id services and to open NavigationActivity.
 */
package com.welroto.features.login.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.welroto.R;
import com.welroto.controller.service.SyncIdService;
import com.welroto.controller.service.intentsender.LocalizationServiceIntentSender;
import com.welroto.modules.base.BaseActivity;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.notifications.Payloads;
import com.welroto.ui.activity.NavigationActivity;

public class LoginActivity extends BaseActivity implements LoginFragment.LoginNavigator {

    private LoginFragment mLoginFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A non-null bundle means the framework has already restored the fragment, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            mLoginFragment = LoginFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.vgContainer, mLoginFragment, LoginFragment.class.getSimpleName())
                    .commit();
        } else {
            mLoginFragment = (LoginFragment) fragmentManager.findFragmentByTag(LoginFragment.class.getSimpleName());
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void navigateToNextScreen() {
        Intent intent = new Intent(this, NavigationActivity.class);
        // Clearing the task removes this screen from the back stack, so Back from
        // NavigationActivity cannot return to login, and extras from the launching intent are
        // carried over.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(Payloads.copyExtras(getIntent(), intent));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Gives the fragment its own back handling before this activity closes.
        mLoginFragment.onBackPressed();
        finish();
    }

    @Override
    public void startAsyncOperations() {
        LocalizationServiceIntentSender.loadLocalization(this);
        SyncIdService.startSyncId(LoginActivity.this, new Intent());
    }

    public interface LoginBackListener {
        void onBackPressed();
    }
}
