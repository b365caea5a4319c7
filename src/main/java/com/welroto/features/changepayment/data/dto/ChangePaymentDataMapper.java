/*
 * Converts card entries from the API list response into CardDetailEntity values for the
 * change-payment feature. The list method passes each element to the single-card method, which
 * maps the type enum and normalises the pan. The three static methods form one chain and share no
 * state.
 */
package com.welroto.features.changepayment.data.dto;

import com.welroto.api.dto.CardListResponseEntity;

import java.util.ArrayList;
import java.util.List;

public final class ChangePaymentDataMapper {

    private ChangePaymentDataMapper() {
        // Private constructor for non object class
    }

    /**
     * The output keeps the input order and size, and it is always a new ArrayList. An empty input
     * gives an empty list, and a null input throws NullPointerException from the for-each loop.
     */
    public static List<CardDetailEntity> mapCardListResponseEntityToCardDetailListEntity(List<CardListResponseEntity.CardResponseEntity> cardResponseEntities) {
        List<CardDetailEntity> cardDetailEntities = new ArrayList<>();
        for (CardListResponseEntity.CardResponseEntity cardResponseEntity : cardResponseEntities) {
            cardDetailEntities.add(mapCardResponseEntityToCardDetailEntity(cardResponseEntity));
        }
        return cardDetailEntities;
    }

    public static CardDetailEntity mapCardResponseEntityToCardDetailEntity(CardListResponseEntity.CardResponseEntity responseEntity) {
        // A null pan becomes an empty string, so CardDetailEntity never receives null for it. The
        // id is passed through unchanged.
        String pan = responseEntity.getPan() != null ? responseEntity.getPan() : "";
        return new CardDetailEntity(responseEntity.getId(), mapCardTypeResponseEntityToCardTypeEntity(responseEntity.getType()), pan);
    }

    public static CardDetailEntity.CardTypeEntity mapCardTypeResponseEntityToCardTypeEntity(CardListResponseEntity.CardResponseEntity.CardTypeResponseEntity type) {
        CardDetailEntity.CardTypeEntity cardType;
        // Switching on a null type throws NullPointerException. Each of the four named constants
        // maps to the CardTypeEntity constant of the same name, for example VISA to VISA, and any
        // other constant falls to UNDEFINED.
        switch (type) {
            case MASTERCARD:
                cardType = CardDetailEntity.CardTypeEntity.MASTERCARD;
                break;
            case MAESTRO:
                cardType = CardDetailEntity.CardTypeEntity.MAESTRO;
                break;
            case VISA:
                cardType = CardDetailEntity.CardTypeEntity.VISA;
                break;
            case MIR:
                cardType = CardDetailEntity.CardTypeEntity.MIR;
                break;
            default:
                cardType = CardDetailEntity.CardTypeEntity.UNDEFINED;
                break;
        }
        return cardType;
    }

}
