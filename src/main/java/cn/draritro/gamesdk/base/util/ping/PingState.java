/*
 * Ping progress states: not started, running, done.
 */
package cn.draritro.gamesdk.base.util.ping;

public enum PingState {
    unPing, pinging, pinged
}
