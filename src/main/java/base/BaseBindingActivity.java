package base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Activity whose content is the data binding of getLayoutId(). Every setup hook below gets the
 * binding and the saved state once, in this order, from onCreate.
 */
public abstract class BaseBindingActivity extends BaseActivity {

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setLifecycleOwner(this);
        onBindingCreated(binding, savedInstanceState);
        initBinding(binding, savedInstanceState);
        initView(binding, savedInstanceState);
        onViewBound(binding, savedInstanceState);
    }

    public void onBindingCreated(ViewDataBinding binding, Bundle savedInstanceState) {
    }

    public void initBinding(ViewDataBinding binding, Bundle savedInstanceState) {
    }

    public void initView(ViewDataBinding binding, Bundle savedInstanceState) {
    }

    public void onViewBound(ViewDataBinding binding, Bundle savedInstanceState) {
    }
}
