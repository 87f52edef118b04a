/*
 * Inflates the achievements screen layout and collects its child views into one object, checking
 * required ids as it goes. Required views are looked up one at a time, and the first missing one
 * ends the labelled block. The id in hand is then turned into its resource name for a
 * NullPointerException. Optional views are stored as null when absent: the three recycler views,
 * both list titles, the offline group and the sublist titles container. getRoot and
 * getRootScrollView return the same NestedScrollView.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class AchievementsFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NetflixTextView achievementCount;

  @Nullable
  public final EpoxyRecyclerView allAchievementsRecyclerView;

  @NonNull
  public final NetflixImageView backButton;

  @Nullable
  public final TitleBinding listTitleLocked;

  @Nullable
  public final TitleBinding listTitleUnlocked;

  @Nullable
  public final EpoxyRecyclerView lockedAchievementsRecyclerView;

  @Nullable
  public final LinearLayout offlineGroup;

  @Nullable
  public final FrameLayout sublistTitlesContainer;

  @Nullable
  public final EpoxyRecyclerView unlockedAchievementsRecyclerView;

  public AchievementsFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull NetflixTextView achievementCount,
      @Nullable EpoxyRecyclerView allAchievementsRecyclerView, @NonNull NetflixImageView backButton,
      @Nullable TitleBinding listTitleLocked, @Nullable TitleBinding listTitleUnlocked,
      @Nullable EpoxyRecyclerView lockedAchievementsRecyclerView,
      @Nullable LinearLayout offlineGroup, @Nullable FrameLayout sublistTitlesContainer,
      @Nullable EpoxyRecyclerView unlockedAchievementsRecyclerView) {
    this.rootView = rootView;
    this.achievementCount = achievementCount;
    this.allAchievementsRecyclerView = allAchievementsRecyclerView;
    this.backButton = backButton;
    this.listTitleLocked = listTitleLocked;
    this.listTitleUnlocked = listTitleUnlocked;
    this.lockedAchievementsRecyclerView = lockedAchievementsRecyclerView;
    this.offlineGroup = offlineGroup;
    this.sublistTitlesContainer = sublistTitlesContainer;
    this.unlockedAchievementsRecyclerView = unlockedAchievementsRecyclerView;
  }

  /**
   * Returns the same object as getRoot, typed as NestedScrollView so callers need no cast.
   */
  @NonNull
  public final NestedScrollView getRootScrollView() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated with attachToRoot false, so the caller adds getRoot to the parent;
    // the parent only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.achievements_fragment, parent, false);
    // Set before each required lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.achievement_count;
      NetflixTextView achievementCount = ViewBindings.findChildViewById(root, id);
      if (achievementCount == null) {
        break missingId;
      }

      // The trophy must exist, but no field keeps it; the same holds for body and centered_logo
      // below.
      id = R.id.achievement_count_trophy;
      NetflixImageView achievementCountTrophy = ViewBindings.findChildViewById(root, id);
      if (achievementCountTrophy == null) {
        break missingId;
      }

      // This view is optional: there is no id assignment and no break, so a null result goes
      // straight into the nullable field.
      EpoxyRecyclerView allAchievementsRecyclerView = ViewBindings.findChildViewById(root,
          R.id.all_achievements_recycler_view);

      id = R.id.back_button;
      NetflixImageView backButton = ViewBindings.findChildViewById(root, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.body;
      NetflixTextView body = ViewBindings.findChildViewById(root, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.centered_logo;
      NetflixImageView centeredLogo = ViewBindings.findChildViewById(root, id);
      if (centeredLogo == null) {
        break missingId;
      }

      // An included title is wrapped in its own TitleBinding only when it is found; otherwise the
      // nested binding is null.
      View listTitleLocked = ViewBindings.findChildViewById(root, R.id.list_title_locked);
      TitleBinding bindingListTitleLocked;
      if (listTitleLocked != null) {
        bindingListTitleLocked = TitleBinding.bind(listTitleLocked);
      } else {
        bindingListTitleLocked = null;
      }

      View listTitleUnlocked = ViewBindings.findChildViewById(root, R.id.list_title_unlocked);
      TitleBinding bindingListTitleUnlocked;
      if (listTitleUnlocked != null) {
        bindingListTitleUnlocked = TitleBinding.bind(listTitleUnlocked);
      } else {
        bindingListTitleUnlocked = null;
      }

      EpoxyRecyclerView lockedAchievementsRecyclerView = ViewBindings.findChildViewById(root,
          R.id.locked_achievements_recycler_view);

      LinearLayout offlineGroup = ViewBindings.findChildViewById(root, R.id.offline_group);

      FrameLayout sublistTitlesContainer = ViewBindings.findChildViewById(root,
          R.id.sublist_titles_container);

      EpoxyRecyclerView unlockedAchievementsRecyclerView = ViewBindings.findChildViewById(root,
          R.id.unlocked_achievements_recycler_view);

      // The cast assumes the layout's top view is a NestedScrollView; any other type throws
      // ClassCastException.
      return new AchievementsFragmentBinding((NestedScrollView) root, achievementCount,
          allAchievementsRecyclerView, backButton, bindingListTitleLocked, bindingListTitleUnlocked,
          lockedAchievementsRecyclerView, offlineGroup, sublistTitlesContainer,
          unlockedAchievementsRecyclerView);
    }
    // Reached only through a break, so id is the failing required view; for example, a missing
    // back_button puts its full resource name in the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
