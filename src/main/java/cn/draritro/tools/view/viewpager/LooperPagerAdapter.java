package cn.draritro.tools.view.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

import cn.draritro.tools.volley.VolleyRequest;

/**
 * Pages for a LooperPager. With data it reports Integer.MAX_VALUE pages, and page i shows item
 * i % size, so the pager can turn on for ever in both directions.
 */
public class LooperPagerAdapter extends PagerAdapter {

    private List<LooperPagerItemInfo> data;

    public void setData(List<LooperPagerItemInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The number of items, not of pages.
     */
    public int getDataRealSize() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getCount() {
        return getDataRealSize() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LooperPagerItemInfo info = data.get(position % data.size());
        NetworkImageView imageView = new NetworkImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageUrl(info.imageUrl, VolleyRequest.getImageLoader(container.getContext()));
        container.addView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
