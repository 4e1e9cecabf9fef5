/*
 * Backs the feedback screens: a paged, refreshable ticket list, the detail of one ticket, and a
 * form whose product model, firmware version, rate and advice type choices are held in LiveData
 * fields. Product and version lists are fetched from the repository, and their display names are
 * kept in parallel plain lists. Tickets loaded for editing may carry placeholder selections marked
 * with INVALID_ID, which loadProducts and loadProductVersions swap for real entities once the
 * lists arrive. Submitting first uploads local images in order, joins the resulting addresses with
 * commas, and then passes them with the form values to the repository. Request callbacks report
 * through LiveData only while a chosen field still has observers.
 */
package com.dorratec.camplus.ui.setup.feedback;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import com.dorratec.camplus.R;
import com.dorratec.camplus.data.api.entity.ProductEntity;
import com.dorratec.camplus.data.api.entity.ProductVersionEntity;
import com.dorratec.camplus.data.common.PagedListing;
import com.dorratec.camplus.data.common.PagingRequestHelper;
import com.dorratec.camplus.data.database.model.Feedback;
import com.dorratec.common.util.AppContext;
import com.dorratec.common.util.AppUtil;
import com.dorratec.common.util.FileUtil;
import com.dorratec.net.BaseEntity;
import com.dorratec.net.DataListEntity;
import com.dorratec.sdk.oss.OssManager;
import com.dorratec.sdk.oss.Scene;
import com.dorratec.sdk.oss.util.OssUtil;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import message.MessageFormatter;

import account.AccountManager2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.repository.FeedbackRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.repository.FeedbackRemoteDataSource;

import io.reactivex.functions.Consumer;

import app.util.math.IntParser;

import app.util.ui.SingleEventLiveData;

public class FeedbackViewModel extends ViewModel {
    public static final int EMPTY_ID = -1;
    /**
     * Marks placeholder product and version entities built by findProductByTitle and
     * findVersionByName when no loaded entry matches, so later loads know to resolve them again.
     */
    public static final int INVALID_ID = -1;
    //提示超过5条错误码
    public static final int CODE_OVER_LIMIT = 10501;
    /**
     * These status codes are compared against the message_resource argument of error callbacks to
     * choose the "status failed" hint instead of a generic error.
     */
    public static final int CODE_STATUS_CLOSE_FAILED = 10502;
    public static final int CODE_STATUS_CANCEL_FAILED = 10503;
    public static final int CODE_STATUS_SUBMIT_FAILED = 10504;
    public static final int CODE_STATUS_ADD_FAILED = 10505;
    /**
     * 工单数据仓库
     */
    public final FeedbackRepository repository;
    /**
     * 刷新触发器, 设置值后重新加载工单列表
     */
    public final MutableLiveData<Boolean> refreshTrigger = new MutableLiveData<>();
    /**
     * refreshPage re-emits this value, and submitContent sends it as a string, using 0 while it is
     * still null.
     */
    public final MutableLiveData<Integer> currentPage = new MutableLiveData<>();
    /**
     * Moves to RUNNING when loadFeedbackDetail starts, then to SUCCESS or FAILED when its callback
     * runs.
     */
    public final MutableLiveData<PagingRequestHelper.NetworkState> detailStatus = new MutableLiveData<>();
    public final MutableLiveData<Feedback> feedbackDetail = new MutableLiveData<>();
    /**
     * Stays null when the loaded ticket has no extras, because only a non-empty list is posted.
     */
    public final MutableLiveData<List<Feedback.Extras>> feedbackExtras = new MutableLiveData<>();
    /**
     * 加载的时候显示等待
     */
    public SingleEventLiveData<Boolean> submitting = new SingleEventLiveData<>();
    public SingleEventLiveData<String> contentError = new SingleEventLiveData<>();
    public SingleEventLiveData<String> errorMessage = new SingleEventLiveData<>();
    public SingleEventLiveData<Boolean> commitSucceeded = new SingleEventLiveData<>();
    /**
     * Has no value of its own here; whether it has observers decides if submitContent's callback
     * posts its results.
     */
    public MutableLiveData<Boolean> commitObserved = new MutableLiveData<>();
    /**
     * 含有工单观察
     */
    public final MutableLiveData<Boolean> hasFeedbacks = new MutableLiveData<>();
    /**
     * 当前工单类型
     */
    public MutableLiveData<FeedbackSet.Type> feedbackType = new MutableLiveData<>();
    public MutableLiveData<Feedback> editingFeedback = new MutableLiveData<>();
    /**
     * 选中的产品型号
     */
    public final MutableLiveData<ProductEntity> selectedProduct = new MutableLiveData<>();
    /**
     * 选中的固件版本
     */
    public final MutableLiveData<ProductVersionEntity> selectedVersion = new MutableLiveData<>();
    /**
     * 选中的发现频率
     */
    public final MutableLiveData<FeedbackSet.Rate> selectedRate = new MutableLiveData<>();
    /**
     * 选中的反馈类型
     */
    public final MutableLiveData<FeedbackSet.AdviceType> selectedAdviceType = new MutableLiveData<>();
    /**
     * 所有项目,机身型号列表
     */
    public final MutableLiveData<List<ProductEntity>> productList = new MutableLiveData<>();
    /**
     * 所有项目,机身型号名称列表
     */
    public final List<String> productNames = new ArrayList<>();
    /**
     * 当前项目,机身型号的所有固件版本
     */
    public final MutableLiveData<List<ProductVersionEntity>> versionList = new MutableLiveData<>();
    /**
     * 当前机身型号的所有固件版本名称
     */
    public final List<String> versionNames = new ArrayList<>();
    /**
     * 所有发现频率名称
     */
    public final List<Integer> rateLabelIds = new ArrayList<>();
    /**
     * 所有反馈类型名称
     */
    public final List<Integer> adviceLabelIds = new ArrayList<>();
    /**
     * Holds enum values in declaration order, so picker index i maps to rates[i] and to
     * rateLabelIds.get(i).
     */
    public final FeedbackSet.Rate[] rates;
    public final FeedbackSet.AdviceType[] adviceTypes;
    /**
     * 所有反馈列表--可刷新, 分页
     * refreshTrigger 设置值触发数据刷新
     */
    public final LiveData<PagedListing<Feedback>> pagingResult;
    /**
     * Follows whichever listing pagingResult currently holds, so observers move to the new list
     * after each refresh trigger.
     */
    public final LiveData<PagedList<Feedback>> pagedData;
    public final LiveData<PagingRequestHelper.NetworkState> statusData;

