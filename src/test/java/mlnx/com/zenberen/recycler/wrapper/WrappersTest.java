/*
 * Checks two RecyclerView adapters that wrap an inner adapter. LoadMoreWrapper adds a footer whose
 * clicks and state changes call a listener, and HeaderFooterAdapter puts header and footer views
 * around the inner rows. The spans helper lays either wrapper out in a real two-column grid and
 * reads one span per position. The expected strings show which positions take the full row.
 */
package mlnx.com.zenberen.recycler.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WrappersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final StringBuilder events = new StringBuilder();

    /** An inner adapter of n text rows. */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> rows(final int n) {
        // Each holder wraps a fresh TextView, and binding writes "row <position>", which the
        // header test reads back from the laid-out children.
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(context)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return n;
            }
        };
    }

    /** Lays the adapter out in a two-column grid and returns the span of each position. */
    private String spans(RecyclerView list, RecyclerView.Adapter<?> adapter) {
        GridLayoutManager grid = new GridLayoutManager(context, 2);
        list.setLayoutManager(grid);
        list.setAdapter(adapter);
        // The measure and layout pass creates the child views, which the header test reads with
        // getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 2000);
        StringBuilder spans = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // One digit per position is read from the grid's lookup after layout: 1 is half the
            // width and 2 the full width.
            spans.append(grid.getSpanSizeLookup().getSpanSize(i));
        }
        return spans.toString();
    }

    @Test
    public void footerFollowsTheStatesAndRetriesAfterAFailure() {
        View footer = new TextView(context);
        // setFooterView and setListener return the wrapper, so the calls chain.
        LoadMoreWrapper wrapper = new LoadMoreWrapper(rows(3)).setFooterView(footer).setListener(new LoadMoreWrapper.LoadMoreListener() {
            @Override public void onLoadMore() { events.append("more "); }
            @Override public void onLoadFailed() { events.append("failed "); }
            @Override public void onNoMore() { events.append("none "); }
            @Override public void onComplete() { events.append("done "); }
        });
        // Three rows plus the footer; "1112" puts the footer alone on its row.
        assertEquals("1112", spans(new RecyclerView(context), wrapper));
        // Expected trace: the click gives "more", STATE_LOAD_FAILED gives "failed" and the next
        // click gives "more" again. NO_MORE and COMPLETE then give "none" and "done".
        footer.performClick();
        wrapper.setState(LoadMoreWrapper.STATE_LOAD_FAILED);
        footer.performClick();
        wrapper.setState(LoadMoreWrapper.STATE_NO_MORE);
        wrapper.setState(LoadMoreWrapper.STATE_COMPLETE);
        assertEquals("more failed more none done ", events.toString());
    }

    @Test
    public void headersAndFootersSurroundTheRowsAcrossTheGrid() {
        HeaderFooterAdapter adapter = new HeaderFooterAdapter(rows(3));
        View header = new TextView(context);
        View footer = new TextView(context);
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);
        RecyclerView list = new RecyclerView(context);
        // Header, three rows and footer make 5 positions, with the header and footer spanning both
        // columns. Children follow adapter order, so child 0 is the header and child 4 is the
        // footer.
        assertEquals("21112", spans(list, adapter));
        assertSame(header, list.getChildAt(0));
        assertEquals("row 0", ((TextView) list.getChildAt(1)).getText().toString());
        assertSame(footer, list.getChildAt(4));
    }
}
