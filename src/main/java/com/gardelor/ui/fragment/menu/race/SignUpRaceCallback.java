/*
 * Handles the reply to a race sign-up request made from SignUpRaceAct: a failed request or a reply
 * judged as an error shows a failure toast, while success asks the user to upload a work, sets
 * RESULT_OK and closes the activity.
 */
package com.gardelor.ui.fragment.menu.race;

import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;
import com.gardelor.widget.MyToast;

import java.util.HashMap;

final class SignUpRaceCallback implements RequestCallback
{
    final SignUpRaceAct signUpAct;
    
    SignUpRaceCallback(final SignUpRaceAct signUpAct) {
        this.signUpAct = signUpAct;
    }
    
    @Override
    public void reqFail(final String msg) {
        MyToast.makeText(this.signUpAct, "报名失败 ");
    }
    
    @Override
    public void reqSuccess(final String result) {
        final HashMap<String, String> stringMap = JsonUtil.parseStringMap(result);
        // Success unless the reply is empty or carries error_reason with a server_result other
        // than "0".
        if (stringMap != null && (stringMap.get("error_reason") == null || "0".equals(stringMap.get("server_result")))) {
            MyToast.makeText(this.signUpAct, "报名成功，请上传作品");
            // -1 is Activity.RESULT_OK, so the activity that started SignUpRaceAct for a result
            // sees the sign-up as successful.
            this.signUpAct.setResult(-1);
            this.signUpAct.finish();
            return;
        }
        MyToast.makeText(this.signUpAct, stringMap == null ? "报名失败 " : stringMap.get("error_reason"));
    }
}
