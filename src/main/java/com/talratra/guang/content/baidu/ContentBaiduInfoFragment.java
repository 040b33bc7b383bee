/*
 * Builds a scrolling feed that mixes content rows with an ad row after every three content rows,
 * and reloads or extends it on pull-to-refresh and load-more. initView must run before initData:
 * initData reads a ContentConfig from the arguments, then initSetup registers this fragment as the
 * loader with AdSdkManager and wires the list. The loader and channel list arrive in onLoaded and
 * are stored, so refresh and load-more reuse them. Loaded items come back through onLoadedContent,
 * which appends to mInfoData. It then copies that list into ContentBaiduInfoAdapter, which picks a
 * content view or an ad view for each row.
 */
package com.talratra.guang.content.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.base.BaseFragment;
import com.talratra.guang.content.base.model.ContentConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdSdkManager;
import unnamed.AdViewProvider;
import unnamed.CacheConfig;
import unnamed.ContentInfo;
import unnamed.ContentInfoDelegate;
import unnamed.ContentListener;
import unnamed.ContentLoader2;
import unnamed.ContentMeta;
import unnamed.LoadingCallback;
import unnamed.PageLoader;
import unnamed.StringDecoder;
import unnamed.TextHolder2;
import unnamed.ToastUtils2;
import unnamed.ViewUtils2;

public final class ContentBaiduInfoFragment extends BaseFragment implements AdViewProvider, PageLoader, ContentListener {

	/**
	 * Ad position strings; the next one is read at mAdIdIndex each time an ad row is inserted.
	 */
	private static final String[] XM_AD_POSITION = new String[]{
	};
	/**
	 * Number of content rows placed between two ad rows.
	 */
	private static final int BAIDU_COUNT = 3;

	private ListView mRecyclerView;
	private ContentBaiduInfoAdapter mAdapter;

	/**
	 * Set through setLoading and may still be null, so each use is null-checked.
	 */
	private LoadingCallback mPluginViewState;

	private ContentBaiduInfoLoadView mLoadView;
	private String mContentId;
	private int mAdIdIndex;

	/**
	 * Content rows added since the last ad row. It carries over between pages so the spacing
	 * continues across load-more, and refresh resets it to 0.
	 */
	private int mCount = 0;
	/**
	 * Row list owned by the fragment; the adapter only ever receives copies through setData.
	 */
	private List<ContentMeta> mInfoData;
	/**
	 * Last channels and loader passed to onLoaded, kept so refresh and load-more can issue the
	 * same request again.
	 */
	private List<String> mChannels;
	private ContentLoader2 mLoader;

