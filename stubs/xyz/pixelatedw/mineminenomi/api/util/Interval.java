// Stand-in for Mine Mine no Mi's Interval: true on the first call after a restart, then every n calls.
package xyz.pixelatedw.mineminenomi.api.util;

public class Interval {
    private final int interval;
    private int calls;

    public Interval(int interval) {
        this.interval = interval;
    }

    public boolean canTick() {
        boolean due = this.calls == 0;
        this.calls = (this.calls + 1) % this.interval;
        return due;
    }

    public void restartIntervalToZero() {
        this.calls = 0;
    }
}
