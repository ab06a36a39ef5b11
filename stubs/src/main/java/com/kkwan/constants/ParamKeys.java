// Stand-in for the Kuyou (kkwan Ikk) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.kkwan.constants;

public enum ParamKeys {
    UID,
    TOKEN,
    ORDER_ID,
    USER_ID,
    PAY_MONEY,
    ORDER_NAME,
    EXT,
    NICK_NAME,
    SERVER_ID,
    LEVEL,
    VIP_LEVEL,
    GOLD,
    GUILD_NAME,
    GUILD_ID,
    GUILD_TITLE_ID,
    GUILD_TITLE_NAME,
    STAT_CREATEROLE,
    STAT_LEVEL,
    STAT_LOGIN
}
