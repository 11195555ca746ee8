// Written as the view binding generator writes it, for layout/activity_main.xml (the androidx.viewbinding library is not served, so it implements no ViewBinding).
package com.obrivik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrivik.app.R;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Holds the main screen's views, including a nested ErrorOverlayBinding for the error overlay. It
 * is built only through bind, either directly or via inflate.
 */
public final class ActivityMainBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout appHeader;

  @NonNull
  public final BottomNavigationView bottomNav;

  /**
   * A binding rather than a view: bind wraps the errorOverlay view with ErrorOverlayBinding.bind,
   * so its retry button is reached as errorOverlay.btnRetry.
   */
  @NonNull
  public final ErrorOverlayBinding errorOverlay;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView versionTag;

  @NonNull
  public final FrameLayout webContainer;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout appHeader, @NonNull BottomNavigationView bottomNav, @NonNull ErrorOverlayBinding errorOverlay, @NonNull ProgressBar progress, @NonNull TextView versionTag, @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.appHeader = appHeader;
    this.bottomNav = bottomNav;
    this.errorOverlay = errorOverlay;
    this.progress = progress;
    this.versionTag = versionTag;
    this.webContainer = webContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. A given parent still
    // supplies layout params, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The checks run in field order and id is set before each one, so the exception names the
    // first view not found.
    missingId: {
      id = R.id.appHeader;
      FrameLayout appHeader = rootView.findViewById(id);
      if (appHeader == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      BottomNavigationView bottomNav = rootView.findViewById(id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.errorOverlay;
      View errorOverlay = rootView.findViewById(id);
      if (errorOverlay == null) {
        break missingId;
      }
      // ErrorOverlayBinding.bind casts the overlay to FrameLayout and throws if it has no
      // btnRetry. This happens before progress, versionTag and webContainer are even checked.
      ErrorOverlayBinding binding_errorOverlay = ErrorOverlayBinding.bind(errorOverlay);

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.versionTag;
      TextView versionTag = rootView.findViewById(id);
      if (versionTag == null) {
        break missingId;
      }

      id = R.id.webContainer;
      FrameLayout webContainer = rootView.findViewById(id);
      if (webContainer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast, not the
      // NullPointerException below.
      return new ActivityMainBinding((FrameLayout) rootView, appHeader, bottomNav, binding_errorOverlay, progress, versionTag, webContainer);
    }
    // For a layout without webContainer, id is R.id.webContainer here and the message ends in
    // com.obrivik.app:id/webContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
