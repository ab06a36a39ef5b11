/*
 * Carries the start-up settings a game supplies: screen orientation, the floating display
 * position, debug and login-mode switches, a pay callback flag, launcher activity name, product
 * name, rate, an extra map and a Config object. Position can be given as a floatPosition code from
 * the FLOAT_POSITION constants, or as a left/right side plus a vertical fraction stored together
 * by setXYLocation. location is the deprecated form. Defaults are layoutLeft true, yLocation 0 and
 * fromId3k -1, and the other fields start as false, 0 or null.
 */
package cn.draritro.gamesdk.base.entity;

import cn.draritro.gamesdk.base.util.Config;

import java.io.Serializable;
import java.util.Map;

public class KKKGameInitInfo implements Serializable {
    private boolean isTestDebug; //测试开关，内部使用
    private boolean isLandScape;//true横屏，false竖屏
    private int floatPosition;//显示位置-1用户自定义，0左上，1右上，2左下，3右下，4左中，5右中
    private int location; //1代表左上角，2代表左下角
    private boolean layoutLeft = true;//true屏幕左边
    private float yLocation = 0;//竖直方向坐标（取值范围0-1）

    /**
     * isNewLoginMode is public with a setter but no getter, so it can only be read by direct field
     * access. getPayCallback is a public boolean field, read through isGetPayCallback despite its
     * name.
     */
    public boolean isNewLoginMode;//新的登陆的模式
    public boolean getPayCallback;


    private String launcherActivity;
    private String productName;
    private Map<String,Object> expand;
    private int rate;
    /**
     * Stays -1 until setFromId3k is called.
     */
    private int fromId3k = -1;
    private boolean isMMPay; //是否是移动支付
    /**
     * Package-private, unlike the other fields, so classes in this package can reach it without
     * getConfig.
     */
    Config mConfig;


    /**
     * 由用户自定义来决定显示的位置
     */
    public static final int FLOAT_POSITION_CUSTOM = -1;
    public static final int FLOAT_POSITION_LEFT_TOP = 0;
    public static final int FLOAT_POSITION_RIGHT_TOP = 1;
    public static final int FLOAT_POSITION_LEFT_BOTTOM = 2;
    public static final int FLOAT_POSITION_RIGHT_BOTTOM = 3;
    public static final int FLOAT_POSITION_LEFT_CENTER = 4;
    public static final int FLOAT_POSITION_RIGHT_CENTER = 5;

    public Config getConfig() {
        return mConfig;
    }

    public void setConfig(Config config) {
        this.mConfig = config;
    }

    public int getLocation() {
        return location;
    }

    @Deprecated
    public void setLocation(int location) {
        this.location = location;
    }

    public boolean isLandScape() {
        return isLandScape;
    }

    public void setLandScape(boolean landScape) {
        isLandScape = landScape;
    }

    public int getFloatPosition() {
        return floatPosition;
    }

    public void setFloatPosition(int floatPosition) {
        this.floatPosition = floatPosition;
    }

    /**
     * @param layoutPosition 0代表左边，非0代表右边
     * @param yLocation      0-1 之间（内部）为 0刚好在顶部 1刚好在底部
     */
    public void setXYLocation(int layoutPosition, float yLocation) {
        // Only 0 selects the left side. Any other value, including negatives, selects the right,
        // so setXYLocation(1, 0.5f) gives the right side halfway down.
        if (layoutPosition == 0) {
            layoutLeft = true;
        } else {
            layoutLeft = false;
        }
        // Stored without clamping, so a value outside 0 to 1 is kept as given.
        this.yLocation = yLocation;
    }

    public boolean isLayoutLeft() {
        return layoutLeft;
    }

    public float getyLocation() {
        return yLocation;
    }

    public boolean isDebug() {
        return isTestDebug;
    }

    /**
     * The accessor pair is named isDebug/setDebug, not after the isTestDebug field it writes.
     */
    public void setDebug(boolean testDebug) {
        this.isTestDebug = testDebug;
    }

    public void setNewLoginMode(boolean newLoginMode) {
        this.isNewLoginMode = newLoginMode;
    }

    public String getLauncherActivity() {
        return launcherActivity;
    }

    public void setLauncherActivity(String launcherActivity) {
        this.launcherActivity = launcherActivity;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Map<String, Object> getExpand() {
        return expand;
    }

    public void setExpand(Map<String, Object> expand) {
        this.expand = expand;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getRate() {
        return rate;
    }

    public void setFromId3k(int fromId3k) {
        this.fromId3k = fromId3k;
    }


    public int getFromId3k() {
        return fromId3k;
    }

    public void setMMPay(boolean MMPay) {
        isMMPay = MMPay;
    }

    public boolean isMMPay() {
        return isMMPay;
    }

    public boolean isGetPayCallback() {
        return getPayCallback;
    }

    public void setGetPayCallback(boolean getPayCallback) {
        this.getPayCallback = getPayCallback;
    }
}
