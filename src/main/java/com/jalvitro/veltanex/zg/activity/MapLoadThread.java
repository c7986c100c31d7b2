/*
 * Runs the customer map's loadData() on its own thread, off the main thread.
 */
package com.jalvitro.veltanex.zg.activity;

/**
 * Background worker thread that invokes activity.loadData().
 */
class MapLoadThread extends Thread {

    final MyCustomerMapActivity activity;

    MapLoadThread(MyCustomerMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any view updates from loadData must be sent back to the main thread.
        activity.loadData();
    }
}
