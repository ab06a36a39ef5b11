// Stand-in for the Kuyou (kkwan Ikk) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.kkwan.inter;

import com.kkwan.constants.ParamKeys;
import com.kkwan.constants.RetCode;

import java.util.HashMap;

public interface IAPICallback {

    void OnComplete(RetCode code, HashMap<ParamKeys, String> extra);
}
