package com.unity3d.mylovin;

/**
 * One element of the ad-settings JSON, as Helper.myData parses it with Gson; fields carry the JSON keys.
 */
public class AddConfig {
    public String admob_intersatu;
    public String admob_intersdua;
    public String admob_interstiga;
    public String admob_banner;
    public long mildetik_intersdua;
    public long mildetik_interstiga;
    public String interstatusadmob;
    public String interstatuslovin;
    public String bannerstatus;
}
