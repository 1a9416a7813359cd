package com.beldaza.reader.core.view.shared;

import android.view.View;

/**
 * An animation drawn by a host view: while it runs, the host is redrawn every frame delay.
 */
public abstract class ProgressBaseView {
    protected boolean animating;
    protected View hostView;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (animating) {
                hostView.invalidate();
                requestRedraw();
            }
        }
    };

    public ProgressBaseView(View hostView) {
        this.hostView = hostView;
    }

    /**
     * Milliseconds between frames.
     */
    public abstract int getFrameDelay();

    public void start() {
        animating = true;
    }

    public void stop() {
        animating = false;
        hostView.removeCallbacks(frame);
        hostView.invalidate();
    }

    public boolean isRunning() {
        return animating;
    }

    /**
     * Schedules the next frame.
     */
    protected void requestRedraw() {
        hostView.removeCallbacks(frame);
        hostView.postDelayed(frame, getFrameDelay());
    }
}
