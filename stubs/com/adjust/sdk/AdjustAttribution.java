// Stand-in for the Adjust SDK's AdjustAttribution: the attribution fields the SDK reads. No Adjust server
// here sends an attribution, so none is ever made.
package com.adjust.sdk;

public class AdjustAttribution {
    public String trackerToken;
    public String trackerName;
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String clickLabel;
    public String adid;
}
