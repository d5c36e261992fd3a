/*
 * Each touch on a RecyclerView row is fed to a GestureDetector through onInterceptTouchEvent. A
 * completed single tap makes the detector return true, and the listener then reports onItemClick
 * and intercepts that event. A long press is reported from the detector's own onLongPress
 * callback, since it fires while the finger is still down.
 */
package com.daldelor.dersprogramim;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns touches on a RecyclerView's rows into item clicks: a tap gives onItemClick and a long
 * press onLongItemClick, each with the row's view and adapter position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here makes gestureDetector.onTouchEvent return true for the
                // finger-up of a tap, which onInterceptTouchEvent uses as its click signal.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The row is looked up again at the press point, so a long press over empty space
                // reports nothing.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    // getChildAdapterPosition can return RecyclerView.NO_POSITION if the row is
                    // being removed, and the position is passed on unchecked.
                    listener.onLongItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The row check comes first, so touches outside any row never reach the detector.
        // Returning true intercepts the event, so the row's own child views do not receive it.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
