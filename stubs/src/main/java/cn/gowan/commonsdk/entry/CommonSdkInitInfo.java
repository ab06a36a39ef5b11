// Stand-in for the Zhijin (gowan) common sign-in and billing SDK (not available here): only the members the channel adapter calls.
package cn.gowan.commonsdk.entry;

public class CommonSdkInitInfo {

    private boolean landScape;

    public void setLandScape(boolean landScape) {
        this.landScape = landScape;
    }
}
