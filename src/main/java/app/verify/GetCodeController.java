/*
 * Contract for a verification-code screen: report the current get-code status and react to clicks
 * on the get-code view.
 */
package app.verify;

import android.view.View;

import com.dorratec.accountcore.data.PrivateGetCodeStatus;

public interface GetCodeController {

    /**
     * 获取当前的验证码获取状态
     *
     * @return PrivateGetCodeStatus
     */
    PrivateGetCodeStatus getCodeStatus();

    /**
     * 当获得验证码点击时回调
     */
    void onGetCodeClicked(View view);
}
