// Stand-in for the Muzhi (zty) game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package zty.sdk.listener;

public interface ExitQuitListener {

    void onExitQuit(Object result);
}