    /**
     * Builds the label id lists in the same order as the enum arrays, so a picker can show labels
     * and pass back an index. It then wires the trigger to a fresh listing and fires the trigger
     * once.
     */
    public FeedbackViewModel() {
        rates = FeedbackSet.Rate.values();
        for (int i = 0, len = rates.length; i < len; i++) {
            rateLabelIds.add(rates[i].getStringRes());
        }

        adviceTypes = FeedbackSet.AdviceType.values();
        for (int i = 0, len = adviceTypes.length; i < len; i++) {
            adviceLabelIds.add(adviceTypes[i].getStringRes());
        }

        repository = FeedbackRepository.getInstance();

        // Every value set on refreshTrigger, true or false, asks the repository for a new listing.
        // The value itself is ignored.
        pagingResult = Transformations.map(refreshTrigger, (Boolean refresh) -> {
                    return repository.getFeedbackListing();
                }

        );
        // 从分页结果中取出列表和加载状态
        pagedData = Transformations.switchMap(pagingResult, (PagedListing<Feedback> input) -> input.pagedList);
        statusData = Transformations.switchMap(pagingResult, (PagedListing<Feedback> input) -> input.networkState);
        // The map only runs while the mapped LiveData is active, so this first value creates a
        // listing only once pagedData or statusData gains an observer.
        refreshTrigger.setValue(true);
        hasFeedbacks.setValue(false);
    }

    public LiveData<PagedList<Feedback>> getFeedbackPages() {
        return pagedData;
    }

    // 分页加载状态
    public LiveData<PagingRequestHelper.NetworkState> getPagingStatus() {
        return statusData;
    }

