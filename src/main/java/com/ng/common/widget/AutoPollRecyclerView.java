/*
 * Scrolls a RecyclerView by itself. startPolling sets both flags and posts PollTask, which scrolls
 * 2 pixels on each axis and reposts itself every 16 ms while the flags stay set. A press stops the
 * loop and a release restarts it; stopPolling clears polling and removes the pending task.
 */
package com.ng.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 *   Scrolls itself continuously; a touch pauses the scrolling until it ends.
 */
public class AutoPollRecyclerView extends RecyclerView {

    public static  class  PollTask  implements Runnable {

        /**
         * Weak, so a task still queued on the view does not keep the view reachable; once the view
         * is collected the loop ends.
         */
        public final WeakReference<AutoPollRecyclerView> viewRef;
        public PollTask(AutoPollRecyclerView autoPollView){
            viewRef = new  WeakReference<>(autoPollView);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = viewRef.get();
            if (view != null && view.isPolling() && view.isAutoPollEnabled() ){
                view.scrollBy(2,2);
                view.postDelayed(view.pollTask, 16);
            }

        }
    }
    public PollTask pollTask ;
    public boolean polling;
    public boolean autoPollEnabled;

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pollTask = new PollTask(this);
    }

    public boolean isAutoPollEnabled() {
        return autoPollEnabled;
    }

    public boolean isPolling(){
        return polling;
    }

    public void startPolling() {
        // Stopping first removes any task already queued, so a second call never runs two loops at
        // once.
        if (isPolling()){
            stopPolling();
        }
         autoPollEnabled =true;
        polling = true;
        postDelayed(pollTask,16);
    }

    public void stopPolling() {
        polling = false;
        removeCallbacks(pollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                if (isPolling()){
                    stopPolling();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Nothing here clears autoPollEnabled, so after the first startPolling every
                // release, cancel or outside touch resumes scrolling.
                if (isAutoPollEnabled()){
                    startPolling();
                }
                break;
        }
        return super.onTouchEvent(e);
    }
}
