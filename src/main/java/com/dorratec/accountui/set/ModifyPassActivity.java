/*
 * Picks the starting screen of the password-change navigation graph from the first bind-type value
 * that AccountSecurityViewModel publishes. Until that value arrives the nav host has no graph set
 * by this code, and afterwards the observer is removed so the graph is built only once.
 */
package com.dorratec.accountui.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.dorratec.accountui.R;

import accountbase.BaseAccountActivity;

import account.viewmodel.AccountSecurityViewModel;

public class ModifyPassActivity extends BaseAccountActivity {
    public AccountSecurityViewModel viewModel;

    public static void start(Activity from) {
        from.startActivity(new Intent(from, ModifyPassActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(AccountSecurityViewModel.class);
        setContentView(R.layout.set_private_modify_pass_act);

        observeStatus();
    }

    public final void observeStatus() {
        viewModel.bindTypeRes.observe(this, this::navigateByStatus);
    }

    private void navigateByStatus(Integer status) {
        // The observer is removed on the first value so that later updates do not rebuild the
        // graph and reset the back stack.
        viewModel.bindTypeRes.removeObservers(this);
        int startDestId = -1;
        // Status 1 opens modifyPassFragment in phone mode and 2 opens it with isPhoneMode false; 3
        // opens chooseModifyPassFragment, and any other value leaves -1, so no graph is set.
        switch (status) {
            case 1:
            case 2:
                viewModel.isPhoneMode.setValue(status == 1);
                startDestId = R.id.modifyPassFragment;
                break;
            case 3:
                startDestId = R.id.chooseModifyPassFragment;
                break;
        }
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (navHostFragment != null && -1 != startDestId) {
            NavController navController = navHostFragment.getNavController();
            // The graph is inflated and given its start destination before setGraph, because
            // setGraph navigates to whatever start destination the graph has at that moment.
            NavGraph navGraph = navController.getNavInflater().inflate(R.navigation.nav_set_private_modify);
            navGraph.setStartDestination(startDestId);
            navController.setGraph(navGraph);
        }
    }
}
