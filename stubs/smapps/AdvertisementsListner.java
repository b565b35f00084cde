// Stand-in for the ad SDK's listener: the ad SDK is not served, so no ad is ever shown.
package smapps;

public interface AdvertisementsListner {

    void advertisementsCallBack(int code);

    void doRepaint();
}
