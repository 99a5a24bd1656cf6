/*
 * Lets the user drag a floating layout around inside its parent while taps still reach its
 * children. Touches are tracked in raw screen coordinates, so moving the view itself does not
 * change the measured distance. onInterceptTouchEvent watches gestures that start on a child and
 * takes them over once they pass the slop; onTouchEvent handles gestures no child took and does
 * the moving through moveBy.
 */
package com.valvavex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A FrameLayout the user can drag inside its parent. A move past the touch slop is a drag (the
 * children get a cancel); a tap still reaches the children.
 */
public class DragFloatView extends FrameLayout {

    /**
     * Device touch slop in pixels; a move must exceed it on either axis to count as a drag.
     */
    private final int touchSlop;
    /**
     * The down point, used only for the slop test; lastRawX and lastRawY hold the previous point
     * for move deltas.
     */
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = lastRawX = ev.getRawX();
                downRawY = lastRawY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pastSlop(ev)) {
                    dragging = true;
                }
                break;
        }
        // Returning true takes the rest of the gesture: the children get ACTION_CANCEL and the
        // following events go to onTouchEvent. The intercepting move is not passed on, so lastRawX
        // and lastRawY still hold the down point and the first move there shifts the view by the
        // whole distance, keeping it under the finger.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // no child took the touch: keep it, so a move can still drag
                downRawX = lastRawX = ev.getRawX();
                downRawY = lastRawY = ev.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && pastSlop(ev)) {
                    dragging = true;
                }
                if (dragging) {
                    moveBy(ev.getRawX() - lastRawX, ev.getRawY() - lastRawY);
                    lastRawX = ev.getRawX();
                    lastRawY = ev.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A release without a drag counts as a click on this view.
                if (!dragging) {
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean pastSlop(MotionEvent ev) {
        // Strictly greater on either axis: with a slop of 16 px, moving 17 px sideways starts a
        // drag and 16 px does not.
        return Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
    }

    /** Moves the view, kept inside its parent. */
    private void moveBy(float dx, float dy) {
        // Each axis is clamped to 0 through the parent's size minus the view's size: in a 1080 px
        // wide parent a 200 px wide view stays within x 0 to 880, so x 900 becomes 880. A view
        // wider than its parent ends at 0.
        float x = getX() + dx;
        float y = getY() + dy;
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
