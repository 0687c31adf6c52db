// Stand-in for the Adjust SDK, an ad-attribution service that is not rebuilt here.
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
    public String costType;
    public Double costAmount;
    public String costCurrency;
    public String fbInstallReferrer;

    @Override
    public String toString() {
        return "tt:" + trackerToken + " tn:" + trackerName + " net:" + network + " cam:" + campaign
            + " adg:" + adgroup + " cre:" + creative + " cl:" + clickLabel + " adid:" + adid
            + " ct:" + costType + " ca:" + costAmount + " cc:" + costCurrency
            + " fir:" + fbInstallReferrer;
    }
}
