package contract;

import android.view.View;

import com.dorratec.accountcore.data.GetCodeStatus;

/**
 * A sign-in screen that asks for a code: what the code is for, and its "next" step.
 */
public interface GetCodeContract {

    GetCodeStatus getCodeStatus();

    void onNextClick(View view);
}
