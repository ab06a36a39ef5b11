// Stand-in for the Meizu game center SDK (not available here): only the members the channel adapter calls.
package com.meizu.gamesdk.online.common.exception;

public class ParamsException extends Exception {
}