    // 从服务器上获取单挑完整的工单详情
    public void loadFeedbackDetail(int feedbackId) {
        // Clears the previous ticket first, so a screen observing these fields does not show stale
        // data while the request runs.
        feedbackDetail.setValue(null);
        feedbackExtras.setValue(null);
        detailStatus.setValue(new PagingRequestHelper.NetworkState(PagingRequestHelper.Status.RUNNING));
        repository.getFeedbackDetail(feedbackId, new MessageFormatter<Feedback>(){

            @Override
            public void onSuccess(Feedback data) {
                // A successful callback with null data is routed to onError, which leaves both
                // fields null and marks the status FAILED.
                if (data != null) {
                    feedbackDetail.setValue(data);
                    List<Feedback.Extras> extras = data.getExtras();
                    // Extras are posted only when present. An empty list leaves feedbackExtras
                    // null, as set above.
                    if (extras != null && extras.size() > 0) {
                        feedbackExtras.setValue(extras);
                    }
                    detailStatus.setValue(new PagingRequestHelper.NetworkState(PagingRequestHelper.Status.SUCCESS));
                } else {
                    onError(new Throwable(""), -1, "");
                }
            }

            @Override
            public void onError(Throwable t, int message_resource, String message_content) {
                feedbackDetail.setValue(null);
                feedbackExtras.setValue(null);
                detailStatus.setValue(new PagingRequestHelper.NetworkState(PagingRequestHelper.Status.FAILED));
            }

        });
    }

    // 从服务器获取产品型号名称列表
    public void loadProducts(Context context, boolean errorHintDisabled) {
        // When hints are enabled and a list is already held, nothing is fetched. Passing true for
        // errorHintDisabled always forces a new request.
        if (!errorHintDisabled && productList.getValue() != null) {
            return;
        }
        productList.setValue(null);
        productNames.clear();

        repository.getProducts(new MessageFormatter<DataListEntity<ProductEntity>>() {
            @Override
            public void onSuccess(DataListEntity<ProductEntity> data) {
                // A null or empty product list counts as a failure, and onError then shows a hint
                // only if hints are enabled.
                if (data != null && data.list != null && data.list.size() > 0) {
                    productList.setValue(null);
                    // Clears the names again because they are appended here, so two overlapping
                    // requests that both succeed do not leave duplicates.
                    productNames.clear();
                    productList.setValue(data.list);
                    for (ProductEntity product : data.list) {
                        productNames.add(product.title);
                    }
                    // Resolves a placeholder selected product by its title against the new list.
                    // If there is still no match, findProductByTitle returns another placeholder.
                    if (selectedProduct.getValue() != null && INVALID_ID == selectedProduct.getValue().id) {
                        selectedProduct.setValue(findProductByTitle(selectedProduct.getValue().title));
                    }
                    // Versions are only reloaded when the selected version is itself a
                    // placeholder and the selected product has a real id.
                    if (selectedVersion.getValue() != null && INVALID_ID == selectedVersion.getValue().id
                            && selectedProduct.getValue() != null && INVALID_ID != selectedProduct.getValue().id) {
                        // 直接从工单进入编辑是不知道当前所选机身型号的, 通过标题来查找productid
                        loadProductVersions(context, errorHintDisabled);
                    }
                    // Requires the product id to be real, so loadProductVersions will not bounce
                    // straight back into loadProducts.
                    return;
                }
                onError(null, -1, "");
            }

            @Override
            public void onError(Throwable e, int message_resource, String message_content) {
                if (!errorHintDisabled) {
                    errorMessage.setValue(context.getString(R.string.feedback_device_model_require_failed));
                }
            }
        });
    }

