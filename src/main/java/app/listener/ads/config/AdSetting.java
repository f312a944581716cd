package app.listener.ads.config;

/**
 * One entry of the ad settings the splash screen fetches: which network each screen uses, the
 * ad unit ids, and the game and promotion links.
 */
public class AdSetting {
    /**
     * These are plain public fields with no defaults. Strings stay null and checkNative stays
     * false until filled, so readers must allow for null.
     */
    public boolean checkNative;
    public String packageName;
    public String nativeUrl;
    public String checkAdSplash;
    public String checkAdStartInter;
    public String checkAdStartNative;
    public String checkAdTaptostartInter;
    public String checkAdTaptostartNative;
    public String checkAdGalleryCreationInter;
    public String checkAdGalleryCreationNative;
    public String checkAdDisplayfinalimageNative;
    public String checkAdMyCreationWrapNative;
    public String checkAdAdexitNative;
    public String admobAppid;
    public String admobInterid;
    public String admobNativeid;
    public String gamezopUrl;
    public String checkGamezopBtn;
    public String startapp;
    public String fbinter1;
    public String fbinter2;
    public String fbinter3;
    public String fbinter4;
    public String fbnative1;
    public String fbnative2;
    public String fbnative3;
    public String fbnative4;
    public String fbnative5;
}
