// Stand-in for the TT (wett) cooperation sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.wett.cooperation.container.bean;

public class GameInfo {
}
