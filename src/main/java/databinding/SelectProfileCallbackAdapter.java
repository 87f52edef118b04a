package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.netflix.mediaclient.ui.widget.NetflixTextView;

/** View binding of layout pin_dialog. */
public final class SelectProfileCallbackAdapter implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressSpinner;

  @NonNull
  public final NetflixTextView forgotPin;

  @NonNull
  public final ImageView inputErrorIcon;

  @NonNull
  public final EditText pinInput;

  @NonNull
  public final NetflixTextView pinMessage;

  public SelectProfileCallbackAdapter(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressSpinner, @NonNull NetflixTextView forgotPin, @NonNull ImageView inputErrorIcon, @NonNull EditText pinInput, @NonNull NetflixTextView pinMessage) {
    this.rootView = rootView;
    this.progressSpinner = progressSpinner;
    this.forgotPin = forgotPin;
    this.inputErrorIcon = inputErrorIcon;
    this.pinInput = pinInput;
    this.pinMessage = pinMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
