/*
 * Holds two separate result lists, cab entries and response entries, and can pass them between
 * Android components as a Parcelable. Callers fill the lists through setters, then reorder them in
 * place with the sort methods, look up the first entry with an exclusive status, or merge both
 * into one list with getAll. Writing and reading the Parcel must keep the same order: cabs first,
 * then responses.
 */
package com.welroto.model.container;

import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.controller.mvp.BaseResponse;
import com.welroto.model.entity.ResponseCabsEntity;
import com.welroto.model.entity.ResponseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResponsesContainer implements Parcelable {

    private List<ResponseCabsEntity> cabs;
    private List<ResponseEntity> responses;

    /**
     * Starts with immutable empty lists, so adding through getCabs or getResponses throws until
     * setters supply real lists.
     */
    public ResponsesContainer() {
        cabs = Collections.emptyList();
        responses = Collections.emptyList();
    }

    protected ResponsesContainer(Parcel in) {
        cabs = in.createTypedArrayList(ResponseCabsEntity.CREATOR);
        responses = in.createTypedArrayList(ResponseEntity.CREATOR);
    }

    public static final Creator<ResponsesContainer> CREATOR = new Creator<ResponsesContainer>() {
        @Override
        public ResponsesContainer createFromParcel(Parcel in) {
            return new ResponsesContainer(in);
        }

        @Override
        public ResponsesContainer[] newArray(int size) {
            return new ResponsesContainer[size];
        }
    };

    public List<ResponseCabsEntity> getCabs() {
        return cabs;
    }

    public void setCabs(List<ResponseCabsEntity> cabs) {
        this.cabs = cabs;
    }

    public List<ResponseEntity> getResponses() {
        return responses;
    }

    public void setResponses(List<ResponseEntity> responses) {
        this.responses = responses;
    }

    /**
     * True if any cab has status "exclusive" or "order_transfer"; a null or empty list gives
     * false.
     */
    public boolean hasExclusiveCab() {
        if (cabs != null && !cabs.isEmpty()) {
            for (ResponseCabsEntity cabsEntity : cabs) {
                String status = cabsEntity.getStatus();
                if ("exclusive".equals(status) ||
                        "order_transfer".equals(status)) {
                    return true;
                }
            }
        } else {
            return false;
        }

        return false;
    }

    /**
     * Returns the first cab with either of the statuses used by hasExclusiveCab, or null if there
     * is none.
     */
    public ResponseCabsEntity getExclusiveCab() {
        if (cabs != null && !cabs.isEmpty()) {
            for (ResponseCabsEntity cabsEntity : cabs) {
                String status = cabsEntity.getStatus();
                if ("exclusive".equals(status) ||
                        "order_transfer".equals(status)) {
                    return cabsEntity;
                }
            }
        } else {
            return null;
        }

        return null;
    }

    /**
     * Looks only at the creator's order status for "exclusive" and returns the first match or
     * null.
     */
    public ResponseEntity getExclusiveResponse() {
        if (responses != null && !responses.isEmpty()) {
            for (ResponseEntity creator : responses) {
                if ("exclusive".equals(creator.getResponseCreator().getOrderStatus())) {
                    return creator;
                }
            }
        } else {
            return null;
        }

        return null;
    }

    /**
     * Bubble sort ascending by arrived time; swapping only on strictly greater keeps equal times
     * in their original order. For times 5, 3, 4 the first pass gives 3, 4, 5 and the second pass
     * changes nothing.
     */
    public void sortCabsByArrivedTime() {
        int sz = this.cabs.size();
        // outer loops
        for (int j = 0; j < sz - 1; j++) {
            // inner loop
            for (int k = 0; k < sz - 1 - j; k++) {
                if (this.cabs.get(k).getArrivedTime() > this.cabs.get(k + 1).getArrivedTime()) {
                    // switch
                    Collections.swap(this.cabs, k, k + 1);
                }
            }
        }
    }

    /**
     * Same ascending bubble sort, keyed on each response's customer duration.
     */
    public void sortResponsesByDuration() {
        int sz = this.responses.size();
        // outer loops
        for (int j = 0; j < sz - 1; j++) {
            // inner loop
            for (int k = 0; k < sz - 1 - j; k++) {
                if (this.responses.get(k).getDurationForCustomer() >
                        this.responses.get(k + 1).getDurationForCustomer()) {
                    // switch
                    Collections.swap(this.responses, k, k + 1);
                }
            }
        }
    }

    /**
     * Same bubble sort, ascending by cab price.
     */
    public void sortCabsByPrice() {
        int sz = this.cabs.size();
        // outer loops
        for (int j = 0; j < sz - 1; j++) {
            // inner loop
            for (int k = 0; k < sz - 1 - j; k++) {
                if (this.cabs.get(k).getPrice() > this.cabs.get(k + 1).getPrice()) {
                    // switch
                    Collections.swap(this.cabs, k, k + 1);
                }
            }
        }
    }

    /**
     * Same bubble sort, but the swap test comes from isBetterPrice, so which price is compared
     * depends on the left element of each pair.
     */
    public void sortResponsesByPrice() {
        int sz = this.responses.size();
        // outer loops
        for (int j = 0; j < sz - 1; j++) {
            // inner loop
            for (int k = 0; k < sz - 1 - j; k++) {
                if (isBetterPrice(this.responses.get(k), this.responses.get(k + 1))) {
                    // switch
                    Collections.swap(this.responses, k, k + 1);
                }
            }
        }
    }

    /**
     * Collections.sort is stable, so favourites move ahead while each group keeps its earlier
     * order, such as a prior price sort.
     */
    public void sortResponsesByFavourite() {
        Collections.sort(this.responses, ResponsesContainer::compareFavouriteFirst);
    }

    /**
     * Arguments are reversed so that true sorts before false.
     */
    private static int compareFavouriteFirst(ResponseEntity r1, ResponseEntity r2) {
        return Boolean.compare(r2.getResponseCreator().isInFavourite(), r1.getResponseCreator().isInFavourite());
    }

    /**
     * True when left should move after right. If left.hasApproximatePricePrice() is true, both
     * approximate prices are compared, otherwise both creators' landing prices, whatever right
     * holds.
     */
    private boolean isBetterPrice(ResponseEntity left, ResponseEntity right) {
        return left.hasApproximatePricePrice() ?
                left.getApproximatePrice() > right.getApproximatePrice() :
                left.getResponseCreator().getLandingPrice() > right.getResponseCreator().getLandingPrice();
    }

    /**
     * Returns a new list with responses first, then cabs.
     */
    public List<BaseResponse> getAll() {
        List<BaseResponse> result = new ArrayList<>();
        result.addAll(responses);
        result.addAll(cabs);
        return result;
    }

    public static ResponsesContainer empty() {
        return new ResponsesContainer();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(cabs);
        dest.writeTypedList(responses);
    }
}
