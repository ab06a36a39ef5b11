package cn.draritro.gamesdk.entry;

/**
 * 游戏通知 SDK 的事件
 */
public enum CommonEvent {
    SDK_EVENT_GAME_INIT_BEFORE, SDK_EVENT_GAME_INIT_OK
}
