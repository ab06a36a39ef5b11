// Stand-in for the AnFeng sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.anfeng.pay.inter;

public enum RoleType {
    CREATE_ROLE,
    ENTER_GAME,
    ROLE_LEVELUP
}