    // 获取机身型号名称列表对应的所有可用固件版本号列表
    public void loadProductVersions(Context context, boolean errorHintDisabled) {
        // Mirrors the cache check in loadProducts: hints enabled with a list already present means
        // no request is made.
        if (!errorHintDisabled && versionList.getValue() != null) {
            return;
        }
        if (selectedProduct.getValue() == null) {
            if (!errorHintDisabled) {
                errorMessage.setValue(context.getString(R.string.help_choose_device_model));
            }
            return;
        }
        // A placeholder product has no usable code, so the products are loaded first. Once the
        // title resolves to a real product, that load calls back here if the selected version is
        // also a placeholder.
        if (INVALID_ID == selectedProduct.getValue().id) {
            // 直接从工单进入编辑是不知道当前所选机身型号的, 通过标题来查找productid
            this.loadProducts(context, errorHintDisabled);
            return;
        }
        versionList.setValue(null);
        versionNames.clear();

        // Versions are requested by the product's code, not by its id.
        repository.getProductVersions(selectedProduct.getValue().code, new MessageFormatter<DataListEntity<ProductVersionEntity>>() {
            @Override
            public void onSuccess(DataListEntity<ProductVersionEntity> data) {
                if (data != null && data.list != null && data.list.size() > 0) {
                    versionList.setValue(null);
                    versionNames.clear();
                    versionList.setValue(data.list);
                    for (ProductVersionEntity version : data.list) {
                        versionNames.add(version.version);
                    }
                    // Swaps a placeholder version for the loaded entity with the same version
                    // string, or for a new placeholder when none matches.
                    if (selectedVersion.getValue() != null && INVALID_ID == selectedVersion.getValue().id) {
                        selectedVersion.setValue(findVersionByName(selectedVersion.getValue().version));
                    }
                    return;
                }
                // An empty or missing version list gives the same hint as a failed request, and
                // only when hints are enabled.
                if (!errorHintDisabled) {
                    errorMessage.setValue(context.getString(R.string.feedback_firmware_version_require_failed));
                }
            }

            @Override
            public void onError(Throwable e, int message_resource, String message_content) {
                if (!errorHintDisabled) {
                    errorMessage.setValue(context.getString(R.string.feedback_firmware_version_require_failed));
                }
            }
        });
    }

    /**
     * Does nothing until the paged listing has been created by an active observer.
     */
    public void retryLoad() {
        if (pagingResult.getValue() != null) {
            pagingResult.getValue().retry.load();
        }
    }

    /**
     * Clears the form selections and falls back to ONCE and OTHER. productList is kept, so
     * loadProducts with hints enabled will not fetch it again.
     */
    public void resetForm() {
        editingFeedback.setValue(null);
        selectedProduct.setValue(null);
        selectedVersion.setValue(null);
        selectedRate.setValue(FeedbackSet.Rate.ONCE);
        selectedAdviceType.setValue(FeedbackSet.AdviceType.OTHER);
        versionList.setValue(null);
        versionNames.clear();
    }

    public void refreshPage() {
        // Re-sets the same value so that observers of currentPage are notified again. A null value
        // stays null.
        currentPage.setValue(currentPage.getValue());
    }

    /**
     * Runs the listing's refresh action, which loads the first page again.
     */
    public void refreshListing() {
        if (pagingResult.getValue() != null) {
            pagingResult.getValue().refresh.load();
        }
    }

    /**
     * Indexes outside the enum array are ignored and leave the current selection unchanged.
     */
    public void selectAdviceType(int index) {
        if (index >= 0 && index < adviceTypes.length) {
            selectedAdviceType.setValue(adviceTypes[index]);
        }
    }

    public void selectProduct(Context context, int index) {
        if (index >= 0 && productList.getValue() != null && productList.getValue().size() > 0 && index < productList.getValue().size()) {
            ProductEntity product = productList.getValue().get(index);
            // Selecting the product that is already chosen is a no-op, as decided by equals. This
            // keeps the chosen version and avoids another request.
            if (product != null && !product.equals(selectedProduct.getValue())) {
                selectedProduct.setValue(product);
                // 选择的产品改变重置版本号
                selectedVersion.setValue(null);

                // Passing true skips the cache check in loadProductVersions, so the old product's
                // versions are always replaced, and failures stay silent.
                loadProductVersions(context, true);
            }
        }
    }

    public void selectVersion(int index) {
        if (index >= 0 && versionList.getValue() != null && versionList.getValue().size() > 0 && index < versionList.getValue().size()) {
            selectedVersion.setValue(versionList.getValue().get(index));
        }
    }

    public void selectRate(int index) {
        if (index >= 0 && index < rates.length) {
            selectedRate.setValue(rates[index]);
        }
    }

    /**
     * concatMap uploads one path at a time and keeps results in input order. toList waits for all
     * of them, so a single failure goes to onError and no joined string is produced. For example,
     * local a.jpg and remote R give "urlOfA,R,". An empty path list yields "".
     */
    public final void uploadImages(List<String> paths, final Consumer<String> onSuccess, final Consumer<Throwable> onError) {
        // 逐个上传本地图片, 结果以逗号拼接后回到主线程
        Observable.fromIterable(paths).subscribeOn(Schedulers.io()).concatMap((String path) ->
                resolveImagePath(path)
        ).toList().map(
                FeedbackViewModel::joinWithComma
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError);
    }

