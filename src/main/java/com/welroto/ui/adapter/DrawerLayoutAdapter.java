package com.welroto.ui.adapter;

import android.app.Activity;

/**
 * Реализация адаптера для выдвижного меню пользователя.
 * Переопределяем позиции меню и их типы.
 */
public class DrawerLayoutAdapter extends DrawerLayoutBaseAdapter {

    /**
     * Row types are tied to positions. Reordering the menu items therefore means updating
     * getRowType and the notifyItemChanged positions below as well.
     */
    public DrawerLayoutAdapter(Activity context) {
        super(context);
    }

    @Override
    public void loadItems(Activity context) {
        super.loadItems(context);
        // Full refresh, because the whole item list was replaced.
        notifyDataSetChanged();
    }

    @Override
    public void setBadge(int amount, boolean replace) {
        super.setBadge(amount, replace);
        // Position 4 has row type 2, which is the row that shows badgeCount.
        notifyItemChanged(4); //обновляем пункт Чаты, где и должен быть бейдж
    }

    @Override
    public void setMessageAmount(int messAmount) {
        super.setMessageAmount(messAmount);
        // Position 2 has row type 8, which is the row that shows messageAmount.
        notifyItemChanged(2); //обновляем пункт с бейджем сообщений
    }

    //здесь переопределяем типы пунктов меню согласно их позициям
    @Override
    protected int getRowType(int position) {
        switch (position) {
            case 0:
                return 0;
            case 1:
                return 21;
            case 9:
                return 5;
            case 8:
                return 13;
            case 5:
                return 6;
            case 3:
                return 3;
            case 6:
                return 17;
            case 2:
                return 8;
            case 4:
                return 2;
            case 7:
                return 15;
            default:
                return super.getRowType(position);
        }
    }
}
