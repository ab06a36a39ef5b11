// Stand-in for the 4399 OperateCenter sign-in and billing SDK (not available here): only the members the channel adapter calls.
package cn.m4399.operate;

import android.app.Activity;

public class OperateCenterConfig {
    final String gameKey;

    OperateCenterConfig(String gameKey) {
        this.gameKey = gameKey;
    }

    public enum PopLogoStyle {
        POPLOGOSTYLE_ONE
    }

    public enum PopWinPosition {
        POS_LEFT
    }

    public static class Builder {
        private boolean debugEnabled;
        private int orientation;
        private PopLogoStyle popLogoStyle;
        private PopWinPosition popWinPosition;
        private boolean supportExcess;
        private String gameKey;

        public Builder(Activity activity) {
        }

        public Builder setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setPopLogoStyle(PopLogoStyle popLogoStyle) {
            this.popLogoStyle = popLogoStyle;
            return this;
        }

        public Builder setPopWinPosition(PopWinPosition popWinPosition) {
            this.popWinPosition = popWinPosition;
            return this;
        }

        public Builder setSupportExcess(boolean supportExcess) {
            this.supportExcess = supportExcess;
            return this;
        }

        public Builder setGameKey(String gameKey) {
            this.gameKey = gameKey;
            return this;
        }

        public OperateCenterConfig build() {
            return new OperateCenterConfig(gameKey);
        }
    }
}
