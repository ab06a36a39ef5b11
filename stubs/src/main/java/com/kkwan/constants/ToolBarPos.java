// Stand-in for the Kuyou (kkwan Ikk) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.kkwan.constants;

public enum ToolBarPos {
    ToolBarMidLeft
}
