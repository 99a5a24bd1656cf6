/*
 * start() fixes an end time on the elapsedRealtime clock and posts the tick runnable. Each tick
 * works out the time left from that end time, calls onTick and posts itself again, until the time
 * left reaches zero and onFinish runs instead. cancel() removes the queued tick and also sets a
 * flag that the runnable checks first. start, cancel and each tick all lock the same instance.
 */
package com.valvavex.shoppingguide.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown like android.os.CountDownTimer: onTick every interval until millisInFuture has
 * passed, then onFinish. The ticks run on the main looper; cancel() stops them.
 */
public abstract class RushCountDown {

    private final long millisInFuture;
    private final long interval;
    private long stopTimeInFuture;
    private boolean cancelled = false;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            synchronized (RushCountDown.this) {
                if (cancelled) {
                    return;
                }
                long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                    return;
                }
                long tickStart = SystemClock.elapsedRealtime();
                onTick(millisLeft);
                long tickDuration = SystemClock.elapsedRealtime() - tickStart;
                long delay;
                if (millisLeft < interval) {
                    // the last tick: wait only until the end
                    delay = Math.max(0, millisLeft - tickDuration);
                } else {
                    // skip ticks that onTick took longer than
                    delay = interval - tickDuration;
                    // With an interval of 1000 and an onTick that took 2500 ms, delay goes -1500,
                    // -500, then 500, so the next tick falls back on the interval grid.
                    while (delay < 0) {
                        delay += interval;
                    }
                }
                handler.postDelayed(this, delay);
            }
        }
    };

    public RushCountDown(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public synchronized void start() {
        cancelled = false;
        // Dropping any queued tick first keeps a restart from running two tick chains at once.
        handler.removeCallbacks(tick);
        // A zero or negative length finishes at once, on the thread that called start.
        if (millisInFuture <= 0) {
            onFinish();
            return;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
    }

    public synchronized void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }
}
