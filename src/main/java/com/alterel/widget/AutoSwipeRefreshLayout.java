/*
 * Extends SwipeRefreshLayout in two ways: the first measure pass starts a refresh on its own,
 * spinner and listener callback included, and horizontal drags are left to child views instead of
 * being taken as pull gestures. autoRefresh reaches private SwipeRefreshLayout members by
 * reflection. onInterceptTouchEvent keeps per-gesture state, starting from the down point, to
 * decide the drag direction.
 */
package com.alterel.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amorIn.online.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AutoSwipeRefreshLayout extends SwipeRefreshLayout
{
	/**
	 * 判断是否已经刷新过一次
	 */
	private boolean hasAutoRefreshed = false;
	/**
	 * 按下坐标
	 */
	private float downX = 0;
	private float downY = 0;
	/**
	 * 判断是否是水平方向的拖动
	 */
	private boolean horizontalDrag;
	private int touchSlop;

	public AutoSwipeRefreshLayout(Context context)
	{
		this(context, null);
	}

	public AutoSwipeRefreshLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setColorSchemeResources(R.color.main_color);
		setProgressBackgroundColorSchemeColor(Color.WHITE);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * SwipeRefreshLayout 自动刷新。
	 * 调用该方法，SwipeRefreshLayout 会自动开始加载动画，
	 * 并且触发 OnRefreshListener 的 onRefresh() 操作
	 *
	 */
	public void autoRefresh()
	{
		// The field and method names must match private members of the SwipeRefreshLayout in use;
		// if any lookup or call fails, the exception is printed and no refresh starts.
		try
		{
			// 显示 SwipeRefreshLayout 的 mCircleView，否则看不到旋转进度条
			Field mCircleView = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
			mCircleView.setAccessible(true);
			View progress = (View) mCircleView.get(this);
			progress.setVisibility(VISIBLE);

			// 触发OnRefreshListener的onRefresh
			Method setRefreshing = SwipeRefreshLayout.class.getDeclaredMethod("setRefreshing", boolean.class,
					boolean.class);
			setRefreshing.setAccessible(true);
			setRefreshing.invoke(this, true, true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				// A new gesture clears the direction decided during the previous one.
				horizontalDrag = false;
				break;
			case MotionEvent.ACTION_UP:
				horizontalDrag = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (horizontalDrag)
				{
					return false;
				}
				else
				{
					float xDistance = Math.abs(ev.getX() - downX);
					float yDistance = Math.abs(ev.getY() - downY);
					// A move counts as horizontal once it is beyond touchSlop and wider than it is
					// tall. With a slop of 16 px, dx 20 and dy 5 stop interception for the rest of
					// the gesture, while dx 20 and dy 30 go on to the superclass.
					if (xDistance > touchSlop && xDistance > yDistance)
					{
						horizontalDrag = true;
						return false;
					}
				}
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// onMeasure runs many times; the flag limits autoRefresh to the first pass for each
		// instance, after super.onMeasure has measured the children.
		if (!hasAutoRefreshed)
		{
			hasAutoRefreshed = true;
			autoRefresh();
		}
	}

}
