// Stand-in for the YinHu (songshu) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.songshu.sdk;

public class InitResult {
}
