/*
 * Maps this module's data binding layouts to their binding classes by layout id and view tag, and
 * maps tags back to layout ids. Lookups for layouts it does not know return null or 0, and the
 * base adapters mapper is listed as a dependency so its bindings are searched as well.
 */
package com.dorratec.accountcoreui;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

import databinding.CountryActBinding;
import databinding.SimpleWebviewActBinding;

/**
 * Data binder mapper of the accountcoreui module: its data binding layouts are
 * simple_webview_act and me_country_act.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A me_country_act view with the wrong tag fails this test and then returns null below,
    // because its id is not simple_webview_act; it does not throw.
    if (layoutId == R.layout.me_country_act && "layout/me_country_act_0".equals(view.getTag())) {
      return new CountryActBinding(component, view);
    }
    if (layoutId != R.layout.simple_webview_act) {
      return null;
    }
    final Object tag = view.getTag();
    // Only simple_webview_act is strict: a missing tag throws RuntimeException and a wrong tag
    // throws IllegalArgumentException.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if ("layout/simple_webview_act_0".equals(tag)) {
      return new SimpleWebviewActBinding(component, view);
    }
    throw new IllegalArgumentException("The tag for simple_webview_act is invalid. Received: " + tag);
  }

  /**
   * Neither layout binds several root views, so every call here returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/me_country_act_0".equals(tag)) {
      return R.layout.me_country_act;
    }
    // Any other tag, including null, gives 0.
    return "layout/simple_webview_act_0".equals(tag) ? R.layout.simple_webview_act : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only the id 0 has a name, "_all"; every other id gives null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return Collections.<DataBinderMapper>singletonList(
        new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }
}
