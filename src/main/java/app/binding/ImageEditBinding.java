/*
 * Holds typed references to the views of an image-editing screen rooted at a ConstraintLayout.
 * These are five nested ConstraintLayout sections, image and plain View elements, seven radio
 * buttons, two radio groups, three RecyclerView lists, a SeekBar, text controls and two dividers.
 * The static bind looks up all thirty-four children by id in a deeply nested chain. Only when
 * every lookup succeeds does it pass them, with the root cast to ConstraintLayout, to the
 * constructor. A missing view stops the chain with a NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.galvilio.passport.R;

import proj.widget.RotateTextView;

/**
 * 图片编辑界面的 View Binding。
 */
public final class ImageEditBinding {

  /**
   * The view passed to bind, cast to ConstraintLayout; the whole layout.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Section found under R.id.csl_dzz_preview, the first lookup in bind, so it is reported first
   * when several views are missing.
   */
  @NonNull
  public final ConstraintLayout dzzPreviewLayout;

  /**
   * Section found under R.id.csl_meiyan.
   */
  @NonNull
  public final ConstraintLayout meiyanLayout;

  /**
   * Section found under R.id.csl_ops.
   */
  @NonNull
  public final ConstraintLayout opsLayout;

  /**
   * Section found under R.id.csl_pic.
   */
  @NonNull
  public final ConstraintLayout picLayout;

  /**
   * Section found under R.id.csl_zhengzhuang, the last of the five ConstraintLayout lookups.
   */
  @NonNull
  public final ConstraintLayout zhengzhuangLayout;

  /**
   * ImageView found under R.id.iv_back.
   */
  @NonNull
  public final ImageView back;

  /**
   * Declared as a plain View although its id is R.id.iv_left_bottom, so any view type placed at
   * that id is accepted.
   */
  @NonNull
  public final View leftBottom;

  /**
   * Plain View found under R.id.iv_left_bottom_h.
   */
  @NonNull
  public final View leftBottomH;

  /**
   * Plain View found under R.id.iv_left_top.
   */
  @NonNull
  public final View leftTop;

  /**
   * Plain View found under R.id.iv_left_vertical.
   */
  @NonNull
  public final View leftVertical;

  /**
   * ImageView found under R.id.iv_pic.
   */
  @NonNull
  public final ImageView pic;

  /**
   * Plain View found under R.id.iv_right_bottom.
   */
  @NonNull
  public final View rightBottom;

  /**
   * Plain View found under R.id.iv_right_horizontal.
   */
  @NonNull
  public final View rightHorizontal;

  /**
   * ImageView found under R.id.iv_watermark.
   */
  @NonNull
  public final ImageView watermark;

  /**
   * RadioButton found under R.id.rb_bg.
   */
  @NonNull
  public final RadioButton bg;

  /**
   * RadioButton found under R.id.rb_boy.
   */
  @NonNull
  public final RadioButton boy;

  /**
   * RadioButton found under R.id.rb_changecloth.
   */
  @NonNull
  public final RadioButton changeCloth;

  /**
   * RadioButton found under R.id.rb_child.
   */
  @NonNull
  public final RadioButton child;

  /**
   * RadioButton found under R.id.rb_girl.
   */
  @NonNull
  public final RadioButton girl;

  /**
   * RadioButton found under R.id.rb_meiyan; distinct from the meiyanLayout section and the
   * meiyanList list.
   */
  @NonNull
  public final RadioButton meiyan;

  /**
   * RadioButton found under R.id.rb_meizhuang.
   */
  @NonNull
  public final RadioButton meizhuang;

  /**
   * RecyclerView found under R.id.recycler_view_color.
   */
  @NonNull
  public final RecyclerView colorList;

  /**
   * RecyclerView found under R.id.recycler_view_meiyan.
   */
  @NonNull
  public final RecyclerView meiyanList;

  /**
   * RecyclerView found under R.id.recycler_view_zhengzhuang.
   */
  @NonNull
  public final RecyclerView zhengzhuangList;

