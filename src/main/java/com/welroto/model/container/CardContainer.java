/*
 * Holds card items in the shared list container with no added behavior.
 */
package com.welroto.model.container;

import com.welroto.model.entity.CardItem;

public class CardContainer extends EntityListContainer<CardItem> {
}
