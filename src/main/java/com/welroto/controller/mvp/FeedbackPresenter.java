/*
 * Holds the list of feedback themes, tracks which one the user selected, and sends feedback for
 * the current active order through RequestBuilder. Item and main views attach and detach on their
 * own. sendFeedback first requires an active order and then a selected theme; only after both
 * checks does it read the text and contact choice and pick the request variant. Answers are shown
 * on the main view only while that view is attached.
 */
package com.welroto.controller.mvp;

import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.model.entity.ActiveOrder;
import com.welroto.model.entity.FeedbackTheme;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.netcore.http.RequestBuilder;

import java.util.List;

public class FeedbackPresenter implements RequestBuilder.RequestBuilderInterface {

    private final int noThemeIndex = -1;

    private FeedbackMainView mainView;
    private FeedbackItemView itemView;
    private FeedbackTheme selectedTheme;
    private List<FeedbackTheme> themes;

    /**
     * Starts at the same value as noThemeIndex, so sendFeedback refuses to send until selectTheme
     * has run.
     */
    private int selectedIndex = -1;

    public FeedbackPresenter(List<FeedbackTheme> themes) {
        this.themes = themes;
    }

    public void attachItemView(FeedbackItemView itemView) {
        this.itemView = itemView;
    }

    public void detachItemView() {
        itemView = null;
    }

    public void attachMainView(FeedbackMainView mainView) {
        this.mainView = mainView;
    }

    public void detachMainView() {
        mainView = null;
    }

    /**
     * Requires an attached item view and a position from 0 to getThemeCount() minus 1.
     */
    public void showThemeAt(int position) {
        itemView.setThemeName(themes.get(position).getThemeName());
    }

    public void selectTheme(int position) {
        // Index and theme are stored together: sendFeedback checks the index and reads the id from
        // the theme.
        selectedIndex = position;
        selectedTheme = themes.get(position);
        mainView.highlightTheme(position);
    }

    public String getSelectedThemeName(){
        if (selectedTheme!= null && selectedTheme.hasThemeName()){
            return selectedTheme.getThemeName();
        }
        // Empty when nothing is selected or the selected theme has no name.
        return "";
    }

    public int getThemeCount() {
        return themes.size();
    }

    public void sendFeedback() {
        if (!ActiveOrder.getInstance().hasActiveOrder()){
            mainView.showNoActiveOrder();
            return;
        }
        int themeId;
        long requestId;
        requestId = ActiveOrder.getInstance().getRequestId();
        if (selectedIndex != noThemeIndex) {
            themeId = selectedTheme.getId();
        } else {
            mainView.showThemeNotSelected();
            return;
        }
        String message = mainView.getFeedbackText();
        boolean contact = mainView.isContactRequested();

        RequestBuilder requestBuilder = new RequestBuilder(this);
        // Only the contact variant also sends the order creator's id.
        if (contact) {
            requestBuilder.requestLeaveFeedbackWithId(requestId, themeId, message, ActiveOrder.getInstance().getOrderCreatorId());
        } else {
            requestBuilder.requestLeaveFeedback(requestId, themeId, message);
        }
    }

    @Override
    public void onRequestSendStarted(RequestTypes type) {
        mainView.showProgress();
    }

    @Override
    public void onAnswerGetSucceeded(String response, RequestTypes type) {
        // The answer may arrive after the screen has detached; in that case it is dropped.
        if (mainView == null) {
            return;
        }
        switch (type) {
            case SEND_LEAVE_FEEDBACK:
                ParserJsonIglow parser = new ParserJsonIglow();
                // Only SEND_LEAVE_FEEDBACK answers are shown; any other type is ignored.
                if (!parser.isOkResponse(response)) {
                    mainView.showError();
                } else {
                    mainView.showSuccess();
                }
                break;
        }
    }

    @Override
    public void onAnswerGetFailed(RequestTypes type, int code) {
        if (mainView == null) {
            return;
        }
        mainView.showError();
    }
}