    /**
     * 关闭反馈
     */
    public void closeFeedback(Context context, Feedback feedback) {
        // Raises the waiting flag before the request. Results are posted only while feedbackDetail
        // is observed.
        submitting.setValue(true);
        MessageFormatter callback = new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity data) {
                if (feedbackDetail.hasObservers()) {
                    submitting.setValue(false);
                    refreshPage();
                }
            }

            @Override
            public void onError(Throwable e, int message_resource, String message_content) {
                if (feedbackDetail.hasObservers()) {
                    submitting.setValue(false);
                    // The dedicated close-failed code shows the status hint. Any other code shows
                    // the generic request error.
                    if (CODE_STATUS_CLOSE_FAILED == message_resource) {
                        errorMessage.setValue(context.getString(R.string.help_feedback_status_failed));
                    } else {
                        errorMessage.setValue(context.getString(R.string.request_error));
                    }
                }
            }
        };
        // The numeric id is sent as a string built by concatenation.
        repository.closeFeedback(
                "" + feedback.getId(),
                callback
        );
    }

    /**
     * 重新激活已关闭的反馈
     */
    public void activateFeedback(Context context, Feedback feedback) {
        // Follows the same flow as closeFeedback: waiting flag, observer-gated callback, then
        // refreshPage on success.
        submitting.setValue(true);
        MessageFormatter callback = new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity data) {
                if (feedbackDetail.hasObservers()) {
                    submitting.setValue(false);
                    refreshPage();
                }
            }

            @Override
            public void onError(Throwable e, int message_resource, String message_content) {
                if (feedbackDetail.hasObservers()) {
                    submitting.setValue(false);
                    if (CODE_STATUS_CLOSE_FAILED == message_resource) {
                        errorMessage.setValue(context.getString(R.string.help_feedback_status_failed));
                    } else {
                        errorMessage.setValue(context.getString(R.string.request_error));
                    }
                }
            }
        };
        repository.activateFeedback(
                "" + feedback.getId(),
                callback
        );
    }

    /**
     * 取消反馈
     */
    public void cancelFeedback(Context context, Feedback feedback) {
        // Follows the same flow as closeFeedback, but the cancel-failed code selects the status
        // hint.
        submitting.setValue(true);
        MessageFormatter callback = new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity data) {
                if (feedbackDetail.hasObservers()) {
                    submitting.setValue(false);
                    refreshPage();
                }
            }

            @Override
            public void onError(Throwable e, int message_resource, String message_content) {
                if (feedbackDetail.hasObservers()) {
                    submitting.setValue(false);
                    if (CODE_STATUS_CANCEL_FAILED == message_resource) {
                        errorMessage.setValue(context.getString(R.string.help_feedback_status_failed));
                    } else {
                        errorMessage.setValue(context.getString(R.string.request_error));
                    }
                }
            }
        };
        repository.cancelFeedback(
                "" + feedback.getId(),
                callback
        );
    }

    /**
     * 提交反馈详情
     */
    private void submitFeedbackDetails(
            Feedback feedback,
            String contact,
            String s_title,
            String s_content,
            Context context,
            MessageFormatter callback,
            String uploadedUrls
    ) throws Exception {
        // Unset selections become empty strings and empty content becomes a single space, so no
        // argument is null. The app version is formatted through the version_v string resource.
        repository.submitFeedback(
                feedback,
                contact,
                s_title,
                TextUtils.isEmpty(s_content) ? " " : s_content,
                selectedProduct.getValue() == null ? "" : selectedProduct.getValue().title,
                feedbackType.getValue() == null ? "" : feedbackType.getValue().getApiName(),
                uploadedUrls,
                selectedVersion.getValue() == null ? "" : selectedVersion.getValue().version,
                selectedRate.getValue() == null ? "" : selectedRate.getValue().getApiName(),
                selectedAdviceType.getValue() == null ? "" : selectedAdviceType.getValue().getApiName(),
                context.getString(R.string.version_v, AppUtil.getAppVersion(context)),
                callback
        );
    }

    /**
     * 提交帮助内容
     *
     * @param context   资源文件
     * @param etContent 内容文本
     * @param paths     内容图片
     */
    public void submitContent(Context context, String etContent, List<String> paths) {
        // The waiting flag is raised before images upload, so it covers both the upload and the
        // request.
        submitting.setValue(true);
        MessageFormatter callback = new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity data) {
                if (commitObserved.hasObservers()) {
                    submitting.setValue(false);
                    errorMessage.setValue(context.getString(R.string.help_commit_success));
                    commitSucceeded.setValue(true);
                }
            }

            @Override
            public void onError(Throwable e, int message_resource, String message_content) {
                if (commitObserved.hasObservers()) {
                    submitting.setValue(false);
                    // -1 also arrives from the upload error handler below, so failed image uploads
                    // show the generic request error.
                    if (-1 == message_resource) {
                        errorMessage.setValue(context.getString(R.string.request_error));
                    } else if (CODE_STATUS_SUBMIT_FAILED == message_resource) {
                        errorMessage.setValue(context.getString(R.string.help_feedback_status_failed));
                    } else {
                        errorMessage.setValue(context.getString(R.string.help_commit_failed));
                    }
                }
            }
        };
        // The repository call runs only after every image has resolved, receiving the joined
        // address string.
        uploadImages(
                paths,
                (String uploadedUrls) -> repository.submitContent(
                        "" + IntParser.unboxOrDefault(currentPage.getValue(), 0),
                        TextUtils.isEmpty(etContent) ? " " : etContent,
                        uploadedUrls,
                        callback
                ),
                (Throwable ex) -> {
                    // An upload failure is passed into the same callback with code -1, so the user
                    // sees one error path.
                    callback.onError(ex, -1, "");
                }
        );
    }

    /**
     * 编辑提交
     *
     * @param context         资源文件的上下文
     * @param feedback        正在编辑的反馈
     * @param etTitle         话题标题
     * @param etContent       话题描述
     * @param etTitleDevice   问题标题
     * @param etContentDevice 问题描述
     * @param etContact       联系方式
     * @param paths           图片路径列表
     */
    public void submitNewFeedback(
            Context context,
            @Nullable Feedback feedback,
            String etTitle,
            String etContent,
            String etTitleDevice,
            String etContentDevice,
            String etContact,
            List<String> paths
    ) {
        // The flag is raised first and lowered again when no feedback type is set, so nothing is
        // submitted without a type.
        submitting.setValue(true);
        FeedbackSet.Type type = feedbackType.getValue();
        if (type == null) {
            submitting.setValue(false);
            return;
        }
        String nonNullTitle;
        String nonNullContent;
        // Firmware and software tickets take their title and content from the device fields, and
        // every other type uses the general fields.
        switch (type) {
            case FIRMWARE:
            case SOFTWARE:
                nonNullTitle = etTitleDevice;
                nonNullContent = etContentDevice;
                break;
            default:
                nonNullTitle = etTitle;
                nonNullContent = etContent;
                break;
        }
        MessageFormatter callback = new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity data) {
                // Results are posted only while feedbackType is observed.
                if (feedbackType.hasObservers()) {
                    submitting.setValue(false);
                    errorMessage.setValue(context.getString(R.string.help_commit_success));
                    commitSucceeded.setValue(true);
                }
            }

            @Override
            public void onError(Throwable e, int message_resource, String message_content) {
                e.printStackTrace();
                if (feedbackType.hasObservers()) {
                    submitting.setValue(false);
                    if (CODE_OVER_LIMIT == message_resource) {
                        errorMessage.setValue(context.getString(R.string.help_commit_failed_over_5));
                    } else if (-1 == message_resource) {
                        errorMessage.setValue(context.getString(R.string.request_error));
                    } else if (feedback != null && CODE_STATUS_ADD_FAILED == message_resource) {
                        errorMessage.setValue(context.getString(R.string.help_feedback_status_failed));
                    } else {
                        errorMessage.setValue(context.getString(R.string.help_commit_failed));
                    }
                }
            }
        };

        // submitFeedbackDetails may throw. The RxJava Consumer accepts checked exceptions, so the
        // lambda can call it directly.
        uploadImages(
                paths,
                (String uploadedUrls) -> submitFeedbackDetails(
                        feedback,
                        etContact,
                        nonNullTitle,
                        nonNullContent,
                        context,
                        callback,
                        uploadedUrls
                ),
                (Throwable ex) -> callback.onError(ex, -1, "")
        );
    }

    /**
     * 加载已有工单进行编辑
     *
     * @param feedback 要编辑的工单
     */
    public void loadFeedbackForEdit(Feedback feedback) {
        // Matching runs against whatever product and version lists are loaded now. If they are not
        // yet loaded, placeholders with INVALID_ID are stored and later resolved by loadProducts
        // and loadProductVersions.
        editingFeedback.setValue(feedback);
        selectedProduct.setValue(findProductByTitle(feedback.getDeviceModel()));
        selectedVersion.setValue(findVersionByName(feedback.getFirmwareVersion()));
        // The frequency is turned into a string by concatenation before lookup.
        selectedRate.setValue(FeedbackSet.Rate.from("" + feedback.getFrequency()));
        selectedAdviceType.setValue(FeedbackSet.AdviceType.from(
                feedback.getAdvice_target()
        ));
    }

    /**
     * 检测是否有工单
     */
    public void loadHasFeedbacks() {
        repository.getFeedbacks(new MessageFormatter<DataListEntity<Feedback>>(){
            @Override
            public void onSuccess(DataListEntity<Feedback> data) {
                // True only when a non-null response reports a positive count. Errors post false.
                hasFeedbacks.setValue(data != null && data.count > 0);
            }

            @Override
            public void onError(Throwable t, int message_resource, String message_content) {
                hasFeedbacks.setValue(false);
            }
        });
    }

    /**
     * 查找产品型号对象
     */
    public final ProductEntity findProductByTitle(String title) {
        // An empty title gives no selection at all, rather than a placeholder.
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        if (productList.getValue() != null && productList.getValue().size() > 0) {
            // Searches linearly by exact title, and the first match wins.
            for (ProductEntity product : productList.getValue()) {
                if (title.equals(product.title)) {
                    return product;
                }
            }
        }
        // 找不到时创建一个无效id的对象
        ProductEntity product = new ProductEntity();
        // Only the id and title are set on the placeholder, which is enough for the title lookup
        // and the INVALID_ID checks.
        product.id = INVALID_ID;
        product.title = title;
        return product;
    }

    /**
     * 查找固件版本对象
     */
    public final ProductVersionEntity findVersionByName(String version) {
        // Works like findProductByTitle, matching the exact version string against versionList.
        if (TextUtils.isEmpty(version)) {
            return null;
        }
        if (versionList.getValue() != null && versionList.getValue().size() > 0) {
            for (ProductVersionEntity entity : versionList.getValue()) {
                if (version.equals(entity.version)) {
                    return entity;
                }
            }
        }
        // 找不到时创建一个无效id的对象
        ProductVersionEntity entity = new ProductVersionEntity();
        entity.id = INVALID_ID;
        entity.version = version;
        return entity;
    }

    /**
     * Builds the remote file name from the path's extension and a random int, then uploads under
     * the current user's id and token in the feedback scene.
     */
    public final ObservableSource<String> uploadImage(String path) {
        //拼接名字
        String fileName = OssUtil.generateOssFileName("." + FileUtil.getExtension(Uri.parse(path)), new Random().nextInt());

        return OssManager.upload(AccountManager2.getInstance().getUser().getId(),
                AccountManager2.getInstance().getToken(),
                Scene.FEEDBACK,
                fileName,
                path)
                .lastOrError()
                .flatMapObservable(pair -> Observable.just((String) pair.second));
    }

    private ObservableSource<String> resolveImagePath(String path) throws Exception {
        // Only local files are uploaded. Other non-empty paths are treated as already-uploaded
        // addresses and kept as they are.
        if (!TextUtils.isEmpty(path) && FileUtil.isLocalFile(Uri.parse(path))) {
            return uploadImage(path);
        } else {
            // 已是远程地址, 直接使用
            return Observable.just(path);
        }
    }

    /**
     * Appends a comma after every element, including the last, so ["a","b"] becomes "a,b," and an
     * empty list becomes "".
     */
    private static String joinWithComma(List<String> strings) {
        StringBuilder sb = new StringBuilder();
        for (String path: strings) {
            sb.append(path);
            sb.append(",");
        }
        return sb.toString();
    }

}
