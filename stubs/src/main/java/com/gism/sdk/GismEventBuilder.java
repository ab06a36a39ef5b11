// Stand-in for the Gism (UC info-flow ad attribution) SDK (not available here): only the members the media plugin calls.
package com.gism.sdk;

/**
 * Each setter ignores its value and build() gives an empty event, while the Gism SDK's builder
 * keeps them.
 */
public class GismEventBuilder {
    private GismEventBuilder() {
    }

    public static GismEventBuilder onRegisterEvent() {
        return new GismEventBuilder();
    }

    public static GismEventBuilder onPayEvent() {
        return new GismEventBuilder();
    }

    public static GismEventBuilder onRoleEVent() {
        return new GismEventBuilder();
    }

    public static GismEventBuilder onUpgradeEvent() {
        return new GismEventBuilder();
    }

    public GismEventBuilder isRegisterSuccess(boolean success) {
        return this;
    }

    public GismEventBuilder registerType(String type) {
        return this;
    }

    public GismEventBuilder isPaySuccess(boolean success) {
        return this;
    }

    public GismEventBuilder payAmount(float amount) {
        return this;
    }

    public GismEventBuilder level(int level) {
        return this;
    }

    public GismEvent build() {
        return new GismEvent();
    }
}
