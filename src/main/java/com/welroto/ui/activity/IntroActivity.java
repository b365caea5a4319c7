/*
 * Runs a four-page intro slideshow. When the close button is pressed, it records that the intro
 * was shown, logs how far the user got, and moves on to either the main flow or the login screen.
 * onCreate builds the page list and a pager adapter that reads from it. A page-change listener,
 * added in onStart and removed in onStop, keeps the stepper in line with the pager and raises
 * maxVisitedPage. The close handler reads that counter when it builds the tutorial event.
 */
package com.welroto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.controller.base.ActivityLauncher;
import com.welroto.controller.service.SyncIdService;
import com.welroto.controller.service.intentsender.LocalizationServiceIntentSender;
import com.welroto.features.login.api.LoginFeatureApiImpl;
import com.welroto.modules.statisctic.EventLoggerImpl;
import com.welroto.modules.statisu441tic.events.TutorialEvent;
import com.welroto.modules.statisu441tic.events.base.SendEvent;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.fragment.IntroFragment;
import com.welroto.ui.view.StepperProgressView;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.LinkedList;
import java.util.List;

public class IntroActivity extends BaseActivity {

    /**
     * Created on the first addFragment call; the adapter and the stepper count both read from it.
     */
    private List<Fragment> fragments;
    /**
     * The furthest page reached, counted from 1, so it starts at 1 for the first page.
     */
    private int maxVisitedPage = 1;

    @BindView(R.id.stepper_progress_intro)   StepperProgressView progressView;
    @BindView(R.id.butt_intro_close)         Button              vButtonClose;
    @BindView(R.id.view_pager_intro_slides)  ViewPager           viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // Must come before the adapter and setCount, since both read fragments.size(); the order
        // of the addPage calls is the page order.
        addPages();

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

        };

        progressView.setCount(fragments.size());
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new listener is added on every start; onStop clears all of them, so returning to the
        // screen does not stack listeners.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                /* no op */
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                /* no op */
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        viewPager.clearOnPageChangeListeners();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The click is wired to butt_intro_close by IntroActivity$$ViewBinder, which passes in the
     * clicked view.
     */
    @OnClick
    public void onCloseButtonClick(View view) {
        // The intro flag is saved and the event sent before either branch, so both paths record
        // them.
        SharedPreferencesWork.getInstance().markIntroShowed();
        sendTutorialEvent();

        // A finished login starts the background services and forwards the launching intent as
        // payload; otherwise the login screen opens.
        if (new LoginFeatureApiImpl().isLoginCompleted()) {

            startBackgroundServices();
            ActivityLauncher.startWithPayload(this, getIntent());

        } else {
            openLoginAndFinish();
        }

        finish();
    }

    private void startBackgroundServices() {
        LocalizationServiceIntentSender.loadLocalization(this);
        // SyncIdService is started with an empty intent.
        SyncIdService.startSyncId(this, new Intent());
    }

    /**
     * Every page shares the same background and text colours; only the image and the text differ.
     */
    private void addPage(int imgId, int textId) {
        IntroFragment fragment = IntroFragment.newInstance(
          imgId,
          R.color.color_background_light,
          textId,
          R.color.color_main_text
        );
        addFragment(fragment);
    }

    private void addFragment(IntroFragment fragment) {
        if (fragments == null) {
            fragments = new LinkedList<>();
        }
        fragments.add(fragment);
    }

    private void addPages() {
        addPage(
          R.drawable.intro_page_1,
          R.string.label_intro_page_1
        );

        addPage(
          R.drawable.intro_page_2,
          R.string.label_intro_page_2
        );

        addPage(
          R.drawable.intro_page_3,
          R.string.label_intro_page_3
        );

        addPage(
          R.drawable.intro_page_4,
          R.string.label_intro_page_4
        );
    }

    /**
     * Only moves the counter forward. For example, reaching position 2 sets it to 3, and going
     * back to position 0 leaves it at 3; once it is 4 it no longer changes.
     */
    private void onPageChanged(int position) {
        if (maxVisitedPage != 4 && maxVisitedPage < position + 1) {
            maxVisitedPage = position + 1;
        }
        progressView.setActive(position);
    }

    /**
     * The event carries maxVisitedPage and is tagged "Mixpanel" before the logger sends it.
     */
    private void sendTutorialEvent() {
        com.welroto.modules.statisu441tic.events.TutorialEvent event =
                new com.welroto.modules.statisu441tic.events.TutorialEvent(maxVisitedPage);

        EventLoggerImpl.getInstance(MixpanelAPI.getInstance(this, "YOUR_MIXPANEL_TOKEN"))
                .logEvent(
                        SendEvent
                                .newBuilder()
                                .addTag("Mixpanel")
                                .fromEvent(event)
                                .build()
                );
    }

    private void openLoginAndFinish() {
        new LoginFeatureApiImpl().show(this);
        finish();
    }
}
