/*
 * Third-party bind variant of the get-code screen: it reports THIRD_BIND as its status, and when
 * the view model fires the bind event it flags a pending verification for a logged-in user, then
 * navigates to the set-password screen with the back button hidden.
 */
package com.dorratec.accountui.account.visitor;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.account.AccountRepository;

import com.dorratec.accountcore.data.GetCodeStatus;
import com.dorratec.accountui.account.getcode.GetCodeFragment;

import account.viewmodel.SessionViewModel;

import navigation.NavigationUtils;

public class VisitorBindFragment extends GetCodeFragment {

    @Override
    public void onBindClick(View view) {
        // The needs-verify flag is raised only when a user is already logged in.
        if (AccountRepository.getInstance().isLoggedIn()) {
            AccountRepository.getInstance().setNeedsVerify(true);
        }
        NavigationUtils.navigateTo(view, new VisitorBindDirections.ToSetPassAction().setHideBack(true));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The returned instance is discarded; the call creates a SessionViewModel in this
        // fragment's store so it lives as long as the fragment.
        new ViewModelProvider(this).get(SessionViewModel.class);
    }

    @Override
    public GetCodeStatus getCodeStatus() {
        return GetCodeStatus.THIRD_BIND;
    }
}
