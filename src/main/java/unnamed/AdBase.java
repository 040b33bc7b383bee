/*
 * Adds server-side bidding on top of ChainedAdLoader for loaders built on the TTAdSdk library.
 * startBidding asks CsjBidRequester for a bid using the subclass's token, and the response is
 * handled on the main thread. A usable markup and price go to initRequest through
 * reportBidSuccess. Any other result goes through postBidResult to dispatchBidResult, which marks
 * the load finished, reports the failure and sends the loss notice URLs. The stored adMarkup later
 * feeds buildAdSlot, and logAndFinish first rewrites a placeholder in it with the winning price.
 * Notice URLs are read as JSON string arrays from tagName and adUnitTag and sent as separate
 * ConfigRequest2 calls whose callbacks only log.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses must supply getBidToken and may override getAdInstance and wrapAdView; the base
 * versions return null and the holder unchanged.
 */
public abstract class AdBase extends ChainedAdLoader {
	public AdBase(Context adContext, BaseAdListener baseAdListener, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, ViewStateStore viewStateStore, String s) {
		super(adContext, baseAdListener, positionConfigItem, adListener2, viewStateStore, s);
	}

	/**
	 * Success callback for the URLs sent by onUpstreamLoaded; it writes one debug log and ignores
	 * the response body.
	 */
	private void onPreloadSuccess(String response) {
		long TimeA = System.currentTimeMillis();
		Logger2.logDebug(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
		long TimeB = System.currentTimeMillis() - TimeA;
		if (TimeB > 1708589847183L) {
			System.out.println(TimeB + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Runs on the main thread through postBidResult. The loadFinished check turns every report
	 * after the first into a no-op, so only one of the possible failure paths (missing token,
	 * transport error, rejected response) reaches onLoadFailed. setFinished(true) runs before the
	 * report is made. The status and message are joined into one failure string, and
	 * onDownstreamLoaded then sends the loss notices.
	 */
	private void dispatchBidResult(String status, String errorMessage) {
		long TimeC = System.currentTimeMillis();
		if (loadFinished) {
			long TimeD = System.currentTimeMillis() - TimeC;
			if (TimeD > 1708589847183L) {
				System.out.println(TimeD + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return;
		}

		setFinished(true);

		onLoadFailed(status + StringDecoder.decode(new byte[] {}, new byte[] {}) + errorMessage);

		onDownstreamLoaded();

		long TimeE = System.currentTimeMillis() - TimeC;
		if (TimeE > 1708589847183L) {
			System.out.println(TimeE + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Success callback for the URLs sent by sendBiddingFail; logs only and does not read the
	 * response.
	 */
	private void onUrlRequestSuccess(String response) {
		long TimeI = System.currentTimeMillis();
		Logger2.logDebug(logTag + StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
		long TimeJ = System.currentTimeMillis() - TimeI;
		if (TimeJ > 1708589847183L) {
			System.out.println(TimeJ + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Error callback for the loss notice requests from onDownstreamLoaded; the error is only
	 * logged and nothing is retried.
	 */
	private void onBidRequestError(VolleyError error) {
		long TimeK = System.currentTimeMillis();
		Logger2.logDebug(logTag + StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
		long TimeL = System.currentTimeMillis() - TimeK;
		if (TimeL > 1708589847183L) {
			System.out.println(TimeL + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Error callback for the sendBiddingFail requests; logs only, with no retry.
	 */
	private void onUrlRequestError(VolleyError error) {
		long TimeM = System.currentTimeMillis();
		Logger2.logDebug(logTag + StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
		long TimeN = System.currentTimeMillis() - TimeM;
		if (TimeN > 1708589847183L) {
			System.out.println(TimeN + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Error callback for the onUpstreamLoaded requests; logs only.
	 */
	private void onPreloadError(VolleyError error) {
		long TimeP = System.currentTimeMillis();
		Logger2.logDebug(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
		long TimeQ = System.currentTimeMillis() - TimeP;
		if (TimeQ > 1708589847183L) {
			System.out.println(TimeQ + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Static entry point used by the bid callback with AdBase.this. It passes the markup, the
	 * price and the win and loss URL lists, already serialised to JSON array strings, on to
	 * initRequest.
	 */
	public static void reportBidSuccess(AdBase adBase, String adMarkup, Double price, String winNoticeUrls, String lossNoticeUrls) {
		long TimeR = System.currentTimeMillis();
		adBase.initRequest(adMarkup, price, winNoticeUrls, lossNoticeUrls);
		long TimeT = System.currentTimeMillis() - TimeR;
		if (TimeT > 1708589847183L) {
			System.out.println(TimeT + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Success callback for the loss notice requests from onDownstreamLoaded; logs only.
	 */
	private void onBidRequestSuccess(String response) {
		long TimeU = System.currentTimeMillis();
		Logger2.logDebug(logTag + StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
		long TimeV = System.currentTimeMillis() - TimeU;
		if (TimeV > 1708589847183L) {
			System.out.println(TimeV + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Markup from the last bid response. buildAdSlot skips withBid when it is null or empty. The
	 * bid callback writes it before checking the status, so it can hold markup even when the
	 * response is then treated as a failure.
	 */
	public String adMarkup;
	/**
	 * When true, buildAdSlot calls supportRenderControl on the slot builder; nothing in this class
	 * sets it.
	 */
	public boolean renderControlEnabled;

	@Override
	public void logAndFinish() {
		// 竞价的时候替换一下竞价成功价格
		long TimeXa = System.currentTimeMillis();
		// ownPriceCents is divided by 1000 and then by 100; for example, 250000 becomes 250 and
		// then 2.5.
		double priceYuan = ownPriceCents / 1000.0 / 100.0;
		// When blocking is off, a placeholder in adMarkup is replaced by the price text, so any
		// later use of the markup carries the winning price. When blocking is on, only a log line
		// is written and the markup keeps its placeholder.
		if (!AdConfigManager.getInstance().isBlocked()) {
			adMarkup = adMarkup.replace(StringDecoder.decode(new byte[] {}, new byte[] {}), String.valueOf(priceYuan));
			Logger2.logDebug(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + getPositionId() + StringDecoder.decode(new byte[] {}, new byte[] {}) + getSourceId() + StringDecoder.decode(new byte[] {}, new byte[] {}) + priceYuan + StringDecoder.decode(new byte[] {}, new byte[] {}));
		} else {
			Logger2.logDebug(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + getPositionId() + StringDecoder.decode(new byte[] {}, new byte[] {}) + getSourceId() + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		// The parent's finish logic runs only after the markup has been rewritten.
		super.logAndFinish();
		long TimeXb = System.currentTimeMillis() - TimeXa;
		if (TimeXb > 1708589847183L) {
			System.out.println(TimeXb + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	@Override
	public void onDownstreamLoaded() {
		long TimeZa = System.currentTimeMillis();
		// Loss notices are sent only by bidding loaders that hold a URL list in tagName.
		if (tagName == null || !isBidding()) {
			return;
		}

		// Stays empty when there is no downstream loader or its source name matches none of the
		// five cases, so that placeholder is then replaced by an empty string.
		String finalWinBasePrice = "";

		if (downstreamLoader != null) {
			// 按下游广告源类型取对应的替换值
			String sourceType = downstreamLoader.getAdSource().resolveSourceName();
			if (sourceType.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
				finalWinBasePrice = StringDecoder.decode(new byte[] {}, new byte[] {});
			} else if (sourceType.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
				finalWinBasePrice = StringDecoder.decode(new byte[] {}, new byte[] {});
			} else if (sourceType.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
				finalWinBasePrice = StringDecoder.decode(new byte[] {}, new byte[] {});
			} else if (sourceType.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
				finalWinBasePrice = StringDecoder.decode(new byte[] {}, new byte[] {});
			} else if (sourceType.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
				finalWinBasePrice = StringDecoder.decode(new byte[] {}, new byte[] {});
			}
		}

		// tagName is parsed as a JSON array of URL templates, and a null result skips the loop.
		// Each template gets three replacements in order: one placeholder becomes a constant, the
		// next becomes lowerPriceCents as decimal text (for example 1500 becomes "1500"), and the
		// last becomes finalWinBasePrice.
		List<String> biddingFailUrls = JSON.parseArray(tagName, String.class);
		if (biddingFailUrls != null) {
			for (String url : biddingFailUrls) {
				String replacedUrl = url.replace(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
				replacedUrl = replacedUrl.replace(StringDecoder.decode(new byte[] {}, new byte[] {}), String.valueOf(lowerPriceCents));
				replacedUrl = replacedUrl.replace(StringDecoder.decode(new byte[] {}, new byte[] {}), finalWinBasePrice);

				// Each URL is sent as its own ConfigRequest2 request. The loop neither waits for
				// replies nor stops when one request fails.
				Logger2.logDebug(logTag + StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + lowerPriceCents + StringDecoder.decode(new byte[] {}, new byte[] {}) + finalWinBasePrice);

				((ConfigRequest2) ConfigRequest2.newBuilder(AppContext2.getContext()).setApiName(replacedUrl).setCallback(response -> onBidRequestSuccess(response)).setListener(error -> onBidRequestError(error)).build()).send();
			}
		}
		long TimeZb = System.currentTimeMillis() - TimeZa;
		if (TimeZb > 1708589847183L) {
			System.out.println(TimeZb + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Hook that buildAdSlot calls after the base settings. With prime-rit enabled, positionId is
	 * set as the prime rit and getIndex() as the load sequence. Otherwise the builder is left
	 * unchanged and only a log line is written.
	 */
	public void configureAdSlot(AdSlot.Builder builder) {
		long TimeHa = System.currentTimeMillis();
		if (AdConfigManager.getInstance().isPrimeRitEnabled()) {
			Logger2.logInfo(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + codeId + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + getIndex());
			builder.setPrimeRit(positionId).setAdloadSeq(getIndex());
		} else {
			Logger2.logInfo(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + codeId + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		long TimeHb = System.currentTimeMillis() - TimeHa;
		if (TimeHb > 1708589847183L) {
			System.out.println(TimeHb + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	public AdSlot buildAdSlot() {
		long TimeIa = System.currentTimeMillis();
		// The screen size in pixels is the default for both accepted sizes, and the express size
		// is given in dp through px2dp.
		int screenWidth = ScreenUtils.getAppScreenWidth();
		int screenHeight = ScreenUtils.getAppScreenHeight();

		// 基础配置
		AdSlot.Builder builder = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(screenWidth, screenHeight).setExpressViewAcceptedSize(SizeUtils.px2dp((float) screenWidth), SizeUtils.px2dp((float) screenHeight)).setUserID(getUserId()).setMediaExtra(getMediaExtra()).setOrientation(TTAdConstant.VERTICAL);

		// Runs after the base settings, so values set here replace them. Render control and the
		// bid markup are applied after this call.
		configureAdSlot(builder);

		if (renderControlEnabled) {
			builder.supportRenderControl();
		}

		// 设置竞价结果
		if (!TextUtils.isEmpty(adMarkup)) {
			builder.withBid(adMarkup);
		}

		// For splash ads, the container's laid-out size replaces the screen size when both sides
		// are positive, for example a 1080x1920 px container. If the container has not been
		// measured yet (width or height 0), the screen size is set again. With no container, the
		// earlier screen size stays.
		if (getSourceType() == AdSourceType.SPLASH) {
			// 设置开屏的宽高
			ViewStateStore q = this.adContainer;
			if (null != q) {
				ViewGroup container = q.getContainer();
				if (null != container) {
					int width = container.getWidth();
					int height = container.getHeight();
					// 开屏模版配置宽高和图片配置宽高
					if (width > 0 && height > 0) {
						builder.setImageAcceptedSize(width, height);
						builder.setExpressViewAcceptedSize(SizeUtils.px2dp((float) width), SizeUtils.px2dp((float) height));
					} else {
						builder.setImageAcceptedSize(screenWidth, screenHeight);
						builder.setExpressViewAcceptedSize(SizeUtils.px2dp((float) screenWidth), SizeUtils.px2dp((float) screenHeight));
					}
				}
			}
		}

		AdSlot result = builder.build();
		long TimeIb = System.currentTimeMillis() - TimeIa;
		if (TimeIb > 1708589847183L) {
			System.out.println(TimeIb + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}

	/**
	 * startBidding calls this twice, once to check for an empty value and once to send it. A null
	 * or empty token makes startBidding fail with status 504.
	 */
	public abstract String getBidToken();

	/**
	 * Reads two tag entries from the extras map and passes each one to AdTracker only when it is a
	 * String. Other types, and a null map, lead to logging at most.
	 */
	public void reportExtras(Map<String, Object> extras) {
		long TimeLa = System.currentTimeMillis();
		if (extras != null) {
			Object sspTags = extras.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
			Object piiTags = extras.get(StringDecoder.decode(new byte[] {}, new byte[] {}));

			Logger2.logDebug(logTag + StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + sspTags);
			Logger2.logDebug(logTag + StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + piiTags);

			if (sspTags instanceof String) {
				AdTracker.setSspTags((String) sspTags);
			}

			if (piiTags instanceof String) {
				AdTracker.setPiiTags((String) piiTags);
			}
		}
		long TimeLb = System.currentTimeMillis() - TimeLa;
		if (TimeLb > 1708589847183L) {
			System.out.println(TimeLb + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Calls the parent first, then sends each URL from the tagName JSON array after one
	 * placeholder replacement. Unlike onDownstreamLoaded, it does not check isBidding first.
	 */
	@Override
	public void sendBiddingFail(AdLoader winner) {
		long TimeMa = System.currentTimeMillis();
		super.sendBiddingFail(winner);
		List<String> replacedUrls = JSON.parseArray(tagName, String.class);
		if (replacedUrls != null) {
			for (String url : replacedUrls) {
				String replacedUrl = url.replace(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
				Logger2.logDebug(logTag + StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + replacedUrl);

				((ConfigRequest2) ConfigRequest2.newBuilder(AppContext2.getContext()).setApiName(replacedUrl).setCallback(response -> onUrlRequestSuccess(response)).setListener(error -> onUrlRequestError(error)).build()).send();
			}
		}
		long TimeMb = System.currentTimeMillis() - TimeMa;
		if (TimeMb > 1708589847183L) {
			System.out.println(TimeMb + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Non-bidding loaders go straight to onFinish. Bidding loaders without a token fail with
	 * status 504 through postBidResult. In all other cases the request is sent asynchronously and
	 * its result arrives in resultCallback4.
	 */
	@Override
	public void startBidding() {
		long TimePa = System.currentTimeMillis();
		if (!isBidding()) {
			onFinish();
			long TimePb = System.currentTimeMillis() - TimePa;
			if (TimePb > 1708589847183L) {
				System.out.println(TimePb + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return;
		}

		// 检查竞价 token
		if (TextUtils.isEmpty(getBidToken())) {
			postBidResult(String.valueOf(504), StringDecoder.decode(new byte[] {}, new byte[] {}));
			long TimePc = System.currentTimeMillis() - TimePa;
			if (TimePc > 1708589847183L) {
				System.out.println(TimePc + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return;
		}
		// 申请竞价 --- 准备数据
		CsjBidRequester csjBidRequester = CsjBidRequester.InstanceHolder.INSTANCE;
		String bidToken = getBidToken();
		String appId = AppContext2.getAppId();
		String codeId = this.codeId;
		String bidExtra = getMediaExtra();

		// 回调
		ResultCallback4 resultCallback4 = new ResultCallback4() {
			// Runs on the main thread. Success needs both the expected status text and non-empty
			// markup. The price is parsed from its string form. Any exception while parsing or
			// while reporting through reportBidSuccess sets the status to 512 and falls through to
			// the failure path.
			private void handleSuccess(CSJS2SBiddingBean.Resp resp) {
				long TimePf = System.currentTimeMillis();
				String status = String.valueOf(resp.getStatusCode());
				if (TextUtils.isEmpty(status)) {
					status = String.valueOf(512);
				}

				adMarkup = resp.getAdm();
				if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(status) && !TextUtils.isEmpty(adMarkup)) {
					try {
						Double price = Double.parseDouble(String.valueOf(resp.getPrice()));
						ProtocolStringList winNoticeUrls = resp.getWinNoticeUrlList();
						ProtocolStringList lossNoticeUrls = resp.getLossNoticeUrlList();

						reportBidSuccess(AdBase.this, adMarkup, price, JSON.toJSONString(winNoticeUrls), JSON.toJSONString(lossNoticeUrls));
						long TimePg = System.currentTimeMillis() - TimePf;
						if (TimePg > 1708589847135L) {
							System.out.println(TimePg + StringDecoder.decode(new byte[] {}, new byte[] {}));
						}
						return;
					} catch (Exception e) {
						// 解析失败时按失败结果上报
						status = String.valueOf(512);
					}
				}
				// On the failure path, an empty description is replaced by a default message
				// before the result is posted.
				String desc = resp.getDesc();
				postBidResult(status, TextUtils.isEmpty(desc) ? StringDecoder.decode(new byte[] {}, new byte[] {}) : desc);
				long TimePh = System.currentTimeMillis() - TimePf;
				if (TimePh > 1708589847136L) {
					System.out.println(TimePh + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
			}

			// Moves response handling onto the main thread through runOnMainThreadNow.
			public void onResponse(CSJS2SBiddingBean.Resp resp) {
				long TimePl = System.currentTimeMillis();
				ThreadUtils2.runOnMainThreadNow(() -> handleSuccess(resp));
				long TimePm = System.currentTimeMillis() - TimePl;
				if (TimePm > 1708589847136L) {
					System.out.println(TimePm + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
			}

			// Called on a request failure; it reports status 510, with a default message when none
			// is given.
			@Override
			public void onFailure(String errorMessage) {
				long TimePi = System.currentTimeMillis();
				if (TextUtils.isEmpty(errorMessage)) {
					errorMessage = StringDecoder.decode(new byte[] {}, new byte[] {});
				}
				postBidResult(String.valueOf(510), errorMessage);
				long TimePj = System.currentTimeMillis() - TimePi;
				if (TimePj > 1708589847136L) {
					System.out.println(TimePj + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
			}

			// Casts the generic result to the bid response, so any other type throws
			// ClassCastException here.
			@Override
			public void onSuccess(Object o) {
				long TimePd = System.currentTimeMillis();
				onResponse((CSJS2SBiddingBean.Resp) o);
				long TimePe = System.currentTimeMillis() - TimePd;
				if (TimePe > 1708589847136L) {
					System.out.println(TimePe + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
			}
		};

		// With reporting enabled, the media extra is sent along through requestCustomBid; the
		// plain requestBid call leaves it out.
		if (AdConfigManager.getInstance().isReportEnabled()) {
			csjBidRequester.requestCustomBid(bidToken, appId, codeId, bidExtra, resultCallback4);
		} else {
			csjBidRequester.requestBid(bidToken, appId, codeId, resultCallback4);
		}
		long TimePk = System.currentTimeMillis() - TimePa;
		if (TimePk > 1708589847183L) {
			System.out.println(TimePk + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Final, so every failure report in this class makes the same main-thread hop before reaching
	 * dispatchBidResult.
	 */
	public final void postBidResult(String errorCode, String errorMessage) {
		long TimeVa = System.currentTimeMillis();
		ThreadUtils2.runOnMainThreadNow(() -> dispatchBidResult(errorCode, errorMessage));
		long TimeVb = System.currentTimeMillis() - TimeVa;
		if (TimeVb > 1708589847183L) {
			System.out.println(TimeVb + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Always reports that this loader can take part in bidding.
	 */
	@Override
	public boolean canBid() {
		long TimeWa = System.currentTimeMillis();
		long TimeWb = System.currentTimeMillis() - TimeWa;
		if (TimeWb > 1708589847183L) {
			System.out.println(TimeWb + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return true;
	}

	/**
	 * Always returns true, whatever the bid or load state.
	 */
	@Override
	public boolean isReady() {
		long TimeXa = System.currentTimeMillis();
		long TimeXb = System.currentTimeMillis() - TimeXa;
		if (TimeXb > 1708589847183L) {
			System.out.println(TimeXb + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return true;
	}

	/**
	 * Creates a new TTAdNative from the SDK's ad manager with this loader's context on each call;
	 * nothing here caches it.
	 */
	public TTAdNative createTTAdNative() {
		long TimeYa = System.currentTimeMillis();
		TTAdNative result = TTAdSdk.getAdManager().createAdNative(context);
		long TimeYb = System.currentTimeMillis() - TimeYa;
		if (TimeYb > 1708589847183L) {
			System.out.println(TimeYb + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}

	/**
	 * fetchSourceObject's result is cast to JSONObject, and a different type throws
	 * ClassCastException. The Throwable catch turns that into an error log, and records the ad
	 * instance's class name when there is one. When the source has the bid-info key, its string
	 * value is parsed as a nested JSON object, and two more fields from the source are copied into
	 * it.
	 */
	@Override
	public void reportDeviceInfo() {
		long TimeZa = System.currentTimeMillis();
		JSONObject bidInfoJO = null;
		try {
			JSONObject paramJO = (JSONObject) fetchSourceObject();
			if (paramJO != null && paramJO.has(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
				bidInfoJO = new JSONObject(paramJO.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {})));
				bidInfoJO.put(StringDecoder.decode(new byte[] {}, new byte[] {}), paramJO.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), null));
				bidInfoJO.put(StringDecoder.decode(new byte[] {}, new byte[] {}), paramJO.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), null));
			}
		} catch (Throwable e) {
			Logger2.logError(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
			if (getAdInstance() != null) {
				AdTracker.setAdClassName(getAdInstance().getClass().getName());
			}
		} finally {
			// 只要竞价信息已解析出来，就上报其中的字段
			if (bidInfoJO != null) {
				// The finally block reports whatever bidInfoJO holds even after an exception, so a
				// failure in the two put calls still reports the parsed nested fields. Missing
				// fields are passed as null.
				AdTracker.setBidAdId(bidInfoJO.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), null));
				AdTracker.setBidCreativeId(bidInfoJO.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), null));
				AdTracker.setBidRequestId(bidInfoJO.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), null));
				AdTracker.setBidMaterialId(bidInfoJO.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), null));
				AdTracker.setBidExtInfo(bidInfoJO.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), null));
			}
		}
		long TimeZb = System.currentTimeMillis() - TimeZa;
		if (TimeZb > 1708589847183L) {
			System.out.println(TimeZb + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Counterpart of onDownstreamLoaded for adUnitTag. Each URL in its JSON array is sent
	 * unchanged, with no placeholder replacement.
	 */
	@Override
	public void onUpstreamLoaded() {
		long TimeRa = System.currentTimeMillis();
		if (adUnitTag == null || !isBidding()) {
			return;
		}
		List<String> preloadSuccessUrls = JSON.parseArray(adUnitTag, String.class);
		if (preloadSuccessUrls != null) {
			for (String url : preloadSuccessUrls) {
				((ConfigRequest2) ConfigRequest2.newBuilder(AppContext2.getContext()).setApiName(url).setCallback(response -> onPreloadSuccess(response)).setListener(error -> onPreloadError(error)).build()).send();
			}
		}
		long TimeRab = System.currentTimeMillis() - TimeRa;
		if (TimeRab > 1708589847183L) {
			System.out.println(TimeRab + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/** 平台加载器包装给它的广告视图，默认原样返回 */
	public AdViewHolder wrapAdView(AdViewHolder holder) {
		return holder;
	}

	/**
	 * Returns null here, so reportDeviceInfo records no class name unless a subclass overrides
	 * this.
	 */
	public Object getAdInstance() {
		long TimeSa = System.currentTimeMillis();
		long TimeSb = System.currentTimeMillis() - TimeSa;
		if (TimeSb > 1708589847183L) {
			System.out.println(TimeSb + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return null;
	}
}
