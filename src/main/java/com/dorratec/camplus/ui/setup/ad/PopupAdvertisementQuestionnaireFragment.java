/*
 * Shows an ad questionnaire in a JSWebView and switches to a result page when the questionnaire
 * finishes. The web view gets a white background, a NativeBridge, and a client that watches each
 * page start. When a page's last path segment is wechat, the web view is blanked and
 * PopupAdvertisementQuestionnaireResultFragment is added over frame_layout. The page can call
 * nativeUrl to save an image after a storage permission request. Pause and resume are passed on to
 * the web view, which is blanked and destroyed along with the fragment's view.
 */
package com.dorratec.camplus.ui.setup.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import permission.PermissionListener;
import app.databinding.FragmentPopupAdvertisementQuestionnaireBinding;
import app.util.math.BooleanParser;
import app.account.nav.ViewModelUtils;

import ad.banner.AdvertisementViewModel;

import com.dorratec.camplus.R;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.component.widget.JSWebView;
import com.dorratec.permission.EasyPermissionHelp;
import com.dorratec.permission.Permission;

public class PopupAdvertisementQuestionnaireFragment extends BaseBindingFragment {
    public static final String KEY_URL = "url";
    public FragmentPopupAdvertisementQuestionnaireBinding binding;
    public AdvertisementViewModel viewModel;

    public static PopupAdvertisementQuestionnaireFragment newInstance(String url) {
        PopupAdvertisementQuestionnaireFragment fragment = new PopupAdvertisementQuestionnaireFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_popup_advertisement_questionnaire;
    }

    @Override
    public void initBinding(ViewDataBinding binding) {
        this.binding = (FragmentPopupAdvertisementQuestionnaireBinding) binding;
        this.binding.setQuestionnaire(new QuestionnaireClickProxy());
        // Same activity-scoped instance that the result fragment uses to save the image and report
        // events.
        viewModel = ViewModelUtils.getViewModel(requireActivity(), AdvertisementViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            // Without arguments the web view is left empty and unconfigured.
            return;
        }
        String url = args.getString(KEY_URL);
        binding.web.setBackgroundColor(Color.WHITE);
        // The bridge and client are set before loadUrl so the first page already has them.
        binding.web.addJsBridge(new NativeBridge());
        binding.web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Once the page redirects to the wechat page, show the result page instead
                if (checkWechatUrl(url)) {
                    // Replaces the page that just started with an empty document before the result
                    // fragment is added over it.
                    binding.web.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                    getChildFragmentManager().beginTransaction().add(R.id.frame_layout, new PopupAdvertisementQuestionnaireResultFragment()).commit();
                }
            }

        });
        binding.web.loadUrl(url);
    }

    /**
     * Compares only the last path segment. Paths /a/wechat and /a/wechat/ both match, the query
     * string is ignored, and /a/wechat.html does not match. A null URL never matches.
     */
    public final boolean checkWechatUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String lastPathSegment = uri.getLastPathSegment();
        return TextUtils.equals("wechat", lastPathSegment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view is torn down here because it belongs to the view being destroyed.
        releaseWebView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the web view's paused state in step with the fragment's.
        binding.web.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.web.onResume();
    }

    public final void releaseWebView() {
        if (binding != null) {
            // The page is blanked and its history cleared before destroy, so nothing more loads in
            // the WebView being released.
            binding.web.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            binding.web.clearHistory();
            binding.web.destroy();
        }
    }

    /**
     * Bridge passed to the web view through addJsBridge; only its JavascriptInterface-annotated
     * method is meant for page scripts.
     */
    public class NativeBridge implements JSWebView.JsBridge {
        @Override
        public String getName() {
            return "appAndroid";
        }

        /**
         * JavaScript interface calls arrive on a background thread, not the UI thread, so the
         * request is posted to the main thread and dropped once the fragment has left its host.
         * The permission request runs first; only onFinish saves the image, and onDenied does
         * nothing.
         */
        @JavascriptInterface
        public void nativeUrl(String url) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!isAdded()) {
                    return;
                }
                EasyPermissionHelp.Builder helpBuilder = new EasyPermissionHelp.Builder(Permission.VIDEO_AND_IMAGES_STORAGE, null);
                helpBuilder.callback = new PermissionListener() {
                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onFinish() {
                        // The view model decides which image is saved; nothing is passed to it
                        // from here.
                        viewModel.saveImage(isSaveSuccess -> onPermissionResult(isSaveSuccess));
                    }
                };
                helpBuilder.show(getChildFragmentManager());
            });
        }

        private void onPermissionResult(Boolean isSaveSuccess) {
            // A null result counts as false. A failed save shows nothing, and a detached fragment
            // shows no toast.
            boolean b = BooleanParser.unboxOrDefault(isSaveSuccess, false);
            if (!b) {
                return;
            }
            Context context = getContext();
            if (context == null) {
                return;
            }
            ToastUtil.show(getContext().getString(R.string.camera_advertisement_questionnaire_picture_save_success));
        }
    }

    public class QuestionnaireClickProxy {
        /**
         * getActivity returns null once the fragment is detached, and in that case the finish is
         * skipped.
         */
        public void closeActivity() {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
