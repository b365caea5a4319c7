/*
 * Replaces every stored CardItem with the given list inside one Realm transaction, so an empty
 * list leaves none; the Realm instance is closed after the commit.
 */
package com.welroto.modules.persistance;

import com.welroto.model.entity.CardItem;
import com.welroto.modules.core.modules.persistance.CardsDao;

import io.realm.Realm;

import java.util.List;

public class CardsDaoImpl implements CardsDao{
    @Override
    public void saveCards(List<CardItem> cards) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(CardItem.class).findAll().deleteAllFromRealm();
        realm.insert(cards);
        realm.commitTransaction();
        realm.close();
    }
}
