/*
 * Keeps a single lazily created instance that tells whichever AddCardCallbacks listener was
 * registered last whether adding a card worked, calling onSuccess or onFailure from one boolean.
 */
package com.welroto.controller;

public class AddCardController {
    private static AddCardController instance;
    AddCardCallbacks callbacks;
    private String cardNumber;
    private String title;
    private int count;
    private int total;
    private int current;

    public static AddCardController getInstance() {
        if (instance == null) {
            instance = new AddCardController();
        }

        return instance;
    }

    public void setCallbacks(AddCardCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Notify the controller about add card result.
     *
     * @param isSuccess indicates a successful add of card.
     */
    public void notifyResult(boolean isSuccess) {
        // setCallbacks must have been called first, because with no listener registered either
        // branch throws a NullPointerException.
        if (isSuccess) {
            callbacks.onSuccess();
        } else {
            callbacks.onFailure();
        }
    }

    @Override
    public String toString() {
        return title + " | " + current + "/" + total + " | " + count + " | " + cardNumber;
    }

    public interface AddCardCallbacks {
        void onSuccess();

        void onFailure();
    }
}
