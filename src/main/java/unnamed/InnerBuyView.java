package unnamed;

import java.util.List;

/** The inner-buy page as its presenter (DramaInnerBuyPresenter) sees it. */
public interface InnerBuyView {
    /** The carousel of recommended dramas, and the position to show first. */
    void carouselDramasCallback(List<DramaItem> dramaItemList, int centerPosition);

    /** The goods on sale. */
    void goodsListCallback(List<UserInfo2.MemberInfo.MemberGoodsConfig> goodsList);

    /** The end of a purchase: whether the user is now a member, and the pay result's message. */
    void orderWithCommodityCallback(boolean success, String value);
}
