/*
 * Rescales a view tree against a reference width of 375 and height of 640 dp. setParams(Context,
 * int) computes one static scale from display size and density. reset then walks the tree depth
 * first and multiplies layout sizes, margins, paddings, text sizes and list and grid spacing by
 * that scale, in place. Because values are multiplied in place, the scale must be set before
 * reset, and a tree that is reset twice gets scaled twice.
 */
package com.eltaza.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewReset {

	/**
	 * 适应窗口宽度
	 */
	public static final int SCALE_WIDTH = 0;

	/**
	 * 以高度为标准 适应垂直方向
	 */
	public static final int SCALE_HEIGHT = 1;

	/**
	 * 根据窗口尺寸比例进行调整
	 */
	public static final int SCALE_BOTH = 2;

	/**
	 * 0 means not yet computed. setParams(Context, int) only calculates while it is 0, so the
	 * first mode chosen stays for the life of the process.
	 */
	private static float scale = 0.0f;
	private static float density;

	public ViewReset() {
	}

	/**
	 * 获取单位缩放比例
	 *
	 * @param context  上下文环境
	 * @param adaptFor 比例方式(宽度,高度,固定比例) ViewReset.SCALE_WIDTH,ViewReset.SCALE_HEIGHT,ViewReset.SCALE_BOTH
	 */
	public static void setParams(Context context, int adaptFor) {
		if (scale == 0.0f) {
			DisplayMetrics metrics = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
			density = context.getResources().getDisplayMetrics().density;
			// Example: 1080 x 1920 px at density 3 gives scaleWidth 1080/375/3 = 0.96 and
			// scaleHeight 1920/640/3 = 1.0, and SCALE_BOTH takes the smaller value, 0.96.
			float scaleWidth = (metrics.widthPixels / 375f) / density;
			float scaleHeight = (metrics.heightPixels / 640f) / density;
			// An adaptFor outside the three constants leaves scale at 0, so the next call computes
			// it again.
			if (adaptFor == SCALE_WIDTH) {
				scale = scaleWidth;
			} else if (adaptFor == SCALE_HEIGHT) {
				scale = scaleHeight;
			} else if (adaptFor == SCALE_BOTH) {
				scale = Math.min(scaleWidth, scaleHeight);
			}
		}
	}

	/**
	 * dp数调整为px数
	 *
	 * @param pt dp数
	 * @return px数
	 */
	public static int dp2px(float pt) {
		// Multiplies by density and then by scale, e.g. 100 with density 3 and scale 0.96 gives
		// 288; the cast truncates toward zero.
		return (int) (pt * density * scale);
	}

	/**
	 * px数调整为dp数
	 *
	 * @param pt px数
	 * @return dp数
	 */
	public static int px2dp(int pt) {
		// Inverse of dp2px, e.g. 288 px gives 100 with density 3 and scale 0.96; this int version
		// truncates the result.
		return (int) (pt / density / scale);
	}

	/**
	 * px数调整为dp数
	 *
	 * @param pt px数
	 * @return dp数
	 */
	public static float px2dp(float pt) {
		return pt / density / scale;
	}

	/**
	 * 缩放当前界面
	 *
	 * @param activity 要缩放的activity界面
	 */
	public static void reset(Activity activity) {
		// Starts from the android.R.id.content frame, so only views inside it are scaled.
		reset(activity.getWindow().getDecorView().findViewById(android.R.id.content));
	}

	/**
	 * view的递归处理方式
	 */
	public static void reset(View view) {
		// Pre-order: each view is scaled before its children.
		setParams(view);
		if (view instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) view;
			int childCount = vg.getChildCount();
			if (childCount > 0) {
				for (int i = 0; i < childCount; i++) {
					View vt = vg.getChildAt(i);
					reset(vt);
				}
			}
		}
	}

	/**
	 * 开始对相关参数进行缩放调整
	 */
	private static void setParams(View view) {
		// Scales one view in place. Only positive widths and heights change, so MATCH_PARENT and
		// WRAP_CONTENT keep their negative values. Sizes are held at 1 px or more, e.g. 1 px at
		// 0.96 truncates to 0 and is raised to 1, while margins have no such floor.
		String tag = "";
		if (view.getTag() != null) {
			tag = view.getTag().toString();
		}
		if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
			if (lp.width > 0) {
				lp.width = Math.max((int) (lp.width * scale), 1);
			}
			if (lp.height > 0) {
				lp.height = Math.max((int) (lp.height * scale), 1);
			}
			lp.leftMargin = (int) (lp.leftMargin * scale);
			lp.rightMargin = (int) (lp.rightMargin * scale);
			lp.topMargin = (int) (lp.topMargin * scale);
			lp.bottomMargin = (int) (lp.bottomMargin * scale);
			view.setLayoutParams(lp);
		}
		else if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
			if (lp.width > 0) {
				lp.width = Math.max((int) (lp.width * scale), 1);
			}
			if (lp.height > 0) {
				lp.height = Math.max((int) (lp.height * scale), 1);
			}
			lp.leftMargin = (int) (lp.leftMargin * scale);
			lp.rightMargin = (int) (lp.rightMargin * scale);
			lp.topMargin = (int) (lp.topMargin * scale);
			lp.bottomMargin = (int) (lp.bottomMargin * scale);
			view.setLayoutParams(lp);
		}
		else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
			if (lp.width > 0) {
				lp.width = Math.max((int) (lp.width * scale), 1);
			}
			if (lp.height > 0) {
				lp.height = Math.max((int) (lp.height * scale), 1);
			}
			lp.leftMargin = (int) (lp.leftMargin * scale);
			lp.rightMargin = (int) (lp.rightMargin * scale);
			lp.topMargin = (int) (lp.topMargin * scale);
			lp.bottomMargin = (int) (lp.bottomMargin * scale);
			view.setLayoutParams(lp);
		}
		else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
			if (lp.width > 0) {
				lp.width = Math.max((int) (lp.width * scale), 1);
			}
			if (lp.height > 0) {
				lp.height = Math.max((int) (lp.height * scale), 1);
			}
			lp.leftMargin = (int) (lp.leftMargin * scale);
			lp.rightMargin = (int) (lp.rightMargin * scale);
			lp.topMargin = (int) (lp.topMargin * scale);
			lp.bottomMargin = (int) (lp.bottomMargin * scale);
			view.setLayoutParams(lp);
		}
		else if (view.getLayoutParams() instanceof RecyclerView.LayoutParams) {
			RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
			if (lp.width > 0) {
				lp.width = Math.max((int) (lp.width * scale), 1);
			}
			if (lp.height > 0) {
				lp.height = Math.max((int) (lp.height * scale), 1);
			}
			lp.leftMargin = (int) (lp.leftMargin * scale);
			lp.rightMargin = (int) (lp.rightMargin * scale);
			lp.topMargin = (int) (lp.topMargin * scale);
			lp.bottomMargin = (int) (lp.bottomMargin * scale);
			view.setLayoutParams(lp);
		}
		else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
			if (lp.width > 0) {
				lp.width = Math.max((int) (lp.width * scale), 1);
			}
			if (lp.height > 0) {
				lp.height = Math.max((int) (lp.height * scale), 1);
			}
			lp.leftMargin = (int) (lp.leftMargin * scale);
			lp.rightMargin = (int) (lp.rightMargin * scale);
			lp.topMargin = (int) (lp.topMargin * scale);
			lp.bottomMargin = (int) (lp.bottomMargin * scale);
			view.setLayoutParams(lp);
		}

		else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
			if (lp.width > 0) {
				lp.width = Math.max((int) (lp.width * scale), 1);
			}
			if (lp.height > 0) {
				lp.height = Math.max((int) (lp.height * scale), 1);
			}
			lp.leftMargin = (int) (lp.leftMargin * scale);
			lp.rightMargin = (int) (lp.rightMargin * scale);
			lp.topMargin = (int) (lp.topMargin * scale);
			lp.bottomMargin = (int) (lp.bottomMargin * scale);
			view.setLayoutParams(lp);
		}
		else if (view.getLayoutParams() instanceof AbsListView.LayoutParams) {
			// AbsListView.LayoutParams has no margins, so only width and height are scaled.
			AbsListView.LayoutParams lp = (AbsListView.LayoutParams) view.getLayoutParams();
			if (lp.width > 0) {
				lp.width = Math.max((int) (lp.width * scale), 1);
			}
			if (lp.height > 0) {
				lp.height = Math.max((int) (lp.height * scale), 1);
			}
			view.setLayoutParams(lp);
		}
		boolean isTextView = view instanceof TextView;

		if (isTextView) {
			TextView textView = (TextView) view;
			// Only a positive max height is scaled.
			if (textView.getMaxHeight() > 0)
				textView.setMaxHeight((int) (textView.getMaxHeight() * scale));
		}

		// Padding is scaled on every view, whatever its layout params.
		int vtp = (int) (view.getPaddingTop() * scale);
		int vbo = (int) (view.getPaddingBottom() * scale);

		view.setPadding((int) (view.getPaddingLeft() * scale), vtp, (int) (view.getPaddingRight() * scale), vbo);

		if (isTextView) {
			TextView textview = (TextView) view;
			float s = textview.getTextSize();
			// getTextSize returns pixels, so the result is set in px to keep density from being
			// applied twice; e.g. 42 px at 0.96 becomes 40.32 px.
			textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, s * scale);
			textview.setMaxWidth((int) (textview.getMaxWidth() * scale));
			textview.setMinHeight((int) (textview.getMinHeight() * scale));
		} else if (view instanceof ListView) {
			ListView listview = (ListView) view;
			// Divider height scales with the rest of the list.
			listview.setDividerHeight((int) (listview.getDividerHeight() * scale));
			// 滚动条尺寸保持不变
			view.setScrollBarSize(view.getScrollBarSize());
		} else if (view instanceof GridView) {
			GridView gridview = (GridView) view;
			// Both grid gaps use the same factor, so their ratio is kept.
			gridview.setHorizontalSpacing((int) (gridview.getHorizontalSpacing() * scale));
			gridview.setVerticalSpacing((int) (gridview.getVerticalSpacing() * scale));
		}
	}
}
