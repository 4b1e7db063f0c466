package app.widget.indicator.title;

/**
 * A tab title of a pager navigator: hears selection and scroll progress, and tells where its
 * content sits so the indicator can be drawn under it.
 */
public interface SelectableTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * enterPercent runs from 0 to 1 while the tab scrolls into selection.
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    /**
     * leavePercent runs from 0 to 1 while the tab scrolls out of selection.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
