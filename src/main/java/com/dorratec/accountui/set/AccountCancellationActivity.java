/*
 * Activity that hosts the cancellation web page fragment, passing it the URL from its intent
 * extra. Callers start it for a result and read EXTRA_CANCELLATION_SUCCESS_KEY from the returned
 * data.
 */
package com.dorratec.accountui.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorratec.accountui.R;

import accountbase.BaseAccountActivity;

public class AccountCancellationActivity extends BaseAccountActivity {

    public static final String URL_KEY = "url";

    /**
     * 该常量需对应nativePage中的EXTRA_ACCOUNT_CANCELLATION_SUCCESS
     */
    public static final String EXTRA_CANCELLATION_SUCCESS_KEY = "EXTRA_ACCOUNT_CANCELLATION_SUCCESS";

    /**
     * Starts from an activity; the result comes back to that activity under requestCode.
     */
    public static void start(Activity activity, int requestCode, String url) {
        Intent intent = new Intent(activity, AccountCancellationActivity.class);
        intent.putExtra(URL_KEY, url);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Fragment from, int requestCode, String url) {
        // Starts from a fragment so the result is delivered to that fragment's onActivityResult.
        Intent intent = new Intent(from.getContext(), AccountCancellationActivity.class);
        intent.putExtra(URL_KEY, url);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_cancellation);

        String url = getIntent().getStringExtra(URL_KEY);
        // The URL from the intent is handed to the fragment through its arguments, not through the
        // activity.
        getSupportFragmentManager().beginTransaction()
            .add(R.id.fragment_container, AccountCancellationFragment.newInstance(url))
            .commit();
    }
}
