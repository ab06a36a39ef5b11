// Stand-in for the Kuyou (kkwan Ikk) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.kkwan.constants;

public enum RetCode {
    INIT_SUCCESS,
    INIT_FAIL,
    LOGIN_SUCCESS,
    LOGIN_FAIL,
    LOGIN_CANCEL,
    LOGOUT_SUCCESS,
    MOBILE_REG_SUCCESS,
    CREATEROLE_SUCCESS,
    PAY_SUCCESS,
    PAY_FAIL,
    PAY_CANCEL
}
