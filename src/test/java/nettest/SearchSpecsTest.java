/*
 * Drives the spec search screen. The search helper launches it, types a word, taps search and
 * waits until the no-result view leaves its starting INVISIBLE state, which marks that an answer
 * arrived. One test expects four matches, each title ending in the word, and a tap on the second
 * row opening the illustration screen with that spec. The other expects the no-result view, then
 * checks that clearing the text hides both views and that the back key and back button each finish
 * a screen.
 */
package nettest;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galvilio.passport.R;
import com.galvilio.passport.ui.activity.pick.TakePicInllustrateActivity;
import com.galvilio.passport.ui.activity.spec.SearchSpecsActivity;

import org.junit.Test;

import proj.http_retrofit.bean.ResSpecs;
import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchSpecsTest extends AppTest {

    private SearchSpecsActivity search(String word) {
        SearchSpecsActivity screen = launch(SearchSpecsActivity.class);
        screen.binding.titleEdit.setText(word);
        screen.binding.search.performClick();
        // the no-result view starts invisible; an answer makes it gone (results) or visible (none)
        waitUntil(() -> screen.binding.noResult.getVisibility() != View.INVISIBLE);
        return screen;
    }

    @Test
    public void matchingWordListsItsSpecsAndATapOpensTheSpec() {
        SearchSpecsActivity screen = search("签证");

        assertEquals(View.GONE, screen.binding.noResult.getVisibility());
        assertEquals(4, screen.binding.searchList.getChildCount());
        for (int i = 0; i < 4; i++) {
            String title = ((TextView) screen.binding.searchList.getChildAt(i).findViewById(R.id.tv_title)).getText().toString();
            assertTrue(title, title.endsWith("签证"));
        }
        // Advancing the clock 600 ms before the tap and idling after it let time-gated and posted
        // main-looper work run, so the started intent is recorded when nextStarted reads it.
        advance(600);
        screen.binding.searchList.getChildAt(1).performClick();
        idle();

        Intent detail = nextStarted();
        assertEquals(TakePicInllustrateActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 is the second match, and its spec object travels whole under KEY_SPEC, as its
        // title shows.
        assertEquals("日本签证", ((ResSpecs.Spec) detail.getSerializableExtra("KEY_SPEC")).getTitle());
    }

    @Test
    public void noMatchShowsNoResultThenClearingHidesBothAndBackCloses() {
        SearchSpecsActivity screen = search("没有这种规格");
        assertEquals(View.VISIBLE, screen.binding.noResult.getVisibility());
        assertTrue(screen.binding.searchList.getVisibility() != View.VISIBLE);

        // Emptying the field hides both views at once, with no search tap needed.
        screen.binding.titleEdit.setText("");
        assertTrue(screen.binding.noResult.getVisibility() != View.VISIBLE);
        assertTrue(screen.binding.searchList.getVisibility() != View.VISIBLE);

        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        SearchSpecsActivity other = launch(SearchSpecsActivity.class);
        other.binding.back.performClick();
        assertTrue(other.isFinishing());
    }
}
