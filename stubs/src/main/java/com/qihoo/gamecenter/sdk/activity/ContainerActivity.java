// Stand-in for the 360 game center (Matrix) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

/** Named in the intents the channel builds; the Matrix stand-in answers them without starting it. */
public class ContainerActivity extends Activity {
}
