package proj.matisse.result;

/**
 * What an ItemFilter reports for an item it filters out: the message to show the user.
 */
public class FilterResult {
    /**
     * The text to show the user for the item that was filtered out.
     */
    public final String message;

    public FilterResult(String message) {
        this.message = message;
    }
}
