/*
 * Holds a lazily created, process-wide foreground flag that ChatService reads in onTaskRemoved.
 * The flag starts out false.
 */
package com.welroto.controller.service;

public class ForegroundMode {
    private boolean inForeground;
    private static ForegroundMode instance;

    private ForegroundMode(){

    }

    public static ForegroundMode getInstance(){
        if (instance == null) {
            instance = new ForegroundMode();
        }
        return instance;
    }

    public boolean isInForeground() {
        return inForeground;
    }


}
