/*
 * Manages a single fragment in the chat container, found again by its tag. showChat refreshes a
 * live instance or replaces the container with a new one, and hideChat removes it. Both do nothing
 * once the fragment manager's state is saved.
 */
package com.welroto.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.welroto.R;
import com.welroto.ui.fragment.ChatDriverToGoFragment;

/**
 * Shows, in the chat screen, the offers of the driver the customer is talking to (ChatDriverToGoFragment),
 * and hides them when the driver has none ready.
 */
public class ChatFragmentsController {

    /**
     * The class name serves as the tag, so findFragmentByTag finds the fragment that showChat
     * added, including one the fragment manager restored after re-creation.
     */
    private static final String TAG_DRIVER_TO_GO = ChatDriverToGoFragment.class.getName();

    private final FragmentManager fragmentManager;

    public ChatFragmentsController(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void showChat(long receiverId) {
        // A commit after the state is saved throws IllegalStateException, so the call is dropped
        // instead. Nothing is queued to run later.
        if (fragmentManager.isStateSaved()) {
            return;
        }
        Fragment shown = fragmentManager.findFragmentByTag(TAG_DRIVER_TO_GO);
        // Only a fragment whose view already exists is refreshed in place. One that is found but
        // has no view yet is replaced by a new instance.
        if (shown instanceof ChatDriverToGoFragment && shown.getView() != null) {
            ((ChatDriverToGoFragment) shown).refreshForDriver(receiverId);
            return;
        }

        ChatDriverToGoFragment fragment = new ChatDriverToGoFragment();
        Bundle args = new Bundle();
        // The driver id goes into the arguments, which survive re-creation of the fragment, unlike
        // fields set from outside.
        args.putLong("driverInterlocutor", receiverId);
        fragment.setArguments(args);

        fragmentManager.beginTransaction()
                .replace(R.id.container_chat_driver_to_go, fragment, TAG_DRIVER_TO_GO)
                .commit();
    }

    public void hideChat() {
        Fragment shown = fragmentManager.findFragmentByTag(TAG_DRIVER_TO_GO);
        // With no fragment under the tag, or with the state already saved, no transaction is
        // started.
        if (shown != null && !fragmentManager.isStateSaved()) {
            fragmentManager.beginTransaction()
                    .remove(shown)
                    .commit();
        }
    }
}