	/**
	 * Needs mLoadView and mRecyclerView from initView, and mAdapter and mInfoData from initData,
	 * all already set.
	 */
	private void initSetup() {
		long startTime = System.currentTimeMillis();

		loadData();

		mLoadView.setLoadMoreListener(new ContentBaiduInfoLoadView.LoadMoreListener() {
			@Override
			public void onRefresh() {
				long startTime = System.currentTimeMillis();

				// The rows themselves are cleared later, in onLoadedContent, when the load view
				// reports it is refreshing.
				mCount = 0;
				// If onLoaded has not run yet, mChannels is null and this call returns without
				// loading.
				onLoaded(mLoader, mChannels);

				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1708589847785L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onLoadMore() {
				long startTime = System.currentTimeMillis();

				onLoaded(mLoader, mChannels);

				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1708589847786L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
		});
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
				long startTime = System.currentTimeMillis();

				// Positions at or past the end of mInfoData are only tracked, with no row click.
				if (index >= mInfoData.size()) {
					SensorsDataAutoTrackHelper.trackListView(adapterView, view, index);
					long elapsed = System.currentTimeMillis() - startTime;
					if (elapsed > 1708589847786L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					return;
				}
				final ContentMeta infoHolder = mInfoData.get(index);
				// Only content rows react to a click; ad rows (TextHolder2) are only tracked.
				if (infoHolder instanceof ContentInfoDelegate) {
					((ContentInfoDelegate) infoHolder).onClick(view);
				}
				SensorsDataAutoTrackHelper.trackListView(adapterView, view, index);

				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1708589847786L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
		});

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1708589847786L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private void loadData() {
		long startTime = System.currentTimeMillis();

		// Without a content id nothing is registered, so no content is ever requested.
		if (TextUtils.isEmpty(mContentId)) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1708589847786L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		// The config is built around the content id, with this fragment set as its loader.
		CacheConfig config = CacheConfig.newBuilder(mContentId)
				.setLoader(this)
				.build();
		AdSdkManager.getConfig().onContextConfig(requireActivity(), config);

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1708589847786L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public int getLayoutId() {
		long startTime = System.currentTimeMillis();

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1708589847786L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return com.talratra.guang.content.R.layout.content_sdk_fragment_content_baidu;
	}

	@Override
	public void initData() {
		long startTime = System.currentTimeMillis();

		Bundle arguments = getArguments();
		// With no arguments, or with no ContentConfig in them, mContentId stays null and loadData
		// returns early.
		if (null != arguments) {
			Serializable serializable =
					arguments.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (serializable instanceof ContentConfig) {
				mContentId = ((ContentConfig) serializable).contentPosId;
				mAdIdIndex = 0;
			}
		}
		mAdapter = new ContentBaiduInfoAdapter();
		mInfoData = new ArrayList<>();

		initSetup();

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1708589847786L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void initView() {
		long startTime = System.currentTimeMillis();

		// The layout must hold a ContentBaiduInfoLoadView here. It stays hidden until
		// onLoadedContent shows it.
		mLoadView = (ContentBaiduInfoLoadView) findViewById(com.talratra.guang.content.R.id.content_sdk_content_layout);
		mRecyclerView = mLoadView.getListView();
		ViewUtils2.hide(mLoadView);

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1708589847786L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void onDestroy() {
		long startTime = System.currentTimeMillis();

		// Releases only the ad views still attached as children of the list.
		if (mRecyclerView != null) {
			for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
				View child = mRecyclerView.getChildAt(i);
				if (child instanceof ContentBaiduInfoItemXmView) {
					((ContentBaiduInfoItemXmView) child).release();
				}
			}
		}
		super.onDestroy();

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1708589847786L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void onLoaded(@NonNull ContentLoader2 loader, List<String> channels) {
		long startTime = System.currentTimeMillis();

		// Stored so the refresh and load-more listeners can call back in with the same values.
		if (channels != mChannels) {
			mChannels = channels;
		}
		if (loader != mLoader) {
			mLoader = loader;
		}
		if (channels == null || channels.isEmpty()) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1708589847786L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		// Only the first channel is requested; for ["a", "b"] only "a" is loaded.
		mLoader.loadContent(channels.get(0), this);

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1708589847786L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void onLoadedContent(String channel, List<ContentInfo> content) {
		long startTime = System.currentTimeMillis();

		if (mPluginViewState != null) {
			mPluginViewState.changeLoading(4);
		}
		if (mAdapter != null) {
			ViewUtils2.show(mLoadView);

			// A refresh replaces the rows, while a load-more appends to them.
			if (mLoadView.isRefreshing()) {
				mInfoData.clear();
			}
			if (content != null && !content.isEmpty()) {
				for (int i = 0; i < content.size(); i++) {
					ContentMeta infoHolder = new ContentInfoDelegate(content.get(i));
					mInfoData.add(infoHolder);

					// insert an ad entry after every BAIDU_COUNT content items
					mCount++;
					// With BAIDU_COUNT 3 and a page of 7 items, ads go after the 3rd and 6th items
					// and mCount ends at 1. On the next page, an ad then follows its 2nd item.
					if (mCount == BAIDU_COUNT) {
						// Wraps the index back into the array so the positions repeat in a cycle.
						if (mAdIdIndex >= XM_AD_POSITION.length) {
							mAdIdIndex = mAdIdIndex % XM_AD_POSITION.length;
						}
						TextHolder2 textHolder = new TextHolder2(XM_AD_POSITION[mAdIdIndex++]);
						mInfoData.add(textHolder);
						mCount = 0;
					}
				}
				// Set again on every non-empty page. The adapter hands this listener to each ad
				// view it binds.
				mAdapter.setAdListener(new ContentBaiduInfoItemXmView.ContentAdListener() {
					synchronized @Override
					public void onRemove(ContentMeta holder) {
						long startTime = System.currentTimeMillis();

						// Only ad rows can be removed this way; any other holder is ignored.
						if (!(holder instanceof TextHolder2)) {
							long elapsed = System.currentTimeMillis() - startTime;
							if (elapsed > 1708589847786L) {
								System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
							}
							return;
						}
						// remove returns false if the row is already gone, and then the adapter is
						// not refreshed.
						if (mInfoData.remove(holder)) {
							mAdapter.setData(mInfoData);
							mAdapter.notifyDataSetChanged();
						}

						long elapsed = System.currentTimeMillis() - startTime;
						if (elapsed > 1708589847786L) {
							System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}
				});
				mAdapter.setData(mInfoData);
				mAdapter.notifyDataSetChanged();
			}
		}
		// Runs even when content is null or empty, so the load-more state always ends.
		mLoadView.finishLoadMore();

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1708589847786L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void onLoadedContentError(String error) {
		long startTime = System.currentTimeMillis();

		// The message is shown only during a refresh. The footer is updated in both cases.
		if (mLoadView.isRefreshing()) {
			ToastUtils2.showToast(requireContext(), error);
		}
		mLoadView.updateFooterState();

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1708589847786L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void setLoading(LoadingCallback pluginViewState) {
		long startTime = System.currentTimeMillis();

		mPluginViewState = pluginViewState;

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1708589847786L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void onLoadedError(String error) {
		long startTime = System.currentTimeMillis();

		if (mPluginViewState != null) {
			mPluginViewState.changeError(0);
		}
		mLoadView.updateFooterState();

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1708589847786L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}

/** The feed list: Baidu content rows, and between them the ad rows. */
final class ContentBaiduInfoAdapter extends BaseAdapter {
	/**
	 * The adapter's own copy of the rows, replaced as a whole by setData.
	 */
	private final List<ContentMeta> mData = new ArrayList<>();
	private ContentBaiduInfoItemXmView.ContentAdListener mAdListener;

	void setData(List<ContentMeta> data) {
		// Passing this same list would clear it and then copy nothing back, leaving it empty.
		if (data != mData) {
			mData.clear();
			mData.addAll(data);
		}
	}

	void setAdListener(ContentBaiduInfoItemXmView.ContentAdListener listener) {
		mAdListener = listener;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public ContentMeta getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Ad rows are type 1 and content rows type 0. A convertView of the right class can then be
		// reused for each row.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return mData.get(position) instanceof TextHolder2 ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContentMeta item = mData.get(position);
		if (item instanceof TextHolder2) {
			ContentBaiduInfoItemXmView view = convertView instanceof ContentBaiduInfoItemXmView
					? (ContentBaiduInfoItemXmView) convertView : new ContentBaiduInfoItemXmView(parent.getContext());
			// Set before bindAd so that any BaiduAdHolder created while binding receives the
			// listener.
			view.setAdListener(mAdListener);
			view.bindAd((TextHolder2) item);
			return view;
		}
		ContentBaiduInfoItemBaiduView view = convertView instanceof ContentBaiduInfoItemBaiduView
				? (ContentBaiduInfoItemBaiduView) convertView : new ContentBaiduInfoItemBaiduView(parent.getContext());
		// Assumes every non-ad row is a ContentInfoDelegate, as onLoadedContent builds them.
		view.bind((ContentInfoDelegate) item);
		return view;
	}
}