  /**
   * RadioGroup found under R.id.rg_cloth.
   */
  @NonNull
  public final RadioGroup clothGroup;

  /**
   * RadioGroup found under R.id.rg_ops.
   */
  @NonNull
  public final RadioGroup opsGroup;

  /**
   * SeekBar found under the lowercase id R.id.seekbar.
   */
  @NonNull
  public final SeekBar seekBar;

  /**
   * Declared as ImageView although its id is R.id.tv_duibi. The layout must put an ImageView or a
   * subclass there, or bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView duibi;

  /**
   * Custom RotateTextView found under R.id.tv_px1. bind requires that exact type or a subclass at
   * this id, while tv_px2 only needs a TextView.
   */
  @NonNull
  public final RotateTextView px1;

  /**
   * TextView found under R.id.tv_px2.
   */
  @NonNull
  public final TextView px2;

  /**
   * TextView found under R.id.tv_save.
   */
  @NonNull
  public final TextView save;

  /**
   * TextView found under R.id.tv_title.
   */
  @NonNull
  public final TextView title;

  /**
   * Divider found under the generic R.id.view.
   */
  @NonNull
  public final View topDivider;

  /**
   * Divider found under R.id.view_1, the last lookup in bind.
   */
  @NonNull
  public final View bottomDivider;

