/*
 * Drives a paged list screen: a subclass supplies a PagedList LiveData and a request-state
 * LiveData, and this class binds them to a RecyclerView, a pull-to-refresh layout and a StatusView
 * overlay. Lifecycle order matters: onAttach calls initData, onCreate flags the first load and
 * calls refresh before any view exists, and onViewCreated styles the title bar, runs initViews,
 * then setupList and setupListeners. onListChanged and onRequestStateChanged share the isEmpty
 * flag: list updates write it, and state updates read it to choose between the empty, error and
 * loading overlays or the content. When scrolling stops at the bottom, checkAutoLoadMore calls
 * loadMore only if the last item is visible.
 */
package com.dorratec.camplus.ui.common.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import paging.PagedAdapter;

import com.dorratec.camplus.R;
import com.dorratec.camplus.data.common.PagingRequestHelper;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.component.fragment.BaseBindingFragment;

import app.databinding.BaseListFragBinding;

import navigation.NavigationUtils;

public abstract class BaseListFragment<T> extends BaseBindingFragment {

    /**
     * Assigned in onBindingInflated; every view method below dereferences it, so they must only
     * run after inflation.
     */
    public BaseListFragBinding binding;
    /**
     * Nulled in onDestroyView, so the next setupList builds a fresh one through createAdapter.
     */
    public PagedAdapter<T> adapter;
    /**
     * Set in onCreate and cleared by the first setupList, so the loading overlay is forced only on
     * the first view after onCreate; a view recreated without a new onCreate skips it.
     */
    public boolean isFirstLoad = false;
    /**
     * Starts true so that states arriving before any list shows an overlay; onListChanged
     * recomputes it from every submitted list.
     */
    public boolean isEmpty = true;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_frag;
    }

    @Override
    public void onBindingInflated(ViewDataBinding viewDataBinding) {
        binding = (BaseListFragBinding) viewDataBinding;
        binding.titleBar.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs before onCreate, which calls refresh right away, so anything refresh relies on has
        // to be prepared in initData.
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFirstLoad = true;
        // The first request starts before the view exists; its results are only seen once
        // setupList registers the observers.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
        // A MutableLiveData state is reset to SUCCESS so the next view's observer gets SUCCESS as
        // the latest value instead of a stale RUNNING or FAILED, and shows empty or content by the
        // kept isEmpty; other LiveData types keep their last value.
        LiveData<PagingRequestHelper.NetworkState> state = getRequestState();
        if (state instanceof MutableLiveData) {
            ((MutableLiveData<PagingRequestHelper.NetworkState>) state).setValue(new PagingRequestHelper.NetworkState(PagingRequestHelper.Status.SUCCESS));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Colors are applied before initViews, so a subclass can still change the title bar there;
        // setupList then observes with the view lifecycle owner, which is available from
        // onViewCreated on.
        setNavBarStyle(isDarkMode());
        initViews();
        setupList();
        setupListeners();
    }

    private void retryLoad(View view) {
        // Shows the spinner at once, before any RUNNING state arrives.
        binding.status.showLoading();
        refresh();
    }

    private void finishActivity(View view) {
        // Tries navigation-up first and finishes the hosting activity with its transition only
        // when that returns false.
        if (!NavigationUtils.navigateUp2(view)) {
            if (getActivity() != null) {
                ActivityCompat.finishAfterTransition(getActivity());
            }
        }
    }

    public static void tryLoadMore(BaseListFragment baseListFragment, RecyclerView recyclerView) {
        baseListFragment.checkAutoLoadMore(recyclerView);
    }

    public abstract LiveData<PagedList<T>> getPagedList();

    private void onListChanged(PagedList<T> pagedList) {
        // A null list counts as empty, like a list of size 0.
        isEmpty = pagedList == null || pagedList.size() <= 0;
        adapter.submitList(pagedList);
        // Rows stored after the request's success arrive after its state: they replace the empty page.
        if (!isEmpty) {
            showContent();
        }
    }

    public abstract LiveData<PagingRequestHelper.NetworkState> getRequestState();

    public abstract void refresh();

    public abstract void loadMore();

    /**
     * Example: SUCCESS while isEmpty shows the empty view; FAILED on an AFTER request toasts even
     * while rows are shown, and a failure with no rows shows the error page with its retry button.
     */
    public final void onRequestStateChanged(PagingRequestHelper.NetworkState state) {
        switch (state.status) {
            case SUCCESS:
                binding.refreshLayout.setRefreshing(false);
                if (isEmpty) {
                    binding.status.showEmpty();
                } else {
                    showContent();
                }
                break;
            case FAILED:
                // Only load-more failures toast; other failures rely on the error page.
                if (state.requestType == PagingRequestHelper.RequestType.AFTER) {
                    ToastUtil.show(getString(R.string.net_exception_please_connect_and_retry));
                }
                binding.refreshLayout.setRefreshing(false);
                if (isEmpty) {
                    binding.status.showError();
                } else {
                    showContent();
                }
                break;
            case RUNNING:
                // With rows already shown, RUNNING leaves the list visible; the overlay only
                // covers an empty list.
                if (isEmpty) {
                    binding.status.showLoading();
                }
                break;
        }
    }

    public final void setupList() {
        if (isFirstLoad) {
            isFirstLoad = false;
            binding.status.showLoading();
        }
        // Reuses the adapter only if it survived; after onDestroyView it is null.
        if (adapter == null) {
            adapter = createAdapter();
        }
        binding.list.setLayoutManager(createLayoutManager());
        binding.list.setAdapter(adapter);
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        // A null decoration from the subclass means none is added.
        if (itemDecoration != null) {
            binding.list.addItemDecoration(itemDecoration);
        }
        // No item animator, so page updates are applied without animation.
        binding.list.setItemAnimator(null);
        // Both observers are bound to the view lifecycle, so they stop at onDestroyView and
        // re-register on the next view without piling up.
        getPagedList().observe(getViewLifecycleOwner(), this::onListChanged);
        getRequestState().observe(getViewLifecycleOwner(), this::onRequestStateChanged);
    }


    public final void setupListeners() {
        // The refresh spinner is cleared by SUCCESS or FAILED in onRequestStateChanged.
        binding.refreshLayout.setOnRefreshListener(this::refresh);
        binding.status.setOnClickErrorListener(this::retryLoad);
        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Direction 1 checks downward scrolling: this fires only when scrolling has
                // stopped and the list cannot move further down.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        !recyclerView.canScrollVertically(1)) {
                    tryLoadMore(BaseListFragment.this, recyclerView);
                }
            }
        });
        binding.titleBarLeft.setOnClickListener(this::finishActivity);
    }

    /**
     * Dark mode uses white title text and a white back icon on black; light mode is the inverse.
     * The list container and the status overlay always get the same background.
     */
    public final void setNavBarStyle(boolean isDarkMode) {
        final int viewBgColor;
        if (isDarkMode) {
            binding.titleBarCenter.setTextColor(Color.WHITE);
            binding.titleBarLeft.setImageResource(R.drawable.icon_navbar_back_white);
            viewBgColor = Color.BLACK;
        } else {
            binding.titleBarCenter.setTextColor(Color.BLACK);
            binding.titleBarLeft.setImageResource(R.drawable.ic_zf_zhxt_return_black);
            viewBgColor = Color.WHITE;
        }
        binding.listContainer.setBackgroundColor(viewBgColor);
        binding.status.setBackgroundColor(viewBgColor);
    }

    public abstract void initData();

    public abstract void initViews();

    public void setEmptyImageRes(int res) {
        binding.status.setEmptyImage(res);
    }

    public void setEmptyText(String text) {
        binding.status.setEmptyText(text);
    }

    public void setTitle(String title) {
        binding.titleBarCenter.setText(title);
    }

    public void setTitleBold() {
        Typeface tf = binding.titleBarCenter.getTypeface();
        binding.titleBarCenter.setTypeface(tf, Typeface.BOLD);
    }

    public void setBackVisible(boolean isVisible) {
        binding.titleBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public abstract RecyclerView.ItemDecoration createItemDecoration();

    public abstract PagedAdapter<T> createAdapter();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * Default is light; a subclass override is read once in onViewCreated.
     */
    public boolean isDarkMode() {
        return false;
    }

    public final void checkAutoLoadMore(RecyclerView recyclerView) {
        // 如果不需要加载更多时，可能没有滚动条，不需要触发加载
        if (recyclerView.computeVerticalScrollOffset() > 0) {
            boolean isEnd = false;
            // Linear and grid managers report one last visible position; any other non-null
            // manager is handled as a StaggeredGridLayoutManager.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int lastVisiblePosition = RecyclerView.NO_POSITION;
            if (layoutManager instanceof LinearLayoutManager) {
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof GridLayoutManager) {
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager != null) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
                // The largest last visible position across all spans is used, since the final
                // item may sit in any span.
                for (int position : lastPositions) {
                    lastVisiblePosition = Math.max(lastVisiblePosition, position);
                }
            }
            // Example: with 20 items, a last visible position of 19 equals 20 - 1 and triggers
            // loadMore, while 17 does nothing. The NO_POSITION check matters because an empty
            // adapter gives 0 - 1 = -1, the same value.
            if (lastVisiblePosition != RecyclerView.NO_POSITION &&
                    recyclerView.getAdapter() != null &&
                    lastVisiblePosition == recyclerView.getAdapter().getItemCount() - 1) {
                isEnd = true;
            }
            if (isEnd) {
                loadMore();
            }
        }
    }

    public final void showContent() {
        // Hides every overlay, leaving the list visible underneath.
        binding.status.hideAll();
    }
}
