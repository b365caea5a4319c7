package com.welroto.modules.persistance;

import com.welroto.model.entity.CardItem;
import com.welroto.modules.core.modules.persistance.CardsDao;

import io.realm.q;

import java.util.List;

public class CardsDaoImpl implements CardsDao{
    @Override
    public void saveCards(List<CardItem> cards) {
        q realm = q.o();
        realm.b();
        realm.b(CardItem.class).c().b();
        realm.a(cards);
        realm.c();
        realm.close();
    }
}
