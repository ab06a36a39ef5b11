package cn.draritro.tools.view.viewpager;

/**
 * One page of a LooperPager: the image it shows.
 */
public class LooperPagerItemInfo {

    public String imageUrl;
}
