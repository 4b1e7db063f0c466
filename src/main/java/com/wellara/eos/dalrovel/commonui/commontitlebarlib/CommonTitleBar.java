/*
 * Builds a title bar in a RelativeLayout: icons, margins, title size and colour are read from
 * styled attributes once at construction, then callers add views one at a time to a left chain, a
 * right chain or a centred title. Each left view is placed right of the previous left view and
 * each right view left of the previous right one, tracked through lastLeftId and lastRightId, so
 * the order of add calls sets the on-screen order. The add methods return a TitleBarItem or
 * TitleBarText wrapper whose setters change the view's LayoutParams or text and return the wrapper
 * for chaining.
 */
package com.wellara.eos.dalrovel.commonui.commontitlebarlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellara.eos.dalrovel.R;
import app.util.ContextUtils;

/**
 * 自定义标题栏
 * 左右图标使用{@link UIAlphaImgButton}
 * 新增右部多个条目 {@link #addRightView}
 */
public class CommonTitleBar extends RelativeLayout {

	/**
	 * Pixel margins from the attributes: leftToParent for the back button, leftToView for the
	 * close button, rightToParent for the first right view and the more button; the float values
	 * are truncated to int when applied.
	 */
	public float leftToParent;
	public float leftToView;
	public float rightToParent;
	/**
	 * Gap between a right view and the right view added before it.
	 */
	public int rightToViewOffset;

	public int titleSize;

	public int gravityFlags;
	public int titleColor;
	public int titleGravity;
	public int leftGravity;
	public int rightGravity;

	public int leftBackId;
	public int leftCloseId;
	public int moreId;

	/**
	 * Id of the most recently added view on each side, with -1 meaning none yet; the next view on
	 * that side is anchored to it.
	 */
	public int lastLeftId = -1;
	public int lastRightId = -1;
	public TextView titleView;



	/**
	 * Wrapper returned by the add methods; its setters cast the view's LayoutParams to
	 * RelativeLayout.LayoutParams, which holds once addView has attached those params, and call
	 * setLayoutParams again so the change is applied.
	 */
	public class TitleBarItem {
		public View view;

		public TitleBarItem(View view) {
			this.view = view;
		}

		/**
		 * Example: setSizeDp(24, 24) converts both sides with dp2px before storing them as width
		 * and height.
		 */
		public TitleBarItem setSizeDp(int width, int height) {
			int px = ContextUtils.dp2px(getContext(), width);
			int pxHeight = ContextUtils.dp2px(getContext(), height);
			LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
			layoutParams.width = px;
			layoutParams.height = pxHeight;
			view.setLayoutParams(layoutParams);
			return this;
		}

		public TitleBarItem setSizePx(int width, int height) {
			LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = height;
			view.setLayoutParams(layoutParams);
			return this;
		}

		public TitleBarItem setRightMarginDp(int margin) {
			int px = ContextUtils.dp2px(getContext(), margin);
			LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
			layoutParams.rightMargin = px;
			view.setLayoutParams(layoutParams);
			return this;
		}

		public TitleBarItem setLeftMarginDp(int margin) {
			int px = ContextUtils.dp2px(getContext(), margin);
			LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
			layoutParams.leftMargin = px;
			view.setLayoutParams(layoutParams);
			return this;
		}

		public View getView() {
			return view;
		}

	}

	public class TitleBarText extends TitleBarItem {

		public TextView textView;

		public TitleBarText(TextView textView) {
			super(textView);
			this.textView = textView;
		}

		@Override
		public View getView() {
			return textView;
		}

		public TitleBarText setTextColor(int color) {
			textView.setTextColor(color);
			return this;
		}

		/**
		 * The size is converted from dp and set in pixels, so it does not follow the user's font
		 * scale the way sp would.
		 */
		public TitleBarText setTextSizeDp(int size) {
			int px = ContextUtils.dp2px(getContext(), size);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
			return this;
		}

		public TitleBarText setBoldText() {
			textView.getPaint().setFakeBoldText(true);
			return this;
		}
	}

	public CommonTitleBar(Context context) {
		this(context, null);
	}

	public CommonTitleBar(Context context, AttributeSet attrs) {
		// Passing R.attr.CustomTitleBarStyle lets a theme supply values for attributes that the
		// XML omits.
		this(context, attrs, R.attr.CustomTitleBarStyle);
	}

