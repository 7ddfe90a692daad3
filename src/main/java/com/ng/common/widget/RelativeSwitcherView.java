/*
 * Rotates a list of articles through a ViewSwitcher. Each article's text is split into a title and
 * HTML content, written into the hidden child and slid in vertically. setArticleList resets to the
 * first article and posts autoSwitchTask, which advances every 5000 ms while there are at least
 * two articles. Detaching the view removes the task.
 */
package com.ng.common.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.ArrayList;
import java.util.List;

import com.galvilio.passport.R;

import article.ArticleItem;

public class RelativeSwitcherView extends ViewSwitcher implements ViewSwitcher.ViewFactory, View.OnClickListener {

    /**
     * Held by reference: setArticleList stores the caller's list, not a copy.
     */
    public List<ArticleItem> articles;
    // 当前显示文章编号
    public int currentIndex;
    // 文章总数
    public int articleCount;

    public RelativeSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * setFactory comes before any content is set, because ViewSwitcher builds its two children
     * through makeView at that point.
     */
    public final void init() {
        currentIndex = 0;
        articles = new ArrayList<ArticleItem>();
        setFactory(this);
        setInAnimation(createSlideInAnimation());
        setOutAnimation(createSlideOutAnimation());
        setOnClickListener(this);
    }

    public interface OnSwitchClickListener {

    }

    public void setOnSwitchClickListener(OnSwitchClickListener listener) {
    }

    public void setArticleList(List<ArticleItem> articleList) {
        // 如果文章列表改变,停止切换
        this.removeCallbacks(autoSwitchTask);
        currentIndex = 0;
        articleCount = articleList != null ? articleList.size() : 0;
        articles = articleList;
        if (articleCount > 0) {
            if (articles != null && articles.size() > 0) {
                setDataForView(this.articles.get(currentIndex));
            }
            // The first article shows at once; the loop starts after 500 ms and only advances when
            // there is more than one article.
            postDelayed(autoSwitchTask, 500);
        } else {
            // setDataForView returns at once for null, so an empty list leaves the last shown
            // article on screen.
            setDataForView(null);
        }
    }

    private void setDataForView(ArticleItem article) {
        if (article == null || TextUtils.isEmpty(article.getText()))
            return;

        // The text takes the form "title@content"; without a content part only the title shows.
        String text[] = article.getText().split("@");
        // Writes into the hidden child and then calls showNext to animate it in, so the visible
        // article never changes in place.
        LinearLayoutCompat layout = (LinearLayoutCompat) getNextView();
        TextView title = layout.findViewById(R.id.switcher_title);
        TextView content = layout.findViewById(R.id.switcher_content);
        title.setText(text[0]);
        // With "a@b@c" the title is "a", the content is "b", and "c" is dropped.
        content.setText(Html.fromHtml(text.length > 1 ? text[1] : ""));
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleArticleClick();
            }
        });
        this.showNext();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 返回显示在view里的内容.
     */
    @Override
    public View makeView() {
        // Inflated without a parent, so the layout params are set here: full width and its own
        // height.
        View layout = View.inflate(getContext(), R.layout.switcher_item, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        return layout;
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            // Removing the task first stops switching on a detached view; any exception is
            // printed, not thrown.
            this.removeCallbacks(autoSwitchTask);
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // No switch click listener is kept, so a click does nothing.
    private void handleArticleClick(){

    }

    public final Animation createSlideInAnimation() {
        // Starts one parent height below and rises into place over 1500 ms, while the out
        // animation moves the old view up by the same height.
        Animation an = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, -0.0f);
        an.setDuration(1500);
        an.setInterpolator(new LinearInterpolator());
        return an;
    }

    public final Animation createSlideOutAnimation() {
        Animation an = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f);
        an.setDuration(1500);
        an.setInterpolator(new LinearInterpolator());
        return an;
    }

    public Runnable autoSwitchTask = new Runnable() {

        @Override
        public void run() {
            // With one article the task is not reposted and the loop ends. With three articles at
            // index 2, 3 % 3 gives 0, so it wraps back to the first.
            if (articleCount > 1) {
                currentIndex++;
                currentIndex %= articleCount;
                // The list is shared with the caller, so this size check covers a list that shrank
                // after articleCount was taken.
                if (articles != null && articles.size() > currentIndex) {
                    setDataForView(articles.get(currentIndex));
                }
                RelativeSwitcherView.this.postDelayed(this, 5000);
            }
        }

    };
}
