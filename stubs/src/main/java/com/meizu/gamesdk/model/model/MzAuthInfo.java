// Stand-in for the Meizu game center SDK (not available here): only the members the channel adapter calls.
package com.meizu.gamesdk.model.model;

public class MzAuthInfo {
    private final int age;

    public MzAuthInfo(int age) {
        this.age = age;
    }

    public int getAge() {
        return age;
    }
}
