package com.selrevik.forsell.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selrevik.forsell.utils.AppConfig;

/**
 * A list with a pull-to-refresh header and a load-more footer. The header is a real header view,
 * so it counts in getHeaderViewsCount. With auto-load on, reaching the end asks the listener for
 * the next page; the list waits until stopLoadMore before it asks again.
 */
public class XListView extends ListView {

	/** Pulled distance is divided by this, so the header follows the finger at a slower pace. */
	private static final float PULL_RATIO = 1.8f;

	private LoadListener listener;
	private OnScrollListener scrollListener;

	private LinearLayout header;
	private TextView headerText;
	private int refreshHeight;
	private LinearLayout footer;
	private TextView footerText;

	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = false;
	private boolean autoLoadEnable = false;
	private boolean refreshing = false;
	private boolean loading = false;
	private float lastY = -1;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// One height serves as the release threshold, the height of the refreshing header and the
		// height of the footer.
		refreshHeight = AppConfig.dpToPx(context, 50);
		header = new LinearLayout(context);
		header.setGravity(Gravity.BOTTOM);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setText("下拉刷新");
		// a list measures a header of height 0 as unspecified, so the height sits on the header's text
		header.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		// Not selectable, so tapping the header fires no item click. Data rows start at
		// getHeaderViewsCount().
		addHeaderView(header, null, false);

		footer = new LinearLayout(context);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setText("查看更多");
		footerText.setOnClickListener(new FooterClickListener());
		// Hidden until setPullLoadEnable(true).
		footerText.setVisibility(View.GONE);
		footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, refreshHeight));
		addFooterView(footer, null, false);

		// Goes to super, since this class's setOnScrollListener only stores the caller's listener.
		super.setOnScrollListener(new ScrollTracker());
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	/**
	 * The footer shows only while loading more is on; callers turn it off on the last page.
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setAutoLoadEnable(boolean enable) {
		autoLoadEnable = enable;
	}

	public void setXListViewListener(LoadListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows the header as refreshing and asks the listener for the first page.
	 */
	public void startRefresh() {
		// Set first, so pulls are ignored until stopRefresh.
		refreshing = true;
		setHeaderHeight(refreshHeight);
		headerText.setText("正在刷新...");
		if (listener != null) {
			listener.onRefresh();
		}
	}

	/**
	 * Callers must call this when a refresh ends, or pulls stay ignored.
	 */
	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
		headerText.setText("下拉刷新");
	}

	public void stopLoadMore() {
		loading = false;
		footerText.setText("查看更多");
	}

	private void startLoadMore() {
		// Set before the listener call, so a scroll during onLoadMore cannot start a second load.
		loading = true;
		footerText.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerText.getLayoutParams();
		// Clamped, so pushing up past the top only closes the header.
		params.height = Math.max(height, 0);
		headerText.setLayoutParams(params);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When no DOWN was seen, the first event becomes the base, so the first delta is 0.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaY = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				int height = headerText.getLayoutParams().height;
				if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
						&& (height > 0 || deltaY > 0)) {
					// Example: a 180px pull adds 100px, so reaching 50dp takes about 90dp of
					// finger travel.
					setHeaderHeight(height + (int) (deltaY / PULL_RATIO));
					headerText.setText(headerText.getLayoutParams().height > refreshHeight ? "松开刷新" : "下拉刷新");
					// Consumed, so the list does not scroll while the header resizes.
					return true;
				}
				break;
			// Up, cancel and any other action end the pull. Past the threshold it refreshes,
			// otherwise the header collapses.
			default:
				lastY = -1;
				if (!refreshing && headerText.getLayoutParams().height > 0) {
					if (pullRefreshEnable && headerText.getLayoutParams().height > refreshHeight) {
						startRefresh();
					} else {
						setHeaderHeight(0);
					}
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * The list listens to its own scrolling; another listener is called after it.
	 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	/**
	 * A tap on the footer loads the next page.
	 */
	private class FooterClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (pullLoadEnable && !loading) {
				startLoadMore();
			}
		}
	}

	private class ScrollTracker implements OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollListener != null) {
				scrollListener.onScrollStateChanged(view, scrollState);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Only rows of data count: an empty list does not ask for a next page.
			if (autoLoadEnable && pullLoadEnable && !loading && !refreshing
					&& totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
					&& firstVisibleItem + visibleItemCount >= totalItemCount) {
				// Asked once. loading blocks further calls until stopLoadMore.
				startLoadMore();
			}
			// Called after the load check, with the same arguments.
			if (scrollListener != null) {
				scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		}
	}

	/**
	 * Pull-to-refresh asks for onRefresh, the end of the list for onLoadMore.
	 */
	public interface LoadListener {
		void onRefresh();

		void onLoadMore();
	}

}
