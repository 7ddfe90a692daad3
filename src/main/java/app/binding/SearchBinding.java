/*
 * Holds typed references to the views of a search screen rooted at a ConstraintLayout: a title
 * input, back image, search layout, result list, a no-result text and a search text view. bind
 * resolves six children in a nested chain and builds the binding only when all exist. Otherwise it
 * throws a NullPointerException naming the first missing id. The root is stored twice, as root and
 * as container.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.galvilio.passport.R;

/**
 * 搜索界面的 View Binding。
 */
public final class SearchBinding {

  @NonNull
  public final ConstraintLayout root;

  /**
   * Same instance as root; bind takes both from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final ImageView back;

  /**
   * LinearLayoutCompat found under R.id.ll_search. A plain LinearLayout at that id is not a
   * LinearLayoutCompat, so it would fail the cast in bind.
   */
  @NonNull
  public final LinearLayoutCompat searchLayout;

  @NonNull
  public final RecyclerView searchList;

  /**
   * TextView found under R.id.tv_none.
   */
  @NonNull
  public final TextView noResult;

  @NonNull
  public final TextView search;

  public SearchBinding(
      @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container,
      @NonNull EditText titleEdit,
      @NonNull ImageView back,
      @NonNull LinearLayoutCompat searchLayout,
      @NonNull RecyclerView searchList,
      @NonNull TextView noResult,
      @NonNull TextView search) {
    this.root = root;
    this.container = container;
    this.titleEdit = titleEdit;
    this.back = back;
    this.searchLayout = searchLayout;
    this.searchList = searchList;
    this.noResult = noResult;
    this.search = search;
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Casting first means a root that is not a ConstraintLayout throws ClassCastException before
    // any child lookup.
    ConstraintLayout container = (ConstraintLayout) rootView;
    int id = R.id.et_title;
    EditText titleEdit = ViewBindings.findChildViewById(rootView, R.id.et_title);
    if (titleEdit != null) {
      id = R.id.iv_back;
      ImageView back = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (back != null) {
        id = R.id.ll_search;
        LinearLayoutCompat searchLayout = ViewBindings.findChildViewById(rootView, R.id.ll_search);
        if (searchLayout != null) {
          id = R.id.recycler_view_search;
          RecyclerView searchList = ViewBindings.findChildViewById(rootView, R.id.recycler_view_search);
          if (searchList != null) {
            id = R.id.tv_none;
            TextView noResult = ViewBindings.findChildViewById(rootView, R.id.tv_none);
            if (noResult != null) {
              id = R.id.tv_search;
              TextView search = ViewBindings.findChildViewById(rootView, R.id.tv_search);
              if (search != null) {
                // rootView is cast again here, yielding the same object already held in container.
                return new SearchBinding((ConstraintLayout) rootView, container, titleEdit, back, searchLayout, searchList, noResult, search);
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