  public ImageEditBinding(
      @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout dzzPreviewLayout,
      @NonNull ConstraintLayout meiyanLayout,
      @NonNull ConstraintLayout opsLayout,
      @NonNull ConstraintLayout picLayout,
      @NonNull ConstraintLayout zhengzhuangLayout,
      @NonNull ImageView back,
      @NonNull View leftBottom,
      @NonNull View leftBottomH,
      @NonNull View leftTop,
      @NonNull View leftVertical,
      @NonNull ImageView pic,
      @NonNull View rightBottom,
      @NonNull View rightHorizontal,
      @NonNull ImageView watermark,
      @NonNull RadioButton bg,
      @NonNull RadioButton boy,
      @NonNull RadioButton changeCloth,
      @NonNull RadioButton child,
      @NonNull RadioButton girl,
      @NonNull RadioButton meiyan,
      @NonNull RadioButton meizhuang,
      @NonNull RecyclerView colorList,
      @NonNull RecyclerView meiyanList,
      @NonNull RecyclerView zhengzhuangList,
      @NonNull RadioGroup clothGroup,
      @NonNull RadioGroup opsGroup,
      @NonNull SeekBar seekBar,
      @NonNull ImageView duibi,
      @NonNull RotateTextView px1,
      @NonNull TextView px2,
      @NonNull TextView save,
      @NonNull TextView title,
      @NonNull View topDivider,
      @NonNull View bottomDivider) {
    this.root = root;
    this.dzzPreviewLayout = dzzPreviewLayout;
    this.meiyanLayout = meiyanLayout;
    this.opsLayout = opsLayout;
    this.picLayout = picLayout;
    this.zhengzhuangLayout = zhengzhuangLayout;
    this.back = back;
    this.leftBottom = leftBottom;
    this.leftBottomH = leftBottomH;
    this.leftTop = leftTop;
    this.leftVertical = leftVertical;
    this.pic = pic;
    this.rightBottom = rightBottom;
    this.rightHorizontal = rightHorizontal;
    this.watermark = watermark;
    this.bg = bg;
    this.boy = boy;
    this.changeCloth = changeCloth;
    this.child = child;
    this.girl = girl;
    this.meiyan = meiyan;
    this.meizhuang = meizhuang;
    this.colorList = colorList;
    this.meiyanList = meiyanList;
    this.zhengzhuangList = zhengzhuangList;
    this.clothGroup = clothGroup;
    this.opsGroup = opsGroup;
    this.seekBar = seekBar;
    this.duibi = duibi;
    this.px1 = px1;
    this.px2 = px2;
    this.save = save;
    this.title = title;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @NonNull
  public static ImageEditBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a later check fails it still names the missing
    // view. For example, if csl_meiyan is found but csl_ops is not, the chain stops with id equal
    // to R.id.csl_ops, and the exception names that resource.
    int id = R.id.csl_dzz_preview;
    // findChildViewById searches the children of rootView, not rootView itself, and returns null
    // when no match exists. Its generic result is cast to the declared local type, so a view of a
    // different type fails with ClassCastException instead of a null.
    ConstraintLayout dzzPreviewLayout = ViewBindings.findChildViewById(rootView, R.id.csl_dzz_preview);
    if (dzzPreviewLayout != null) {
      id = R.id.csl_meiyan;
      ConstraintLayout meiyanLayout = ViewBindings.findChildViewById(rootView, R.id.csl_meiyan);
      if (meiyanLayout != null) {
        id = R.id.csl_ops;
        ConstraintLayout opsLayout = ViewBindings.findChildViewById(rootView, R.id.csl_ops);
        if (opsLayout != null) {
          id = R.id.csl_pic;
          ConstraintLayout picLayout = ViewBindings.findChildViewById(rootView, R.id.csl_pic);
          if (picLayout != null) {
            id = R.id.csl_zhengzhuang;
            ConstraintLayout zhengzhuangLayout = ViewBindings.findChildViewById(rootView, R.id.csl_zhengzhuang);
            if (zhengzhuangLayout != null) {
              id = R.id.iv_back;
              // The ids iv_back, iv_pic and tv_title are also used by other bindings here; each
              // lookup only searches within this rootView.
              ImageView back = ViewBindings.findChildViewById(rootView, R.id.iv_back);
              if (back != null) {
                id = R.id.iv_left_bottom;
                View leftBottom = ViewBindings.findChildViewById(rootView, R.id.iv_left_bottom);
                if (leftBottom != null) {
                  id = R.id.iv_left_bottom_h;
                  View leftBottomH = ViewBindings.findChildViewById(rootView, R.id.iv_left_bottom_h);
                  if (leftBottomH != null) {
                    id = R.id.iv_left_top;
                    View leftTop = ViewBindings.findChildViewById(rootView, R.id.iv_left_top);
                    if (leftTop != null) {
                      id = R.id.iv_left_vertical;
                      View leftVertical = ViewBindings.findChildViewById(rootView, R.id.iv_left_vertical);
                      if (leftVertical != null) {
                        id = R.id.iv_pic;
                        ImageView pic = ViewBindings.findChildViewById(rootView, R.id.iv_pic);
                        if (pic != null) {
                          id = R.id.iv_right_bottom;
                          View rightBottom = ViewBindings.findChildViewById(rootView, R.id.iv_right_bottom);
                          if (rightBottom != null) {
                            id = R.id.iv_right_horizontal;
                            View rightHorizontal = ViewBindings.findChildViewById(rootView, R.id.iv_right_horizontal);
                            if (rightHorizontal != null) {
                              id = R.id.iv_watermark;
                              ImageView watermark = ViewBindings.findChildViewById(rootView, R.id.iv_watermark);
                              if (watermark != null) {
                                id = R.id.rb_bg;
                                RadioButton bg = ViewBindings.findChildViewById(rootView, R.id.rb_bg);
                                if (bg != null) {
                                  id = R.id.rb_boy;
                                  RadioButton boy = ViewBindings.findChildViewById(rootView, R.id.rb_boy);
                                  if (boy != null) {
                                    id = R.id.rb_changecloth;
                                    RadioButton changeCloth = ViewBindings.findChildViewById(rootView, R.id.rb_changecloth);
                                    if (changeCloth != null) {
                                      id = R.id.rb_child;
                                      RadioButton child = ViewBindings.findChildViewById(rootView, R.id.rb_child);
                                      if (child != null) {
                                        id = R.id.rb_girl;
                                        RadioButton girl = ViewBindings.findChildViewById(rootView, R.id.rb_girl);
                                        if (girl != null) {
                                          id = R.id.rb_meiyan;
                                          RadioButton meiyan = ViewBindings.findChildViewById(rootView, R.id.rb_meiyan);
                                          if (meiyan != null) {
                                            id = R.id.rb_meizhuang;
                                            RadioButton meizhuang = ViewBindings.findChildViewById(rootView, R.id.rb_meizhuang);
                                            if (meizhuang != null) {
                                              id = R.id.recycler_view_color;
                                              RecyclerView colorList = ViewBindings.findChildViewById(rootView, R.id.recycler_view_color);
                                              if (colorList != null) {
                                                id = R.id.recycler_view_meiyan;
                                                RecyclerView meiyanList = ViewBindings.findChildViewById(rootView, R.id.recycler_view_meiyan);
                                                if (meiyanList != null) {
                                                  id = R.id.recycler_view_zhengzhuang;
                                                  RecyclerView zhengzhuangList = ViewBindings.findChildViewById(rootView, R.id.recycler_view_zhengzhuang);
                                                  if (zhengzhuangList != null) {
                                                    id = R.id.rg_cloth;
                                                    RadioGroup clothGroup = ViewBindings.findChildViewById(rootView, R.id.rg_cloth);
                                                    if (clothGroup != null) {
                                                      id = R.id.rg_ops;
                                                      RadioGroup opsGroup = ViewBindings.findChildViewById(rootView, R.id.rg_ops);
                                                      if (opsGroup != null) {
                                                        id = R.id.seekbar;
                                                        // The id spelling R.id.seekbar differs from the
                                                        // field name seekBar; the lookup must follow the
                                                        // layout id, not the field.
                                                        SeekBar seekBar = ViewBindings.findChildViewById(rootView, R.id.seekbar);
                                                        if (seekBar != null) {
                                                          id = R.id.tv_duibi;
                                                          ImageView duibi = ViewBindings.findChildViewById(rootView, R.id.tv_duibi);
                                                          if (duibi != null) {
                                                            id = R.id.tv_px1;
                                                            RotateTextView px1 = ViewBindings.findChildViewById(rootView, R.id.tv_px1);
                                                            if (px1 != null) {
                                                              id = R.id.tv_px2;
                                                              TextView px2 = ViewBindings.findChildViewById(rootView, R.id.tv_px2);
                                                              if (px2 != null) {
                                                                id = R.id.tv_save;
                                                                TextView save = ViewBindings.findChildViewById(rootView, R.id.tv_save);
                                                                if (save != null) {
                                                                  id = R.id.tv_title;
                                                                  TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                                                  if (title != null) {
                                                                    id = R.id.view;
                                                                    // The two dividers use the generic ids view and
                                                                    // view_1. ImagePreviewBinding also looks up view_1
                                                                    // for its divider.
                                                                    View topDivider = ViewBindings.findChildViewById(rootView, R.id.view);
                                                                    if (topDivider != null) {
                                                                      id = R.id.view_1;
                                                                      View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.view_1);
                                                                      if (bottomDivider != null) {
                                                                        // Reached only once all thirty-four lookups succeed.
                                                                        // The arguments must follow the constructor's
                                                                        // parameter order exactly: many parameters share a
                                                                        // type, so a swap would compile but wire the wrong
                                                                        // views.
                                                                        return new ImageEditBinding((ConstraintLayout) rootView, dzzPreviewLayout, meiyanLayout, opsLayout, picLayout, zhengzhuangLayout, back, leftBottom, leftBottomH, leftTop, leftVertical, pic, rightBottom, rightHorizontal, watermark, bg, boy, changeCloth, child, girl, meiyan, meizhuang, colorList, meiyanList, zhengzhuangList, clothGroup, opsGroup, seekBar, duibi, px1, px2, save, title, topDivider, bottomDivider);
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Resources.getResourceName gives the full package:type/entry name of the missing id, so crash
    // logs show which layout view was absent. It throws Resources.NotFoundException if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
