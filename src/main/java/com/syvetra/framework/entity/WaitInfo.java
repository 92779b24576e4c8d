/*
 * Holds a thread and a delay value for Holder.waitInfoMap; neither field is changed after
 * construction.
 */
package com.syvetra.framework.entity;

public class WaitInfo {
    private Thread thread;
    private long delayTime;

    public WaitInfo(Thread thread, long delayTime) {
        this.thread = thread;
        this.delayTime = delayTime;
    }

    public Thread getThread() {
        return thread;
    }

    public long getDelayTime() {
        return delayTime;
    }
}
