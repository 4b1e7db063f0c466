package app.base.dialog;

/**
 * 仅作为 CustomPopupWindow 构造方法的参数类型
 */
public class PopupPlaceholder {
}
