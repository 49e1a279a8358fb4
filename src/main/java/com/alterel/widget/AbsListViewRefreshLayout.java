/*
 * Stacks a SwipeRefreshLayout above a fixed-height "Loading..." footer in a vertical LinearLayout,
 * with a scrolling content view supplied by a subclass placed inside the SwipeRefreshLayout. The
 * constructor's order of steps matters: the header must exist before setupContentView runs, so
 * that contentView can be added to it, and the footer is added last so that it sits below.
 * Pull-to-refresh gestures are forwarded to the registered OnRefreshListener.
 */
package com.alterel.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.alterel.utils.DensityUtil;
import com.amorIn.online.R;

public abstract class AbsListViewRefreshLayout<T extends View> extends LinearLayout implements
		AbsListView.OnScrollListener {

	protected SwipeRefreshLayout swipeRefreshLayout;
	protected T contentView;
	protected View footerView;
	protected Scroller scroller;
	protected STATUS status = STATUS.IDLE;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;

	public AbsListViewRefreshLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AbsListViewRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setOrientation(VERTICAL);

		scroller = new Scroller(getContext());
		setupHeaderView(context);
		// setupContentView runs from this superclass constructor, before any subclass field
		// initializers, and must assign contentView, or the addView below fails on a null child.
		setupContentView(context);
		swipeRefreshLayout.addView(contentView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		setupFooterView(context);
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	private void setupHeaderView(Context context) {
		swipeRefreshLayout = new SwipeRefreshLayout(context);
		swipeRefreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.main_color));
		swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// With no listener registered, the gesture reaches no callback.
				if (null != refreshListener) {
					refreshListener.onRefresh();
				}
			}
		});
		addView(swipeRefreshLayout);
	}

	private void setupFooterView(Context context) {
		TextView loadingText = new TextView(context);
		loadingText.setText("Loading...");
		footerView = loadingText;
		// The footer is one tenth of the screen height that DensityUtil reports, e.g. 192 px on a
		// 1920 px screen.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.getScreenHeight(context) / 10);
		addView(footerView, lp);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * 内容布局
	 */
	protected abstract void setupContentView(Context context);

	public enum STATUS {
		IDLE,
		/**
		 * 刷新
		 */
		REFRESHING,
		/**
		 * 加载更多
		 */
		LOADING,
	}

	public interface OnRefreshListener {
		/**
		 * 执行刷新操作
		 */
		void onRefresh();
	}

	public interface OnLoadMoreListener {

	}
}
