// Stand-in for the Juefeng sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.juefeng.sdk.juefengsdk.services.bean;

public class PaySuccessInfo {
}
