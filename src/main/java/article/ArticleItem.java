package article;

/**
 * One article of a RelativeSwitcherView; its text has the form "title@content".
 */
public class ArticleItem {
    public String text;

    public ArticleItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
