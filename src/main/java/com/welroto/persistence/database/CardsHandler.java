/*
 * Reads and writes the saved payment cards through DBHandler and keeps the selected payment id in
 * SharedPreferencesWork consistent with them. getSelectedCard and getFirstCard throw
 * IllegalStateException instead of returning null. deleteCard moves the selection to the first
 * remaining card, or to 0 when none remain.
 */
package com.welroto.persistence.database;

import com.welroto.model.container.CardContainer;
import com.welroto.model.entity.CardItem;
import com.welroto.persistence.preferences.SharedPreferencesWork;

public class CardsHandler {

    public static CardContainer loadCardContainer() {
        CardContainer cards = new CardContainer();
        cards.setItems(new java.util.ArrayList<>(DBHandler.getInstance().getCardItems())); // the container is changed in place (updateCards); query results are read-only
        return cards;
    }

    /**
     * A null or empty container clears all stored cards instead of saving nothing.
     */
    public static void saveCardContainer(CardContainer cards) {
        if (cards == null || cards.isEmpty()) {
            DBHandler.getInstance().deleteAllCards();
        } else {
            DBHandler.getInstance().saveCardItems(cards.getItems());
        }
    }

    public static CardItem getSelectedCard() {
        int id = SharedPreferencesWork.getInstance().getSelectedPaymentType();
        CardItem card = DBHandler.getInstance().getCardItem(id);
        if (card == null) {
            throw new IllegalStateException();
        } else {
            return card;
        }
    }

    public static CardItem getFirstCard() {
        CardItem card = DBHandler.getInstance().getFirstCardItem();
        if (card == null) {
            throw new IllegalStateException();
        } else {
            return card;
        }
    }

    public static void deleteCard(final int cardId) {
        // Only positive ids are deleted from the database. The selection check below still runs
        // for any id, so ids such as 0 also trigger reselection when selected.
        if (cardId > 0) {
            DBHandler.getInstance().deleteCardItem(cardId);
        }
        if (SharedPreferencesWork.getInstance().getSelectedPaymentType() == cardId) {
            CardItem card = DBHandler.getInstance().getFirstCardItem();
            SharedPreferencesWork.getInstance().setSelectedPaymentType(card == null ? 0 : card.getId());
        }
    }

    public static void clearCards() {
        DBHandler.getInstance().deleteAllCards();
    }
}
