// Written as the view binding generator writes it, for layout/activity_login.xml (no ViewBinding interface: that library is not served).
package com.obrivik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obrivik.app.R;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Holds the login layout's views, each looked up once by id, so callers use fields instead of
 * repeated findViewById calls. Instances come only from bind, either directly or through inflate.
 */
public final class ActivityLoginBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot hands it out, and LoginActivity passes
   * it to setContentView.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every view field is non-null because bind throws before calling the constructor if any lookup
   * returns null.
   */
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox checkRemember;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final ProgressBar progress;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin, @NonNull Button btnRegister, @NonNull CheckBox checkRemember, @NonNull TextView errorText, @NonNull EditText inputEmail, @NonNull EditText inputPassword, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.checkRemember = checkRemember;
    this.errorText = errorText;
    this.inputEmail = inputEmail;
    this.inputPassword = inputPassword;
    this.progress = progress;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout's own root is returned and bound rather than the
    // parent. When attachToParent is true the root is added by hand, which needs a non-null parent
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before the null check, so a break leaves id naming the first view
    // not found; the order of the checks decides which view the error reports.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.checkRemember;
      CheckBox checkRemember = rootView.findViewById(id);
      if (checkRemember == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      EditText inputEmail = rootView.findViewById(id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      EditText inputPassword = rootView.findViewById(id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, btnRegister, checkRemember, errorText, inputEmail, inputPassword, progress);
    }
    // getResourceName gives the full name, for example com.obrivik.app:id/btnRegister when that
    // lookup returned null, and the exception message carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
