// Stand-in for AndroidAutoSize's AutoSizeConfig (not served by the registry): only the settings the app makes. This
// stand-in does not rescale screens, so the settings are kept and nothing reads them.
package me.jessyan.autosize;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private boolean mBaseOnWidth, mExcludeFontScale;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        mBaseOnWidth = baseOnWidth;
        return this;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        mExcludeFontScale = excludeFontScale;
        return this;
    }
}
