package scheme;

/**
 * scheme host定义
 */
public class SchemeHosts {
	/**
	 * The javadoc url lines give the query keys each host expects. For example, customerservice
	 * takes phonenum and miniprogram takes userName and path, and the miniprogram handler also
	 * reads an optional type.
	 */
	public static class Hosts {

		/**
		 * <br>url "eos://toAnchorLive"
		 */
		public static final String TO_ANCHOR_LIVE = "toAnchorLive";

		/**
		 * 进入实名认证界面
		 * <br>url "eos://faceverify"
		 */
		public static final String FACE_VERIFY = "faceverify";

		/**
		 *
		 * <br>url "eos://morepage?url=""
		 */
		public static final String MORE_PAGE = "morepage";

		/**
		 *
		 * <br>url "eos://customerservice?phonenum=""
		 */
		public static final String CUSTOMER_SERVICE = "customerservice";

		/**
		 *
		 * <br>url "eos://miniprogram?userName=""&path=""
		 */
		public static final String MINI_PROGRAM = "miniprogram";

		/**
		 *
		 * <br>url "eos://inviteanchor?url=""
		 */
		public static final String INVITE_ANCHOR = "inviteanchor";

		/**
		 * 完善资料
		 */
		public static final String FILL_INFORMATION = "fillinformation";

		/**
		 * 返回主页面
		 */
		public static final String MAIN = "main";

		/**
		 * 显示toast
		 */
		public static final String TOAST = "toast";

		/**
		 * 打开IM页面
		 */
		public static final String OPEN_IM_PAGE = "openIMPage";

		/**
		 * 关闭web页面
		 */
		public static final String CLOSE_WEB_PAGE = "closeWebPage";

		/**
		 * 分享商品
		 */
		public static final String SHARE_GOODS = "sharegoods";

		/**
		 * 商品上架
		 */
		public static final String IMPORT_GOODS = "importgoods";

		/**
		 * 进入商城页面
		 */
		public static final String MALL_PAGE = "mallpage";

		/**
		 * 跳转直播购公告页
		 */
		public static final String LIVE_ANNOUNCE = "liveannounce";

		/**
		 * 跳转直播购公告列表页
		 */
		public static final String LIVE_ANNOUNCE_LIST = "liveannouncelist";

		/**
		 * 跳转直播购公告详情页
		 */
		public static final String LIVE_ANNOUNCE_DETAIL = "liveannouncedetail";

		/**
		 * 跳转我的店铺页面
		 */
		public static final String MY_SHOP = "myshop";


	}
}
