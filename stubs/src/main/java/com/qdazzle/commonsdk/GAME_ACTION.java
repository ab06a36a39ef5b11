// Stand-in for the QuXuan (qdazzle) common sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.qdazzle.commonsdk;

public enum GAME_ACTION {
    CREATE_ROLE,
    ENTER_SERVER,
    ROLE_LEVEL_UP
}
