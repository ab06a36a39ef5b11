// Stand-in for the Gism (UC info-flow ad attribution) SDK (not available here): only the members the media plugin calls.
package com.gism.sdk;

/** What GismEventBuilder.build() returns; the plugin never names this type. */
public class GismEvent {
    GismEvent() {
    }
}
