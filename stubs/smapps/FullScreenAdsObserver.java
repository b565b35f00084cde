// Stand-in for the ad SDK's full-screen observer: the ad SDK is not served, so no ad is ever shown.
package smapps;

public interface FullScreenAdsObserver {

    void startMainApp();

    void ExisMainApp();
}
