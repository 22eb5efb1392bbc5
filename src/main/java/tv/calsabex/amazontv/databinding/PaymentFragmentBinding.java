/*
 * Gives typed access to the payment layout's exit button and web view, both stored as final fields
 * when the binding is built. Instances come from inflating the layout or from wrapping an already
 * inflated view. Overloads without a component argument supply the library default and pass to the
 * fuller forms.
 */
package tv.calsabex.amazontv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PaymentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button exitButton;

  @NonNull
  public final WebView webView;

  /**
   * Receives the two views from the concrete subclass, which locates them in the inflated
   * hierarchy.
   */
  protected PaymentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button exitButton, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitButton = exitButton;
    this.webView = webView;
  }

  @NonNull
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the payment layout. When attachToRoot is true the new view is added to root;
    // otherwise root only supplies layout parameters.
    return ViewDataBinding.<PaymentFragmentBinding>inflateInternal(inflater, tv.calsabex.amazontv.R.layout.payment_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the returned root is detached and no parent layout parameters are
    // applied.
    return ViewDataBinding.<PaymentFragmentBinding>inflateInternal(inflater, tv.calsabex.amazontv.R.layout.payment_fragment, null, false, component);
  }

  public static PaymentFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from the payment layout. The cast relies on view coming from
    // that layout.
    return (PaymentFragmentBinding)bind(component, view, tv.calsabex.amazontv.R.layout.payment_fragment);
  }
}
