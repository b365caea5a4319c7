/*
 * Tracks one of three integer stages (offline, online, in order) and synchronously notifies
 * registered observers whenever updateStage runs. getInstance lazily creates one shared instance.
 * The public constructor also allows separate instances, each with its own stage and observers. A
 * new instance starts at stage 0, which is STAGE_OFFLINE.
 */
package com.welroto.model.entity;

import android.database.Observable;

public class WorkingMode {

    private static WorkingMode instance;
    public static final int STAGE_OFFLINE = 0;
    public static final int STAGE_ONLINE = 1;
    public static final int STAGE_IN_ORDER = 2;

    private ObservableStage mObservable = new ObservableStage();
    private int stage;

    public static WorkingMode getInstance(){
        if (instance == null) {
            instance = new WorkingMode();
        }
        return instance;
    }

    public WorkingMode(){  }

    /**
     * Android's Observable throws IllegalStateException for an observer that was never registered
     * or is already registered. Both methods catch and print it, so repeated calls do no harm.
     */
    public void unregisterObserver(Observer observer){
        try {
            mObservable.unregisterObserver(observer);
        }catch (IllegalStateException ex){
            ex.printStackTrace();
        }
    }

    public void registerObserver(Observer observer){
        try {
            mObservable.registerObserver(observer);
        }catch (IllegalStateException ex){
            ex.printStackTrace();
        }
    }

    /**
     * Any value outside the three constants also maps to "OFFLINE"; for example, stage 5 gives
     * "OFFLINE" while isOffLine returns false.
     */
    public String getStage() {
        switch (stage) {
            case STAGE_OFFLINE:
                return "OFFLINE";
            case STAGE_IN_ORDER:
                return "STAGE_IN_ORDER";
            case STAGE_ONLINE:
                return "STAGE_ONLINE";
        }

        return "OFFLINE";
    }

    /**
     * Stores any int without a range check and notifies even when the value is unchanged.
     */
    public void updateStage(int stage){
        this.stage = stage;
        mObservable.onStageHasChanged();
    }

    public boolean isOffLine() {
        return this.stage == STAGE_OFFLINE;
    }

    public boolean isOnLine() {
        return this.stage == STAGE_ONLINE;
    }

    public boolean isInOrder() {
        return this.stage == STAGE_IN_ORDER;
    }

    public interface Observer{
        void onStageChanged();
    }

    private class ObservableStage extends Observable<Observer> {

        public void onStageHasChanged(){
            // Calls each observer in turn on the caller's thread.
            for (WorkingMode.Observer view : mObservers) {
                view.onStageChanged();
            }
        }
    }


}
