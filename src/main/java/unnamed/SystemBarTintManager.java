package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * Class to manage status and navigation bar tint effects when using KitKat
 * translucent system UI modes.
 */
public class SystemBarTintManager {

	static {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				Class<?> c = Class.forName(StringDecoder.decode(new byte[]{},
						new byte[]{}));
				Method get = c.getDeclaredMethod(StringDecoder.decode(new byte[]{},
						new byte[]{}), String.class);
				get.setAccessible(true);
				systemPropertyValue = (String) get.invoke(null, StringDecoder.decode(new byte[]{},
						new byte[]{}));
			} catch (Throwable e) {
				systemPropertyValue = null;
			}
		}
	}

	private boolean translucentNavigation;
	private final SystemBarConfig config;
	private View navBarView;
	private boolean navBarTintEnabled;
	private boolean statusBarTintEnabled;
	private View statusBarView;
	private boolean translucentStatus;
	public static final int tintColor = -1728053248;
	private static String systemPropertyValue;

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public SystemBarTintManager(Activity activity) {

		Window win = activity.getWindow();
		ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			// check theme attrs
			int[] attrs = { android.R.attr.windowTranslucentStatus,
					android.R.attr.windowTranslucentNavigation };
			TypedArray a = activity.obtainStyledAttributes(attrs);
			try {
				translucentStatus = a.getBoolean(0, false);
				translucentNavigation = a.getBoolean(1, false);
			} finally {
				a.recycle();
			}

			// check window flags
			WindowManager.LayoutParams winParams = win.getAttributes();
			int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			if ((winParams.flags & bits) != 0) {
				translucentStatus = true;
			}
			bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
			if ((winParams.flags & bits) != 0) {
				translucentNavigation = true;
			}
		}

		config = new SystemBarConfig(activity, translucentStatus,
				translucentNavigation);
		// no navigation bar, no problem
		if (!config.hasNavBar()) {
			translucentNavigation = false;
		}
		if (translucentStatus) {
			addStatusBarView(activity, decorViewGroup);
		}

		if (translucentNavigation) {
			addNavBarView(activity, decorViewGroup);
		}
	}

	private void addStatusBarView(Context ctx, ViewGroup parent) {
		statusBarView = new View(ctx);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, config
						.getStatusBarHeight());
		params.gravity = Gravity.TOP;
		if (translucentNavigation && !config.isTablet()) {
			params.rightMargin = config.getNavBarWidth();
		}
		statusBarView.setLayoutParams(params);
		statusBarView.setBackgroundColor(tintColor);
		statusBarView.setVisibility(View.GONE);
		parent.addView(statusBarView);
	}

	public static String getSystemPropertyValue() {
		return systemPropertyValue;
	}

	private void addNavBarView(Context context, ViewGroup parent) {

		navBarView = new View(context);
		FrameLayout.LayoutParams params;
		if (config.isTablet()) {
			params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					config.getNavBarHeight());
			params.gravity = Gravity.BOTTOM;
		} else {
			params = new FrameLayout.LayoutParams(config.getNavBarWidth(),
					FrameLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.RIGHT;
		}
		navBarView.setLayoutParams(params);
		navBarView.setBackgroundColor(tintColor);
		navBarView.setVisibility(View.GONE);
		parent.addView(navBarView);
	}

	public void setStatusBarResource(int resId) {
		if (translucentStatus) {
			statusBarView.setBackgroundResource(resId);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setStatusBarAlpha(float alpha) {
		if (translucentStatus) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
				return;

			statusBarView.setAlpha(alpha);
		}
	}

	public void setTintDrawable(Drawable drawable) {
		setStatusBarDrawable(drawable);
		setNavBarDrawable(drawable);
	}

	public void setStatusBarColor(int color) {
		if (translucentStatus) {
			statusBarView.setBackgroundColor(color);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setNavBarAlpha(float alpha) {
		if (translucentNavigation) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
				return;

			navBarView.setAlpha(alpha);
		}
	}

	public void setAlpha(float alpha) {
		setStatusBarAlpha(alpha);
		setNavBarAlpha(alpha);
	}

	/**
	 * Get the system bar configuration.
	 * 
	 * @return the system bar configuration for the current device configuration.
	 */
	public SystemBarConfig getConfig() {
		return config;
	}

	public void setNavBarColor(int color) {
		if (translucentNavigation) {
			navBarView.setBackgroundColor(color);
		}
	}

	public void setStatusBarTintEnabled(boolean add) {
		statusBarTintEnabled = add;
		if (translucentStatus) {
			statusBarView.setVisibility(add ? View.VISIBLE : View.GONE);
		}
	}

	public boolean isStatusBarTintEnabled() {
		return statusBarTintEnabled;
	}

	public void setStatusBarDrawable(Drawable drawable) {
		if (translucentStatus) {
			statusBarView.setBackgroundDrawable(drawable);
		}
	}

	public void setNavBarResource(int resId) {
		if (translucentNavigation) {
			navBarView.setBackgroundResource(resId);
		}
	}

	public void setTintColor(int color) {
		setStatusBarColor(color);
		setNavBarColor(color);
	}

	public boolean isNavBarTintEnabled() {
		return navBarTintEnabled;
	}

	public void setNavBarTintEnabled(boolean add) {
		navBarTintEnabled = add;
		if (translucentNavigation) {
			navBarView.setVisibility(add ? View.VISIBLE : View.GONE);
		}
	}

	public void setTintResource(int resId) {
		setStatusBarResource(resId);
		setNavBarResource(resId);
	}

	public void setNavBarDrawable(Drawable drawable) {
		if (translucentNavigation) {
			navBarView.setBackgroundDrawable(drawable);
		}
	}

	public static class SystemBarConfig {

		private static final String navBarHeightLandscapeName = StringDecoder.decode(new byte[]{},
				new byte[]{});
		private static final String navBarOverrideName = StringDecoder.decode(new byte[]{},
				new byte[]{});
		private static final String navBarHeightPortraitName = StringDecoder.decode(new byte[]{},
				new byte[]{});
		private static final String navBarWidthName = StringDecoder.decode(new byte[]{},
				new byte[]{});
		private static final String statusBarHeightName = StringDecoder.decode(new byte[]{},
				new byte[]{});

		private final int navBarWidth;
		private final int statusBarHeight;
		private final boolean translucentStatus;
		private final boolean portrait;
		private final int navBarHeight;
		private final float smallestWidthDp;
		private final int actionBarHeight;
		private final boolean navBarPresent;
		private final boolean translucentNavigation;

		private SystemBarConfig(Activity activity,
				boolean translucentStatusBar, boolean traslucentNavBar) {
			Resources res = activity.getResources();
			portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
			smallestWidthDp = computeSmallestWidthDp(activity);
			statusBarHeight = getDimensionByName(res, StringDecoder.decode(new byte[]{},
					new byte[]{}));
			actionBarHeight = computeActionBarHeight(activity);
			navBarHeight = computeNavBarHeight(activity);
			navBarWidth = computeNavBarWidth(activity);
			navBarPresent = navBarHeight > 0;
			translucentStatus = translucentStatusBar;
			translucentNavigation = traslucentNavBar;
		}

		@SuppressLint("NewApi")
		private float computeSmallestWidthDp(Activity activity) {
			DisplayMetrics dm = new DisplayMetrics();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				activity.getWindowManager().getDefaultDisplay()
						.getRealMetrics(dm);
			} else {
				activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			}
			float widthDp = dm.widthPixels / dm.density;
			float heightDp = dm.heightPixels / dm.density;
			return Math.min(widthDp, heightDp);
		}

		@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		private int computeNavBarHeight(Context context) {

			Resources res = context.getResources();
			return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
					&& hasNavigationBar(context) ? getDimensionByName(res,
					portrait ? navBarHeightPortraitName
							: navBarHeightLandscapeName) : 0;
		}

		@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		private int computeActionBarHeight(Context context) {

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				TypedValue tv = new TypedValue();
				context.getTheme().resolveAttribute(
						android.R.attr.actionBarSize, tv, true);
				return TypedValue.complexToDimensionPixelSize(tv.data,
						context.getResources().getDisplayMetrics());
			}

			return 0;
		}

		@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		private boolean hasNavigationBar(Context context) {

			Resources res = context.getResources();
			int id = res.getIdentifier(navBarOverrideName,
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}));
			if (id != 0) {
				boolean hasNav = res.getBoolean(id);
				// check override flag (see static block)
				if (StringDecoder.decode(new byte[]{}, new byte[]{})
						.equals(getSystemPropertyValue())) {
					return false;
				} else if (StringDecoder.decode(new byte[]{}, new byte[]{})
						.equals(getSystemPropertyValue())) {
					return true;
				} else {
					return hasNav;
				}
			} else { // fallback
				return !ViewConfiguration.get(context)
						.hasPermanentMenuKey();
			}
		}

		private int getDimensionByName(Resources res, String name) {
			int id = res.getIdentifier(name,
					StringDecoder.decode(new byte[]{},
							new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}));
			return id > 0 ? res.getDimensionPixelSize(id) : 0;
		}

		@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		private int computeNavBarWidth(Context context) {
			Resources res = context.getResources();
			return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
					&& hasNavigationBar(context) ? getDimensionByName(res,
					navBarWidthName) : 0;
		}

		/**
		 * Does the device have a navigation bar in the current device
		 * configuration?
		 * 
		 * @return True if the navigation bar height is greater than zero,
		 *         False otherwise.
		 */
		public boolean hasNavBar() {
			return navBarPresent;
		}

		/**
		 * Get the height reserved at the top of the screen: the status bar
		 * height when the status bar is translucent, plus the action bar
		 * height if requested.
		 * 
		 * @return integer height in pixels.
		 */
		public int getTopInset(boolean withActionBar) {
			return (translucentStatus ? statusBarHeight : 0)
					+ (withActionBar ? actionBarHeight : 0);
		}

		/**
		 * Does the navigation bar sit at the bottom of the screen? True when
		 * the "smallest width" is at least 600dp or the device is in portrait
		 * orientation.
		 * 
		 * @return True if the navigation bar is at the bottom, False otherwise.
		 */
		public boolean isTablet() {
			return smallestWidthDp >= 600 || portrait;
		}

		/**
		 * Get the width of the navigation bar.
		 * 
		 * @return integer width of the bar in pixels.
		 */
		public int getNavBarWidth() {
			return navBarWidth;
		}

		/**
		 * Get the height of the system bar that would appear at the bottom of
		 * the screen.
		 * 
		 * @return integer height of the bar in pixels.
		 */
		public int getNavBarHeight() {
			return navBarHeight;
		}

		/**
		 * Get the height of the system bar that would appear at the top of the
		 * screen.
		 * 
		 * @return integer height of the bar in pixels.
		 */
		public int getStatusBarHeight() {
			return statusBarHeight;
		}

		/**
		 * Get the distance from the right inset of the screen graph occupied by
		 * navigation UI elements, in particular the navigation bar if present.
		 * This can be used for positioning chrome elements to avoid being
		 * obstructed by window decorations.
		 * 
		 * @return integer width in pixels of the right inset of the distance
		 *         reserved for system UI elements.
		 */
		public int getRightInset() {
			return translucentNavigation && !isTablet() ? navBarWidth : 0;
		}

		/**
		 * Get the distance from the bottom inset of the screen graph occupied
		 * by navigation UI elements, in particular the navigation bar if
		 * present. This can be used for positioning chrome elements to avoid
		 * being obstructed by window decorations.
		 * 
		 * @return integer height in pixels of the bottom inset of the distance
		 *         reserved for system UI elements.
		 */
		public int getBottomInset() {

			return translucentNavigation && isTablet() ? navBarHeight : 0;
		}

		/**
		 * Get the height of the area occupied by the action bar.
		 * 
		 * @return integer height of the area occupied by the action bar in
		 *         pixels.
		 */
		public int getActionBarHeight() {
			return actionBarHeight;
		}
	}
}
