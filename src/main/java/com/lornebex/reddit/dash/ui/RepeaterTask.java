/*
 * Runs the listener's tick on the repeater's handler, then posts itself again after the interval
 * while the repeater is running.
 */
package com.lornebex.reddit.dash.ui;

class RepeaterTask implements Runnable {

    final Repeater repeater;

    RepeaterTask(Repeater repeater) {
        this.repeater = repeater;
    }

    public void schedule() {
        repeater.handler.postDelayed(repeater.task, repeater.interval);
    }

    @Override
    public void run() {
        if (repeater.listener != null) {
            repeater.listener.onTick();
        }

        // Checked after the tick, so a stop() inside onTick ends the loop.
        if (repeater.running) {
            schedule();
        }
    }
}
