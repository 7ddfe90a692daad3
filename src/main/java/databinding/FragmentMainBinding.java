package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.galvilio.passport.R;

/**
 * View Binding of the home tab (fragment_main).
 */
public final class FragmentMainBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvSpecs;

  @NonNull
  public final View searchBar;

  @NonNull
  public final TextView tvVip;

  public FragmentMainBinding(
      @NonNull ConstraintLayout root,
      @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvSpecs,
      @NonNull View searchBar,
      @NonNull TextView tvVip) {
    this.root = root;
    this.rvCategory = rvCategory;
    this.rvSpecs = rvSpecs;
    this.searchBar = searchBar;
    this.tvVip = tvVip;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_specs;
      RecyclerView rvSpecs = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecs == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      return new FragmentMainBinding((ConstraintLayout) rootView, rvCategory, rvSpecs, searchBar, tvVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
