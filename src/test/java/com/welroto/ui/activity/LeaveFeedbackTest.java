package com.welroto.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.welroto.R;
import com.welroto.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A complaint with a reason is sent for the current order; with none (the legacy ActiveOrder holds an order only
 * once a driver is chosen) the app says so and sends nothing, the screen staying open. Nothing in the app starts
 * LeaveFeedbackActivity (only the manifest declares it), so the test opens it itself.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveFeedbackTest {
    /**
     * Opens the screen directly with setup(), which runs it through create, start and resume.
     */
    @Test
    public void complaintWithoutACurrentOrderIsNotSent() throws Exception {
        StandInServer server = StandIn.use();
        StandIn.logIn("380501119191", "Marta");
        // Counted before sending, so the last check finds that nothing was added whatever the
        // login left there.
        int before = server.backend.feedback.size();
        LeaveFeedbackActivity feedback = Robolectric.buildActivity(LeaveFeedbackActivity.class).setup().get();
        RecyclerView themes = feedback.findViewById(R.id.recycler_feedback_themes);
        // A list that has not been measured and laid out has no view holders, so position 1 would
        // come back null.
        themes.measure(0, 0);
        themes.layout(0, 0, 1000, 2000);
        // Picks the second theme as the complaint's reason.
        themes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container_feedback_item).performClick();
        ((EditText) feedback.findViewById(R.id.edittext_feedback_message)).setText("Smoked in the car");
        feedback.findViewById(R.id.button_feedback_send).performClick();
        String noOrder = RuntimeEnvironment.getApplication().getString(R.string.feedback_no_active_order);
        // This holds only if another toast replaced the message. The assertions below would then
        // fail, so a pass means no answer's toast came.
        StandIn.idleUntil(() -> !noOrder.equals(ShadowToast.getTextOfLatestToast())); // an answer's toast would follow

        assertEquals(noOrder, ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.backend.feedback.size());
        // Nothing was sent, so the screen must stay open for the user.
        assertFalse(feedback.isFinishing());
    }
}
