/*
 * Repeating timer that runs on its own HandlerThread. start posts one message. Each time that
 * message is handled, the callback's pointOfTime runs and the same message is posted again after
 * the configured interval, so ticks continue until stop removes the pending message. isWorking is
 * volatile so a change made on one thread is seen by the others. onDestory clears the state,
 * removes any pending tick and quits the thread.
 */
package cn.draritro.apm.jarvis.hourglass;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.draritro.apm.jarvis.hourglass.imps.IConfig;
import cn.draritro.apm.jarvis.hourglass.imps.IHourglass;
import cn.draritro.apm.jarvis.hourglass.imps.IHourglassCallback;
import cn.draritro.apm.jarvis.log.JLog;

public class Hourglass implements IHourglass, IConfig {

    protected static final int HOURGLASS_MSG_WHAT = 0;

    protected HandlerThread mHandlerThread = null;
    protected Handler mHandler = null;
    protected HourglassConfig hConfig = null;
    protected IHourglassCallback iCallback = null;
    protected volatile boolean isWorking = false;

    public Hourglass(){
        // The name includes the current milliseconds, so instances created in different
        // milliseconds get different thread names.
        this("Hourglass " + System.currentTimeMillis());
    }

    public Hourglass(String tName) {
        // A null or empty name throws before any thread is created.
        if (TextUtils.isEmpty(tName)){
            throw new IllegalArgumentException("Hourglass Constructor threadname is null or empty values");
        }
        hConfig = new HourglassConfig();
        createHandler(tName);
    }

    private void createHandler(String tName) {
        mHandlerThread = new HandlerThread(tName);
        mHandlerThread.start();
        // The thread is started first because getLooper returns null for a thread that has not
        // started.
        mHandler = new Handler(mHandlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == HOURGLASS_MSG_WHAT){
                    if (iCallback != null){
                        iCallback.pointOfTime();
                    }
                    // The next tick is posted after the callback returns, so the interval counts
                    // from the end of the callback. With 60000 ms and a 2 s callback, ticks come
                    // about 62 s apart. hConfig is read at every tick, so a new config applies
                    // from the next post.
                    mHandler.sendEmptyMessageDelayed(HOURGLASS_MSG_WHAT, hConfig.TIME_INTERVAL);
                }
            }
        };
    }

    @Override
    public boolean isWorking() {
        return isWorking;
    }

    /**
     * Returns this instance so calls such as setCallback and setConfig can be chained.
     */
    @Override
    public Hourglass builder() {
        return this;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onDestory() {
        if (isWorking()){
            isWorking = false;
        }

        if (mHandler != null){
            if (mHandler.hasMessages(HOURGLASS_MSG_WHAT)){
                mHandler.removeMessages(HOURGLASS_MSG_WHAT);
                mHandler = null;
            }
        }

        if (mHandlerThread != null){
            // quitSafely lets messages that are already due be handled, then ends the looper. It
            // needs API 18, which is why TargetApi is used.
            mHandlerThread.quitSafely();
            mHandlerThread = null;
        }
    }

    @Override
    public Hourglass setCallback(IHourglassCallback callback) {
        this.iCallback = callback;
        return this;
    }

    @Override
    public Hourglass setConfig(@NonNull HourglassConfig config) {
        this.hConfig = config;
        return this;
    }

    @Override
    public void start() {
        // A second start while the timer is running is ignored, so it cannot queue a second chain
        // of ticks.
        if (isWorking()){
            JLog.d(this, "Jarvis", "当前已经处于工作状态");
            return;
        }
        if (mHandler != null){
            // With isStartTiming true the first tick runs at once; otherwise it runs after
            // TIME_INTERVAL.
            if (hConfig.isStartTiming){
                mHandler.sendEmptyMessage(HOURGLASS_MSG_WHAT);
            } else {
                mHandler.sendEmptyMessageDelayed(HOURGLASS_MSG_WHAT, hConfig.TIME_INTERVAL);
            }
        }
        isWorking = true;
        if (iCallback != null){
            iCallback.onStart();
        }
    }

    @Override
    public void stop() {
        // Each tick posts the next one, so removing the pending message ends the chain. Clearing
        // isWorking lets start run again. onStop is called even if the timer was not running.
        if (mHandler != null){
            if (mHandler.hasMessages(HOURGLASS_MSG_WHAT)){
                mHandler.removeMessages(HOURGLASS_MSG_WHAT);
            }
        }
        isWorking = false;
        if (iCallback != null){
            iCallback.onStop();
        }
    }

    /**
     * Settings read by start and by each tick. Any change applies from the next message that is
     * posted.
     */
    public static class HourglassConfig{
        /**默认1分钟*/
        public long TIME_INTERVAL = 60000;
        /**是否立即开始计时,true 立即开始 false 等待 TIME_INTERVAL 后再开始*/
        public boolean isStartTiming = true;
    }
}
