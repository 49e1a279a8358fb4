/*
 * A SwipeRefreshLayout that holds its own RecyclerView, starts a refresh on the first measure, and
 * asks a listener for more data when scrolling stops at the end of the list. Callers set a layout
 * manager and pass their adapter to setAdapter, which wraps it in AdapterWrapper so that one
 * spinning footer row follows the real items. The scroll listener caches visible positions in
 * onScrolled and decides in onScrollStateChanged whether to refresh or to load more.
 * mIsLoadingMore blocks repeat requests until loadMoreCompleted clears it and hides the footer.
 */
package com.alterel.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alterel.utils.DensityUtil;
import com.amorIn.online.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * <p/>
 * 支持自动刷新，加载更多的RecyclerView
 * <p/>
 */
public class RefreshRecyclerView extends SwipeRefreshLayout {
    private ImageView mIvLoading;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Guards onMeasure so that autoRefresh runs only on the first measure pass, not on every later
     * layout.
     */
    private boolean mMeasure = false;
    /**
     * True from the moment a load-more is requested until loadMoreCompleted runs; while it is
     * true, further scrolls to the end do not call the listener again.
     */
    private boolean mIsLoadingMore = false;
    private OnLoadingMoreListener mOnLoadingMoreListener;
    /**
     * A single footer row built in createFooterView; the wrapper hands this same view to every
     * footer holder it creates.
     */
    private View mFooterView;
    private static final int ITEM_TYPE_HEADER = 80000;
    private static final int ITEM_TYPE_FOOTER = 80001;
    private SparseArray<View> mHeaderViewArray;
    private AdapterWrapper mAdapterWrapper;
    /**
     * Registered on the caller's inner adapter in setAdapter; a full data-set change there is
     * passed on as notifyDataSetChanged on the wrapper.
     */
    private RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        public void onChanged() {
            if (mAdapterWrapper != null) {
                mAdapterWrapper.notifyDataSetChanged();
            }
        }
    };

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds the child RecyclerView and the footer, then attaches the scroll listener; the caller
     * supplies the layout manager and the adapter later.
     */
    private void init(Context context) {
        this.setColorSchemeResources(R.color.main_color);
        this.setProgressBackgroundColorSchemeColor(Color.WHITE);
        mRecyclerView = new RecyclerView(context);
        this.mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.addView(this.mRecyclerView);
        createFooterView(context);
        setScrollListener();
    }

    /**
     * The footer is a full-width row with centred content and 15 dp of padding above and below a
     * 35 dp loading icon; both views start GONE.
     */
    private void createFooterView(Context context) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        relativeLayout.setGravity(Gravity.CENTER);
        int paddingV = DensityUtil.dip2px(context, 15);
        relativeLayout.setPadding(0, paddingV, 0, paddingV);
        mIvLoading = new ImageView(context);
        int size = DensityUtil.dip2px(context, 35);
        RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(size, size);
        mIvLoading.setLayoutParams(infoParams);
        mIvLoading.setImageResource(R.drawable.icon_loading);
        relativeLayout.addView(mIvLoading);
        mFooterView = relativeLayout;
        mFooterView.setVisibility(GONE);
        mIvLoading.setVisibility(GONE);
    }

    public void showFooterView() {
        // isShown also checks the ancestors' visibility, so the spin starts only when the footer
        // is not already on screen, and repeat calls do not restart it.
        if (mFooterView != null && !mFooterView.isShown()) {
            mFooterView.setVisibility(VISIBLE);
            // One full turn about the icon's centre every 500 ms, repeated until hideFooterView
            // clears it.
            RotateAnimation ra = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            ra.setDuration(500L);
            ra.setInterpolator(new AccelerateInterpolator());
            ra.setRepeatCount(Animation.INFINITE);
            if (mIvLoading != null) {
                mIvLoading.startAnimation(ra);
            }
        }
    }

    /**
     * Clears the animation whether or not the footer is visible, then hides the footer only if it
     * is VISIBLE.
     */
    public void hideFooterView() {
        if (mIvLoading != null) {
            mIvLoading.clearAnimation();
        }
        if (mFooterView != null && mFooterView.getVisibility() == VISIBLE) {
            mFooterView.setVisibility(GONE);
        }
    }

    private void setScrollListener() {
        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Positions cached by onScrolled, so onScrollStateChanged can judge where the list
            // came to rest.
            int lastVisibleItemPosition = 0;
            int firstCompletelyVisibleItemPosition = 0;

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Acts only once scrolling is idle and at least one child is laid out. Positions
                // include the footer: with 20 inner items the wrapper holds 21, so the end counts
                // as reached when lastVisibleItemPosition is 20 or more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.getChildCount() > 0) {
                    if (this.lastVisibleItemPosition >= layoutManager.getItemCount() - 1) {
                        // The top row is fully visible while the end is reached, so the whole list
                        // fits on screen. A refresh is started instead of a load-more.
                        if (this.firstCompletelyVisibleItemPosition == 0) {
                            RefreshRecyclerView.this.autoRefresh();
                        } else {
                            // The end is in view on a list taller than the screen. A load-more is
                            // requested only when no refresh is running, no load is already
                            // pending and a listener is set.
                            RefreshRecyclerView.this.setRefreshing(false);
                            if (!RefreshRecyclerView.this.isRefreshing() && !RefreshRecyclerView.this.mIsLoadingMore &&
                                    RefreshRecyclerView.this.mOnLoadingMoreListener != null) {
                                // The flag is set before the listener runs, so a quick second
                                // scroll cannot issue another request; the caller must call
                                // loadMoreCompleted to allow the next one.
                                RefreshRecyclerView.this.mIsLoadingMore = true;
                                RefreshRecyclerView.this.showFooterView();
                                RefreshRecyclerView.this.mOnLoadingMoreListener.onLoadMore();
                            }
                        }
                    }
                }

            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Records the first fully visible and the last visible wrapper positions for the
                // current manager type; any other manager type keeps the previous values.
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) manager;
                    this.firstCompletelyVisibleItemPosition = linearManager.findFirstCompletelyVisibleItemPosition();
                    this.lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
                } else if (manager instanceof GridLayoutManager) {
                    GridLayoutManager gridManager = (GridLayoutManager) manager;
                    this.firstCompletelyVisibleItemPosition = gridManager.findFirstCompletelyVisibleItemPosition();
                    this.lastVisibleItemPosition = gridManager.findLastVisibleItemPosition();
                } else if (manager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) manager;
                    // A staggered grid reports one position per span. After sorting, the smallest
                    // first-complete position and the largest last-visible position are kept;
                    // spans reporting last positions {14, 16} give 16.
                    int[] firstInto = new int[staggeredManager.getSpanCount()];
                    int[] firstPositions = staggeredManager.findFirstCompletelyVisibleItemPositions(firstInto);
                    int[] lastPositions = new int[staggeredManager.getSpanCount()];
                    lastPositions = staggeredManager.findLastVisibleItemPositions(lastPositions);
                    Arrays.sort(firstPositions);
                    Arrays.sort(lastPositions);
                    this.firstCompletelyVisibleItemPosition = firstPositions[0];
                    this.lastVisibleItemPosition = lastPositions[lastPositions.length - 1];
                }
            }
        });
    }

    /**
     * Shows the refresh spinner from code, using reflection on SwipeRefreshLayout's private
     * mCircleView field and its private two-boolean setRefreshing, which is called with true,
     * true. Any failure, such as a missing field or method, is printed and ignored, and then no
     * refresh starts.
     */
    public void autoRefresh() {
        try {
            Field circleViewField = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
            circleViewField.setAccessible(true);
            View mCircleView = (View) circleViewField.get(this);
            mCircleView.setVisibility(VISIBLE);
            Method method = SwipeRefreshLayout.class.getDeclaredMethod("setRefreshing", boolean.class, boolean.class);
            method.setAccessible(true);
            method.invoke(this, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called after each load-more request to clear mIsLoadingMore; until then no further
     * onLoadMore calls are made.
     */
    public void loadMoreCompleted() {
        this.mIsLoadingMore = false;
        this.hideFooterView();
    }

    /**
     * delay is in seconds: 2 posts the completion 2000 ms later through the view's message queue.
     */
    public void loadMoreCompleted(int delay) {
        this.postDelayed(new Runnable() {
            public void run() {
                RefreshRecyclerView.this.loadMoreCompleted();
            }
        }, delay * 1000);
    }

    /**
     * The first measure triggers autoRefresh, so a refresh begins as soon as the view is first
     * laid out; later passes skip it.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!this.mMeasure) {
            this.mMeasure = true;
            this.autoRefresh();
        }
    }

    /**
     * Stops the spinner only if a refresh is active.
     */
    public void onRefreshCompleted() {
        if (this.isRefreshing()) {
            this.setRefreshing(false);
        }
    }

    /**
     * Uses the same conversion from seconds to milliseconds as loadMoreCompleted(int).
     */
    public void onRefreshCompleted(int delay) {
        this.postDelayed(new Runnable() {
            public void run() {
                RefreshRecyclerView.this.onRefreshCompleted();
            }
        }, delay * 1000);
    }

    /**
     * Detaches the observer from the previous inner adapter, wraps the new adapter so the footer
     * row is added, and observes the new inner adapter. The final onChanged call sends a first
     * notifyDataSetChanged through the wrapper. A GridLayoutManager must already be set at this
     * point, because the wrapper installs its footer span lookup when the RecyclerView attaches
     * it.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.mAdapterWrapper != null) {
            this.mAdapterWrapper.unregisterAdapterDataObserver(this.mDataObserver);
        }
        this.mAdapterWrapper = new RefreshRecyclerView.AdapterWrapper(adapter);
        this.mRecyclerView.setAdapter(this.mAdapterWrapper);
        adapter.registerAdapterDataObserver(this.mDataObserver);
        this.mDataObserver.onChanged();
    }

    /**
     * Returns the manager last passed to setLayoutManager, not one read back from the
     * RecyclerView.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return this.mLayoutManager;
    }

    public RecyclerView getRecyclerView() {
        return this.mRecyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        this.mLayoutManager = manager;
        if (null != this.mRecyclerView) {
            this.mRecyclerView.setLayoutManager(manager);
        }

    }

    /**
     * Null is ignored, so a listener, once set, cannot be removed through this method.
     */
    public void setOnLoadingMoreListener(OnLoadingMoreListener onLoadingMoreListener) {
        if (onLoadingMoreListener != null) {
            this.mOnLoadingMoreListener = onLoadingMoreListener;
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Presents the caller's adapter plus one trailing footer row. Wrapper positions equal inner
     * positions for real items, so the footer sits at the index equal to the inner count: with 10
     * inner items the wrapper reports 11, and position 10 is the footer.
     */
    public class AdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private RecyclerView.Adapter mAdapter;

        public AdapterWrapper(RecyclerView.Adapter adapter) {
            this.mAdapter = adapter;
        }

        private int getRealPosition(int position) {
            return position;
        }

        private boolean isFooterView(int position) {
            return this.mAdapter != null && position == this.getItemCount() - 1;
        }

        public int getItemCount() {
            // With no inner adapter the wrapper still reports the single footer row.
            return this.mAdapter == null ? 1 : this.mAdapter.getItemCount() + 1;
        }

        public long getItemId(int position) {
            return this.mAdapter == null ? super.getItemId(position) : this.mAdapter.getItemId(position);
        }

        public int getItemViewType(int position) {
            // The footer gets ITEM_TYPE_FOOTER; every other position uses the inner adapter's view
            // type unchanged.
            return this.mAdapter != null ? (this.isFooterView(position) ? ITEM_TYPE_FOOTER : this.mAdapter.getItemViewType(this
                    .getRealPosition(position))) : super.getItemViewType(position);
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            if (this.mAdapter == null) {
                super.onAttachedToRecyclerView(recyclerView);
            } else {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Replaces the grid's span lookup so that the footer fills the whole row and every
                // other item takes one span; with 3 spans the footer gets 3. Any lookup set
                // earlier is discarded.
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        public int getSpanSize(int position) {
                            return AdapterWrapper.this.isFooterView(position) ? gridLayoutManager.getSpanCount() : 1;
                        }
                    });
                }

                this.mAdapter.onAttachedToRecyclerView(recyclerView);
            }
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Footer holders need no binding; real items are bound only when the inner adapter has
            // data.
            if (!this.isFooterView(position) && this.mAdapter != null && this.mAdapter.getItemCount() != 0) {
                this.mAdapter.onBindViewHolder(holder, this.getRealPosition(position));
            }
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every type except ITEM_TYPE_FOOTER goes to the inner adapter, so an inner type equal
            // to it would be given the footer; the footer holder always wraps the single
            // mFooterView.
            return viewType == ITEM_TYPE_HEADER || viewType != ITEM_TYPE_FOOTER ? this.mAdapter.onCreateViewHolder(parent, viewType) :
                    new FooterViewHolder(RefreshRecyclerView.this.mFooterView);
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            if (this.mAdapter == null) {
                super.onDetachedFromRecyclerView(recyclerView);
            } else {
                this.mAdapter.onDetachedFromRecyclerView(recyclerView);
            }

        }

        public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
            return this.mAdapter == null ? super.onFailedToRecycleView(holder) : this.mAdapter.onFailedToRecycleView(holder);
        }

        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            if (this.mAdapter == null) {
                super.onViewAttachedToWindow(holder);
            } else {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // A staggered grid reads full span from each item's layout params, so the footer
                // is widened here when its view is attached.
                if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams && this
                        .isFooterView(holder.getLayoutPosition())) {
                    StaggeredGridLayoutManager.LayoutParams staggeredParams = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    staggeredParams.setFullSpan(true);
                }

                this.mAdapter.onViewAttachedToWindow(holder);
            }
        }

        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            if (this.mAdapter == null) {
                super.onViewDetachedFromWindow(holder);
            } else {
                this.mAdapter.onViewDetachedFromWindow(holder);
            }

        }

        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            if (this.mAdapter == null) {
                super.onViewRecycled(holder);
            } else {
                this.mAdapter.onViewRecycled(holder);
            }

        }

        /**
         * Forwarded to the inner adapter, so observers that the RecyclerView registers on the
         * wrapper receive the inner adapter's notifications directly.
         */
        public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
            if (this.mAdapter == null) {
                super.registerAdapterDataObserver(observer);
            } else {
                this.mAdapter.registerAdapterDataObserver(observer);
            }

        }

        public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
            if (this.mAdapter == null) {
                super.unregisterAdapterDataObserver(observer);
            } else {
                this.mAdapter.unregisterAdapterDataObserver(observer);
            }

        }
    }

    /**
     * Called each time scrolling stops at the end of the list and a load-more is allowed.
     */
    public interface OnLoadingMoreListener {
        void onLoadMore();
    }
}
