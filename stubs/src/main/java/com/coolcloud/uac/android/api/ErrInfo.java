// Stand-in for the Coolpad account SDK (not available here): only the members the channel adapter calls.
package com.coolcloud.uac.android.api;

public class ErrInfo {
}
