package torviNor.widget.topbar.base;

import java.util.List;

/**
 * The line (or other mark) a CommonNavigator draws under its tabs. It follows the pager's scroll
 * and is told where each tab sits once the tabs are laid out.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
