// Stand-in for the 9377 (JSMaster) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.jsgame.master.contacts;

public enum JSMasterGameAction {
    CREATE_ROLE,
    LEVEL_UP,
    LOGIN
}
