/*
 * Hosts ad rows in the feed list: each bound TextHolder2 gets a BaiduAdHolder, kept for the life
 * of the view and reused when the same holder is bound again. When binding, the view hides every
 * child except that ad's view, then asks the delegate to load again. setAdListener should run
 * before bindAd, because the listener is handed to a delegate only when it is created. release
 * frees all delegates and the listener, and after it bindAd must not be called.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaiduAdHolder;
import unnamed.ContentMeta;
import unnamed.StringDecoder;
import unnamed.TextHolder2;

public final class ContentBaiduInfoItemXmView extends RelativeLayout {

	/**
	 * One delegate per holder this view has shown. A recycled view keeps delegates for earlier
	 * rows until release.
	 */
	private Map<ContentMeta, BaiduAdHolder> holders = new HashMap<>();
	private ContentAdListener listener;

	public ContentBaiduInfoItemXmView(Context context) {
		this(context, null);
	}

	public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void bindAd(TextHolder2 infoHolder) {
		long startTime = System.currentTimeMillis();

		if (infoHolder == null) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1708589847788L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		BaiduAdHolder delegate = holders.get(infoHolder);
		if (delegate == null) {
			delegate = new BaiduAdHolder(this, infoHolder);
			// Captured only at creation; a later setAdListener does not reach delegates that
			// already exist.
			delegate.setListener(listener);
			holders.put(infoHolder, delegate);
		}
		// hide every child except the view of the bound ad
		View adView = delegate.getAdView();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children that are already invisible are skipped, so only visible ones change state.
			if (adView != child && child != null && child.getVisibility() != View.INVISIBLE) {
				child.setVisibility(INVISIBLE);
			}
		}

		// Called on every bind, including when an existing delegate is reused.
		delegate.retryLoad();

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1708589847788L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void setAdListener(ContentAdListener listener) {
		long startTime = System.currentTimeMillis();

		this.listener = listener;

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1708589847788L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Sets holders to null, so any later bindAd would fail on the map lookup.
	 */
	public void release() {
		long startTime = System.currentTimeMillis();

		if (holders != null) {
			for (ContentMeta holder : holders.keySet()) {
				BaiduAdHolder baiduAdHolder = holders.get(holder);
				if (baiduAdHolder != null) {
					baiduAdHolder.release();
				}
			}
			holders.clear();
			holders = null;
		}
		listener = null;

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1708589847788L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Asks that an ad row be dropped; the fragment's version removes only TextHolder2 rows.
	 */
	public interface ContentAdListener {
		void onRemove(ContentMeta holder);
	}
}
