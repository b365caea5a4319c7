/*
 * Tells DiffUtil how an old and a new list of responses differ. ResponseEntity pairs compare a set
 * of fields for both identity and content. ResponseCabsEntity pairs match on station id and
 * number, and compare content with equals(). Any mixed or other pair counts as different, which
 * DiffUtil treats as a removal plus an insertion.
 */
package com.welroto.util;

import android.support.v7.util.DiffUtil;

import com.welroto.controller.mvp.BaseResponse;
import com.welroto.model.entity.ResponseCabsEntity;
import com.welroto.model.entity.ResponseEntity;

import java.util.List;

public class ResponsesDiffUtilCallback extends DiffUtil.Callback {

    /**
     * Both lists are held by reference and indexed during diffing, so they should not change while
     * DiffUtil runs.
     */
    private List<? extends BaseResponse> oldList;
    private List<? extends BaseResponse> newList;

    public ResponsesDiffUtilCallback(List<? extends BaseResponse> oldList, List<? extends BaseResponse> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        BaseResponse oldItem = oldList.get(oldItemPosition);
        BaseResponse newItem = newList.get(newItemPosition);

        // Identity uses the same full field check as content, so a change in price or duration
        // makes DiffUtil see a new item rather than an updated one.
        if (oldItem instanceof ResponseEntity && newItem instanceof ResponseEntity) {
            return areResponseEntitiesEqual(((ResponseEntity) oldItem), ((ResponseEntity) newItem));
        }
        if (oldItem instanceof ResponseCabsEntity && newItem instanceof ResponseCabsEntity) {
            ResponseCabsEntity cabsEntity0 = (ResponseCabsEntity) oldItem;
            ResponseCabsEntity cabsEntity1 = (ResponseCabsEntity) newItem;
            // Both the station id and the number must match; a different number at the same
            // station counts as a different item.
            return (cabsEntity0.getIdCabstation() == cabsEntity1.getIdCabstation())
                    && (cabsEntity0.getNum() == cabsEntity1.getNum());
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        BaseResponse oldItem = oldList.get(oldItemPosition);
        BaseResponse newItem = newList.get(newItemPosition);

        if (oldItem instanceof ResponseEntity && newItem instanceof ResponseEntity) {
            return areResponseEntitiesEqual(((ResponseEntity) oldItem), ((ResponseEntity) newItem));
        }
        if (oldItem instanceof ResponseCabsEntity && newItem instanceof ResponseCabsEntity) {
            return areCabsEntitiesEqual((ResponseCabsEntity) oldItem, (ResponseCabsEntity) newItem);
        }
        return false;
    }

    private boolean areResponseEntitiesEqual(ResponseEntity oldItem, ResponseEntity newItem) {
        // Dereferences getResponseCreator() on both items, so neither may be null. For example,
        // the same creator, request and duration with prices 500 and 550 gives false.
        return oldItem.getResponseCreator().getId() == newItem.getResponseCreator().getId()
                && oldItem.getIdRequest() == newItem.getIdRequest()
                && oldItem.getApproximatePrice() == newItem.getApproximatePrice()
                && oldItem.getDurationForCustomer() == newItem.getDurationForCustomer()
                && oldItem.getResponseCreator().isInFavourite() == newItem.getResponseCreator().isInFavourite();
    }

    private boolean areCabsEntitiesEqual(ResponseCabsEntity oldItem, ResponseCabsEntity newItem) {
        // Content equality is whatever ResponseCabsEntity.equals defines.
        return oldItem.equals(newItem);
    }
}
