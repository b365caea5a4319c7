/*
 * Converts server card entities into CardItem objects for local storage, copying the id, the pan
 * and the name of the type enum.
 */
package com.welroto.features.addcard.data.dto;

import com.welroto.api.dto.CardListResponseEntity;
import com.welroto.model.entity.CardItem;

import java.util.ArrayList;
import java.util.List;

public final class AddCardDataMapper {
    private AddCardDataMapper() {
        // This class is not meant to be instantiated!
    }

    /**
     * getType() must be non-null, since name() is called on it directly.
     */
    private static CardItem mapCardResponseEntityToCardItem(CardListResponseEntity.CardResponseEntity cardResponseEntity) {
        CardItem card = new CardItem();
        card.setId(cardResponseEntity.getId());
        card.setCardType(cardResponseEntity.getType().name());
        card.setPan(cardResponseEntity.getPan());
        return card;
    }

    /**
     * Keeps input order and size. An empty list gives an empty ArrayList, and a null list throws
     * NullPointerException in the loop.
     */
    public static List<CardItem> mapCardResponseEntityListToCardItemList(List<CardListResponseEntity.CardResponseEntity> cardResponseEntityList) {
        List<CardItem> cardItemList = new ArrayList<>();
        for (CardListResponseEntity.CardResponseEntity cardResponseEntity : cardResponseEntityList) {
            cardItemList.add(mapCardResponseEntityToCardItem(cardResponseEntity));
        }
        return cardItemList;
    }
}
