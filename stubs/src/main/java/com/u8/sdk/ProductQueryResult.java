// Stand-in for the U8 platform SDK (not available here): only the members the channel adapter calls.
package com.u8.sdk;

public class ProductQueryResult {
}
