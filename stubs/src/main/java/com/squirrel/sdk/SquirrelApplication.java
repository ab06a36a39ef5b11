// Stand-in for the Mushao (Squirrel) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.squirrel.sdk;

import android.app.Application;

public class SquirrelApplication {
    public static void setContext(Application application) {
    }
}
