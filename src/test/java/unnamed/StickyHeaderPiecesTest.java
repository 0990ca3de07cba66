/*
 * Checks small listener and wrapper classes that pass events between StickyListHeadersListView,
 * AdapterWrapper and the wrapped adapter or view. Each test builds a piece around the shared list
 * or a Rows adapter, fires the event by hand, and then records what arrives in heard or reads list
 * counters such as getHeaderPosition and getHeaderResetCount. An event fired before the receiving
 * listener is set reaches no listener and raises no error.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;

import com.emilsjolander.components.stickylistheaders.AdapterWrapper;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;

/**
 * The sticky-list-headers pieces pass clicks, scrolls, data changes, section queries and checked
 * state on to the list, the wrapper, the adapter and the wrapped view.
 */
@RunWith(RobolectricTestRunner.class)
public class StickyHeaderPiecesTest {

	/**
	 * Shared so that assertSame can show getSections returns the adapter's own array.
	 */
	private static final Object[] SECTIONS = { "A", "B", "C" };

	private final Context context = RuntimeEnvironment.getApplication();
	private final StickyListHeadersListView list = new StickyListHeadersListView(context);
	/**
	 * Collects what the listeners receive, in order, for one array comparison.
	 */
	private final List<Object> heard = new ArrayList<Object>();

	/** Five rows, two to a header and to a section. */
	private static class Rows extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
		public int getCount() { return 5; }
		public Object getItem(int position) { return position; }
		public long getItemId(int position) { return position; }
		public View getView(int position, View convertView, ViewGroup parent) { return convertView; }
		/**
		 * Pairs of rows share a header: positions 0 and 1 give 10, 2 and 3 give 11, and 4 gives
		 * 12.
		 */
		public long getHeaderId(int position) { return 10 + position / 2; }
		/**
		 * Section s starts at row 2s, and row p falls in section p/2.
		 */
		public int getPositionForSection(int section) { return section * 2; }
		public int getSectionForPosition(int position) { return position / 2; }
		public Object[] getSections() { return SECTIONS; }
	}

	@Test
	public void headerClickReachesTheListsListenerWithTheListAsSource() {
		AdapterWrapper wrapper = new AdapterWrapper(context, new Rows());
		View header = new View(context);
		// The first click has no listener on the wrapper; the second reaches the forwarder, but
		// the list has no listener yet, so heard stays empty.
		new HeaderClickListener(wrapper, 3).onClick(header);
		wrapper.setOnHeaderClickListener(new HeaderClickForwarder(list));
		new HeaderClickListener(wrapper, 3).onClick(header);
		assertTrue(heard.isEmpty());

		list.setOnHeaderClickListener((source, view, position, headerId, sticky) -> {
			heard.add(source);
			heard.add(view);
			heard.add(position);
			heard.add(headerId);
			heard.add(sticky);
		});
		new HeaderClickListener(wrapper, 3).onClick(header);
		// Position 3 gives header id 10 + 3/2 = 11; the source is the list, not the wrapper, and
		// sticky is false.
		assertArrayEquals(new Object[] { list, header, 3, 11L, false }, heard.toArray());
	}

	@Test
	public void scrollEventsReachTheOuterListener() {
		ScrollForwarder forwarder = new ScrollForwarder(list);
		// With no outer listener set, the forwarder still makes the first visible item, 2, the
		// header position.
		forwarder.onScroll(list, 2, 3, 5);
		assertEquals(2, list.getHeaderPosition());

		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				heard.add(scrollState);
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
				heard.add(view);
				// The header position is read while the outer listener runs; "at 2" shows this
				// listener is called before the list moves it to 4.
				heard.add(first + "/" + visible + "/" + total + " at " + list.getHeaderPosition());
			}
		});
		forwarder.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		forwarder.onScroll(list, 4, 1, 5);
		assertArrayEquals(new Object[] { AbsListView.OnScrollListener.SCROLL_STATE_FLING, list, "4/1/5 at 2" },
				heard.toArray());
		assertEquals(4, list.getHeaderPosition());
	}

	@Test
	public void dataChangeAndInvalidationReachTheListAndTheWrapper() {
		Rows rows = new Rows();
		final AdapterWrapper wrapper = new AdapterWrapper(context, rows);
		// The wrapper passes Rows' notifications on to both observers.
		wrapper.registerDataSetObserver(new ListDataSetObserver(list));
		wrapper.registerDataSetObserver(new DataSetObserver() {
			public void onChanged() {
				heard.add("changed");
			}

			public void onInvalidated() {
				heard.add("invalidated, cache " + AdapterWrapper.a(wrapper).size());
			}
		});
		rows.notifyDataSetChanged();
		// One change gives one header reset, and the invalidation below a second.
		assertEquals(1, list.getHeaderResetCount());

		// The test's observer prints "cache 0" although one view was added just before, so
		// invalidation empties this collection before later observers run.
		AdapterWrapper.a(wrapper).add(new View(context));
		rows.notifyDataSetInvalidated();
		assertEquals(2, list.getHeaderResetCount());
		assertArrayEquals(new Object[] { "changed", "invalidated, cache 0" }, heard.toArray());
	}

	@Test
	public void sectionQueriesPassToTheAdapter() {
		SectionIndexingAdapterWrapper wrapper = new SectionIndexingAdapterWrapper(context, new Rows());
		// Section 2 maps to row 4 and row 3 to section 1, straight from Rows.
		assertEquals(4, wrapper.getPositionForSection(2));
		assertEquals(1, wrapper.getSectionForPosition(3));
		assertSame(SECTIONS, wrapper.getSections());
	}

	@Test
	public void checkedStatePassesToTheWrappedView() {
		CheckableViewWrapper wrapper = new CheckableViewWrapper(context);
		CheckBox box = new CheckBox(context);
		// The wrapped view is set through the field; the wrapper keeps no checked state of its
		// own.
		wrapper.wrappedView = box;
		wrapper.setChecked(true);
		assertTrue(box.isChecked());
		// toggle flips the box from checked to unchecked, and isChecked reads it back from the
		// box.
		wrapper.toggle();
		assertFalse(box.isChecked());
		assertFalse(wrapper.isChecked());
	}
}
