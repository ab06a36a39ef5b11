/*
 * Combines an auto-advance timer, touch tracking and listener fan-out. One Runnable reposts itself
 * on the view; attaching and lifting a finger start it after a full interval, while a finger down
 * and detaching remove it. The constructor installs the single platform page listener, which
 * forwards each event to every listener added through addOnPageChangeListener.
 */
package cn.draritro.tools.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel ViewPager: while it is on screen it turns to the next page every
 * AUTO_TURN_INTERVAL ms, and it stops turning while a finger is on it. This ViewPager version has
 * only one page listener, so addOnPageChangeListener keeps a list and passes every event on.
 */
public class LooperPager extends ViewPager {

    private static final long AUTO_TURN_INTERVAL = 4000;

    public interface OnLooperPagerTouchListener {
        void onPagerTouch(boolean touching);
    }

    private final List<OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    private OnLooperPagerTouchListener touchListener;
    /**
     * Remembers a finger down, so reattaching in the middle of a touch does not restart the timer.
     */
    private boolean touching;

    private final Runnable autoTurn = new Runnable() {
        @Override
        public void run() {
            // With no adapter or zero pages it only reschedules; otherwise it animates to the
            // current index plus one.
            if (getAdapter() != null && getAdapter().getCount() > 0) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            // Reposting from inside run keeps the cycle going until removeCallbacks stops it.
            postDelayed(this, AUTO_TURN_INTERVAL);
        }
    };

    public LooperPager(Context context) {
        super(context);
        setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A copy of the list is iterated so a listener that adds another during dispatch
                // does not break the loop.
                for (OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Adding the same listener twice makes it get each event twice.
     */
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    public void setOnViewPagerTouchListener(OnLooperPagerTouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Overriding dispatch sees the event before the pager or a child handles it, so the touch
        // state changes even when a child consumes the touch.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setTouching(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setTouching(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setTouching(boolean touching) {
        this.touching = touching;
        // Removing first keeps at most one turn pending, so repeated up or cancel events do not
        // stack timers.
        removeCallbacks(autoTurn);
        if (!touching) {
            postDelayed(autoTurn, AUTO_TURN_INTERVAL);
        }
        if (touchListener != null) {
            touchListener.onPagerTouch(touching);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach restarts the wait from a full interval, with the same single-pending rule as
        // setTouching.
        removeCallbacks(autoTurn);
        if (!touching) {
            postDelayed(autoTurn, AUTO_TURN_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the turn on detach stops the pages turning while the view is off screen.
        removeCallbacks(autoTurn);
        super.onDetachedFromWindow();
    }
}