	public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs, defStyleAttr);
	}

	private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
		// Any attribute set neither in XML nor by the theme falls back to 0: resource id 0, zero
		// margins, zero text size and colour 0.
		TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar, defStyleAttr, 0);
		if (attrArray != null) {

			leftBackId = attrArray.getResourceId(R.styleable.CustomTitleBar_drawable_leftback_id, 0);
			leftCloseId = attrArray.getResourceId(R.styleable.CustomTitleBar_drawable_leftclose_id, 0);
			moreId = attrArray.getResourceId(R.styleable.CustomTitleBar_drawable_more_id, 0);

			leftToParent = attrArray.getDimension(R.styleable.CustomTitleBar_left_to_parrent, 0);
			leftToView = attrArray.getDimension(R.styleable.CustomTitleBar_left_to_view, 0);
			rightToParent = attrArray.getDimension(R.styleable.CustomTitleBar_right_to_parrent, 0);
			rightToViewOffset = attrArray.getDimensionPixelOffset(R.styleable.CustomTitleBar_right_to_view, 0);

			titleSize = attrArray.getDimensionPixelSize(R.styleable.CustomTitleBar_title_size, 0);
			titleColor = attrArray.getColor(R.styleable.CustomTitleBar_titlebar_color, 0);
			// recycle returns the TypedArray for reuse, so it has to come after the last read.
			attrArray.recycle();
		}

	}



	/**
	 * Side text uses wrap_content so it can sit in a chain; the title view instead fills the whole
	 * bar and centres its text.
	 */
	private TextView createTextView() {
		TextView textView = new TextView(getContext());
		textView.setSingleLine();
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		textView.setTextColor(titleColor);
		textView.setLayoutParams(createWrapParams());
		return textView;
	}

	private TextView createTitleView() {
		TextView textView = new TextView(getContext());
		textView.setSingleLine();
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		textView.setTextColor(titleColor);
		textView.setLayoutParams(createMatchParams());
		return textView;
	}



	@NonNull
	private LayoutParams createRightMoreParams() {
		// A 32dp square for the more button; addRightViewWithParams sets rightMargin again, to
		// rightToParent or rightToViewOffset depending on whether a right view already exists.
		LayoutParams rightMoreParams = new LayoutParams(ContextUtils.dp2px(getContext(), 32), ContextUtils.dp2px(getContext(), 32));
		rightMoreParams.rightMargin = (int) rightToParent;
		rightMoreParams.addRule(RelativeLayout.CENTER_VERTICAL);
		return rightMoreParams;
	}

	@NonNull
	private LayoutParams createLeftCloseParams() {
		// Only the left margin is set here; the ALIGN_PARENT_LEFT or RIGHT_OF rule is added by
		// addLeftViewWithParams.
		LayoutParams leftCloseParams = new LayoutParams(ContextUtils.dp2px(getContext(), 32), ContextUtils.dp2px(getContext(), 32));
		leftCloseParams.leftMargin = (int) leftToView;
		return leftCloseParams;
	}


	@NonNull
	private LayoutParams createLeftBackParams() {
		LayoutParams leftBackParams = new LayoutParams(ContextUtils.dp2px(getContext(), 32), ContextUtils.dp2px(getContext(), 32));
		leftBackParams.leftMargin = (int) leftToParent;
		return leftBackParams;
	}

	@NonNull
	private LayoutParams createWrapParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	private LayoutParams createMatchParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}



	/**
	 * 添加左边的返回按钮
	 */
	public TitleBarItem addLeftBackButton() {
		UIAlphaImgButton leftBtn = addLeftImageWithParams(leftBackId, R.id.left_back, createLeftBackParams());
		return new TitleBarItem(leftBtn);
	}


	/**
	 * 添加左边的关闭按钮
	 */
	public TitleBarItem addLeftCloseButton() {
		UIAlphaImgButton leftCloseBtn = addLeftImageWithParams(leftCloseId, R.id.left_close, createLeftCloseParams());
		return new TitleBarItem(leftCloseBtn);
	}

	/**
	 * 添加左边的图标
	 */
	public TitleBarItem addLeftIcon(int drawableId) {
		UIAlphaImgButton leftBtn = createImageButton(drawableId);
		LayoutParams leftParams = createWrapParams();
		// generateViewId gives a fresh id so that later left views can anchor RIGHT_OF this icon.
		addLeftViewWithParams(leftBtn, View.generateViewId(), leftParams);
		return new TitleBarItem(leftBtn);
	}

	public TitleBarItem addLeftView(View view,int viewId){
		LayoutParams layoutParams = createWrapParams();
		addLeftViewWithParams(view,viewId,layoutParams);
		return new TitleBarItem(view);
	}

	public TitleBarText addLeftText(String menuText, int viewId) {
		TextView textView = createTextView();
		textView.setText(menuText);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		// Reuses the wrap params from createTextView, so the alignment rules are added to the
		// params the view already holds.
		addLeftViewWithParams(textView, viewId, (LayoutParams) textView.getLayoutParams());
		return new TitleBarText(textView);
	}

	public TitleBarText addRightText(String menuText, int viewId) {
		TextView textView = createTextView();
		textView.setText(menuText);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		addRightViewWithParams(textView, viewId, (LayoutParams) textView.getLayoutParams());
		return new TitleBarText(textView);
	}

	public TitleBarItem addRightImage(int drawableId, int viewId) {
		UIAlphaImgButton rightBtn = addRightImageWithParams(drawableId, viewId, createWrapParams());
		return new TitleBarItem(rightBtn);
	}

	public TitleBarItem addRightLayout(@LayoutRes int layoutId){
		LayoutInflater from = LayoutInflater.from(getContext());
		// Inflated without a parent, so the root's own layout_* attributes are not applied and
		// wrap_content params are used in their place.
		View layout = from.inflate(layoutId, null);
		LayoutParams wrapParams = createWrapParams();
		// The layout's own id becomes the anchor; if the root has no id, getId returns View.NO_ID
		// (-1), lastRightId stays -1 and the next right view is again aligned to the parent's
		// right edge.
		addRightViewWithParams(layout,layout.getId(),wrapParams);
		return new TitleBarItem(layout);
	}

	public TitleBarItem addLeftLayout(@LayoutRes int layoutId){
		LayoutInflater from = LayoutInflater.from(getContext());
		View layout = from.inflate(layoutId, null);
		LayoutParams wrapParams = createWrapParams();
		addLeftViewWithParams(layout,layout.getId(),wrapParams);
		return new TitleBarItem(layout);
	}

	/**
	 * 添加右边多个按钮
	 */
	public TitleBarItem addRightView(View view, int viewId) {
		LayoutParams layoutParams = createWrapParams();
		addRightViewWithParams(view, viewId, layoutParams);
		return new TitleBarItem(view);
	}

	private View addRightViewWithParams(View view, int viewId, LayoutParams layoutParams) {
		// Example: adding A then B puts A at the right edge with margin rightToParent and B just
		// left of A with margin rightToViewOffset, so the chain grows leftward.
		if (lastRightId == -1) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParams.rightMargin = (int) rightToParent;
		} else {
			layoutParams.addRule(RelativeLayout.LEFT_OF, lastRightId);
			layoutParams.rightMargin = rightToViewOffset;
		}
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// The id is set on the view before addView so that the next right view's LEFT_OF rule can
		// find it.
		lastRightId = viewId;
		view.setId(viewId);
		addView(view, layoutParams);
		return view;
	}

	/**
	 * 快速添加右侧的更多按钮
	 **/
	public TitleBarItem addRightMoreButton() {
		ImageView rightMoreBtn = addRightImageWithParams(moreId, R.id.setting_more, createRightMoreParams());
		// CENTER_CROP scales the drawable to fill the whole 32dp square, cropping any overflow.
		rightMoreBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return new TitleBarItem(rightMoreBtn);
	}

	/**
	 * 设置文本标题
	 */
	public TitleBarText setTitle(String title) {
		// 标题View只创建一次
		if (titleView == null) {
			titleView = createTitleView();
			titleView.setGravity(Gravity.CENTER);
			// Later children draw on top, so this match_parent title lies over side views added
			// before it, and its text is centred across the full bar width rather than between
			// them.
			addView(titleView);
		}
		titleView.setText(title);
		// Each call returns a new wrapper around the same single title view.
		return new TitleBarText(titleView);
	}


	private void addLeftViewWithParams(View view, int viewId, LayoutParams layoutParams) {
		if (lastLeftId == -1) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		} else {
			layoutParams.addRule(RelativeLayout.RIGHT_OF, lastLeftId);
		}
		// A viewId of -1 means the view's existing id is used as the anchor for the next left
		// view.
		if (viewId == -1) {
			viewId = view.getId();
		}
		lastLeftId = viewId;
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		view.setId(viewId);
		addView(view, layoutParams);
	}

	private UIAlphaImgButton addRightImageWithParams(int drawableId, int viewId, LayoutParams layoutParams) {
		UIAlphaImgButton rightBtn = createImageButton(drawableId);
		addRightViewWithParams(rightBtn, viewId, layoutParams);
		return rightBtn;
	}

	private UIAlphaImgButton addLeftImageWithParams(int drawableId, int viewId, LayoutParams layoutParams) {
		UIAlphaImgButton leftBtn = createImageButton(drawableId);
		addLeftViewWithParams(leftBtn, viewId, layoutParams);
		return leftBtn;
	}

	@NonNull
	private UIAlphaImgButton createImageButton(int drawableId) {
		UIAlphaImgButton imageView = new UIAlphaImgButton(getContext());
		imageView.setImageResource(drawableId);
		imageView.setBackgroundColor(Color.TRANSPARENT);
		return imageView;
	}

}
