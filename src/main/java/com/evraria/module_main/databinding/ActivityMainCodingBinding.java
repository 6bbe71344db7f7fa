/*
 * Binds the activity_main_coding layout, a LinearLayout root, to typed fields for its edit field,
 * frame container, image, title bar and start text. Both inflate overloads inflate the layout
 * unattached, add it to the parent only on request, and pass the root to bind. bind builds the
 * binding only when all five children are found, so the layout and these fields must stay in step
 * or binding fails at runtime.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.evraria.module_main.R;

public final class ActivityMainCodingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivCoding;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvStart;

  private ActivityMainCodingBinding(@NonNull LinearLayout rootView, @NonNull EditText etText,
      @NonNull FrameLayout flAd, @NonNull ImageView ivCoding, @NonNull TitleBar titleBar,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.etText = etText;
    this.flAd = flAd;
    this.ivCoding = ivCoding;
    this.titleBar = titleBar;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainCodingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainCodingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root instead of the parent, yet
    // the parent still supplies layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_coding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainCodingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break skips the return and falls to the error path with id still set to the lookup that
    // failed; if flAd is absent, etText has already been found, flAd is reported, and the later
    // children are never searched.
    missingId: {
      id = R.id.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.flAd;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.ivCoding;
      ImageView ivCoding = ViewBindings.findChildViewById(rootView, id);
      if (ivCoding == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityMainCodingBinding((LinearLayout) rootView, etText, flAd, ivCoding,
          titleBar, tvStart);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in id/flAd for
    // that example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
