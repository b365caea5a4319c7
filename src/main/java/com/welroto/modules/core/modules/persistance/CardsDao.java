package com.welroto.modules.core.modules.persistance;

import com.welroto.model.entity.CardItem;

import java.util.List;

/**
 * This interface for saving cards in database
 */
public interface CardsDao {
	/**
	 * Persists the whole given list of cards in one call.
	 */
	void saveCards(List<CardItem> cards);
}
