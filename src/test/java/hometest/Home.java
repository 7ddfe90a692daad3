/*
 * Test helpers that reach into a launched HomeActivity for the first ViewPager2 page, the spec
 * list, and a row's text. row() forces a measure and layout pass before looking up the view
 * holder, so it can return rows that have not yet been drawn.
 */
package hometest;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.passport.R;
import com.galvilio.passport.ui.activity.home.HomeActivity;

import home.MainFragment;

/** Finds the home tab's page and its rows in a launched HomeActivity. */
final class Home {
    private Home() {
    }

    static MainFragment page(HomeActivity activity) {
        // FragmentStateAdapter tags each page fragment f plus its item id, so f0 is the first
        // tab's page.
        return (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
    }

    static RecyclerView specs(HomeActivity activity) {
        return activity.findViewById(R.id.rv_specs);
    }

    static View row(RecyclerView list, int position) {
        // Scrolling alone only asks for a layout; measuring and laying out at the current size
        // makes the row at that position bound now, so the lookup below does not return null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
